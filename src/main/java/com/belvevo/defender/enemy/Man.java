/*
 * A one-energy figure whose frame depends on landing. Before landing it uses the falling frame,
 * then the standing frames, and more than 10 s after landing the sitting frames.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;

public class Man extends Bmd {

	private static BitmapDrawable img;
	private static BitmapDrawable img_r;
	private static BitmapDrawable img0;
	private static BitmapDrawable img2;
	private static BitmapDrawable img2_r;
	
	private boolean sitted;
	
	public Man() {
		super(true);
		energy = 1;
	}
	
	protected BitmapDrawable getImage() {
		// The frames are decoded on the first getImage call, not in the constructor.
		if (img == null) {
			img0 =  new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.man0, options));
			img =  new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.man, options));
			img_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.man_r, options));
			img2 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.man2, options));
			img2_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.man2_r, options));
		}
		BitmapDrawable img;
		if (landTime == 0) {
			img = img0; 
		} else if (landTime > 0 && System.currentTimeMillis() - landTime > 10000) {
			// sitted makes the 4 px drop into the sitting pose happen only once.
			if (!sitted) {
				setY(getY() + 4);
				sitted = true;
			}
			img = isTurnedRight() ? img2_r : img2;
		} else {
			img = isTurnedRight() ? img_r : Man.img;
		}
		return img;
	}
	
	protected void drawSmoke(Canvas c) {
		
	}
	
	public boolean canBeRemoved() {
		// Removal is allowed 10 ms after destruction.
		return isDestroyed() && System.currentTimeMillis() - destroyTime > 10;
	}

	protected boolean canUseGun() {
		return false;
	}
	
}
