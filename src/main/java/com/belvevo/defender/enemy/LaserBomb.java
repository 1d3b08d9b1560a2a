/*
 * A bomb that drops straight down. The constructor zeroes X speed and fixes Y speed at 1.8.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.GameTime;
import com.belvevo.defender.R;

public class LaserBomb extends Bomb {

	private static BitmapDrawable img;
	private static BitmapDrawable img_r;
	
	public LaserBomb(float bx, float by, float xSp, boolean isRight) {
		super(bx, by, xSp, isRight);
		if (img == null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.laser_bomb, options));
			img_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.laser_bomb_r, options));
		}
		setXSpeed(0);
		setYSpeed(1.8f);
	}
	
	protected BitmapDrawable getImage() {
		return isTurnedRight() ? img_r : img;
	}
	
	/**
	 * This override skips the base move entirely and only adds ySpeed times elapsed time to Y.
	 */
	public void move(GameTime gt) {
		setY(getY() + ySpeed * gt.getElapsedTime());
	}

}
