/*
 * A Yak variant that enters at the world's left edge and flies right, with no weapon, no engine
 * sound and no reversal at the world edge. Its target height is picked again every second within
 * the middle half of the screen, and coef and defaultYSpeed tune how it moves. If it survives past
 * the world's end, canBeRemoved increments the shared StatusCounter.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.levels.StatusCounter;

public class CruiseMissile extends Yak {

	private static BitmapDrawable img;
	private static Paint radarPaint;
	private StatusCounter counter;

	public CruiseMissile(StatusCounter sc) {
		counter = sc;
		setInitialPosition();
		if (radarPaint == null) {
			radarPaint = new Paint();
			radarPaint.setColor(Color.BLACK);
		}
		energy = 3;
		defaultYSpeed=3f;
		enableFire = false;
		coef = 0.01f;
	}

	@Override
	protected void changeHeight() {
		super.changeHeight();
		// Picks a height from a quarter to three quarters of the screen height. With a screen
		// height of 800, this gives (int)(random*400)+200, which lies in 200..599.
		newHeight = (int) (Math.random() * (Game.getScreenHeight() / 2.0)) + Game.getScreenHeight() / 4;
	}

	@Override
	protected boolean isTimeToChangeHeight() {
		return (System.currentTimeMillis() - lastHeightChange) > 1000;
	}

	@Override
	protected void drawOnRadar(Canvas c) {
		if (!super.isDestroyed() && !super.isOut()) {
			c.drawCircle(Radar.getInstance().translateX((int) getX()), Radar.getInstance().translateY((int) getY()), 2, radarPaint);
		}
	}

	@Override
	protected BitmapDrawable getImage() {
		if (img == null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.cruise, options));
		}
		defaultXSpeed=3.0f;
		return img;
	}

	@Override
	protected void setInitialXPosition() {
		setX(Radar.getWorldStartX() - getWidth());
		setXSpeed(defaultXSpeed);

		turnRight();
		int h = (int) (Math.random() * (Game.getScreenHeight() / 2.0)) + Game.getScreenHeight() / 4;
		setY(h);
	}

	@Override
	public boolean canBeRemoved() {
		// A destroyed missile is always removable. A live one past the world end increments the
		// counter on each call and returns true. Otherwise it stays unless the inherited rule
		// allows removal.
		boolean ret = true;
		if (!super.isDestroyed()) {
			if (!super.isDestroyed() && getX() > Radar.getWorldEndX()) {
				counter.incCount();
			} else if (!super.canBeRemoved() && !(getX() > Radar.getWorldEndX())) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	protected void turn() {
	}

	@Override
	protected void playSound() {
	}

	@Override
	protected int GetSmokeX() {
		return (int) getX();
	}

	@Override
	protected int getFireY() {
		return (int) getY();
	}

	@Override
	public void useWeapon() {
		// no weapon on cruise
	}
}
