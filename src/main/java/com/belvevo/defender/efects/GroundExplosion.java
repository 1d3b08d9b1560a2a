/*
 * Draws a ground blast in two frames: img for the first 40 ms after startTime, then img2. The
 * blast lives 70 ms.
 */
package com.belvevo.defender.efects;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;

public class GroundExplosion  extends Explosion{

	private static BitmapDrawable img;
	private static  BitmapDrawable img2;
	
	public GroundExplosion(int ex, int ey) {
		super(ex, ey);
		
		if(img == null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.ground_ex, options));
			img2 = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.ground_ex2, options));
		}

		// Moves the box so its bottom-right corner sits on (ex, ey), the ground point passed in by
		// createNewGroundExplosion.
		if(getImage() != null) {
			setX(ex - getWidth());
			setY(ey - getHeight());
		}
	}
	
	public void draw(Canvas c) {
		if(isVisible()) {
			if(startTime == 0) {
				startTime = System.currentTimeMillis();
			}
			else {
				if(System.currentTimeMillis() - startTime < 80) {
					// The 80 ms limit outlasts the 70 ms lifetime, so the bitmap shows for as long
					// as processAll keeps the blast. Its left edge is drawn at the box's center X.
					c.drawBitmap(getImage().getBitmap(), getCenterX(), y, null);
				}
			}
		}
	}

	@Override
	protected BitmapDrawable getImage() {
		 
		return System.currentTimeMillis() - startTime < 40 ? img : img2;
	}

	
	@Override
	public boolean isVisible() {
		return getCenterX() > 0 && getCenterX() < Game.getScreenWidth() && getY() + getHeight() > 0
				&& getY() < Game.getScreenHeight();
	}
	
	@Override
	protected   int getTimeLength() {
		return 70;
	}
}
