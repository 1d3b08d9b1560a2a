/*
 * A Hind with its own frames, a tighter targetError and a fixed start height. Its useWeapon fires
 * Rocket shots and picks new heights more often.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Sound;

public class Mi28 extends Hind {

	private static BitmapDrawable img1;
	private static BitmapDrawable img2;
	private static BitmapDrawable img1_r;
	private static BitmapDrawable img2_r;
	
	public Mi28() {
		super();
		defaultXSpeed = 2.1f;
		if (img1 == null) {
			img1 =  new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.mi28, options));
			img2 =  new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.mi282, options));
			img1_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.mi28_r, options));
			img2_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.mi282_r, options));
		}
		// On an 800 px wide screen, targetError is 100 instead of Hind's 160.
		this.targetError = Game.getScreenWidth() / 8;
		setInitialPosition();
		// This replaces the random Y from setInitialPosition with a fixed 450 px above the
		// screen's bottom edge.
		setY(Game.getScreenHeight() - 450);
	}
	
	/**
	 * Returns first left image
	 * @return BitmapDrawable first left image
	 */
	protected BitmapDrawable getLeftImage1() {
		return img1;
	}

	/**
	 * Returns second left image
	 * @return BitmapDrawable second left image
	 */
	protected BitmapDrawable getLeftImage2() {
		return img2;
	}

	/**
	 * Returns first right image
	 * @return BitmapDrawable first right image
	 */
	protected BitmapDrawable getRightImage1() {
		return img1_r;
	}

	/**
	 * Returns second right image
	 * @return BitmapDrawable second right image
	 */
	protected BitmapDrawable getRightImage2() {
		return img2_r;
	}
	
	public void useWeapon() {
		turnToTarget();
		if (canUseGun()) {
			if (canUseGunFromHeight()) {
				// At most one rocket every 2 s. The sound plays whether or not the helicopter is
				// visible.
				if (System.currentTimeMillis() - lastFireTime > 2000) {
					Sound.playMissile();
					new Rocket(getCenterX(), getCenterY(),
							getTargetX(), getTargetCenterY());
					lastFireTime = System.currentTimeMillis();
				}
			}
		} else {
			if (System.currentTimeMillis() - heightChangeTime > 4000) {
				// Every 4 s a new height of 0 to screenHeight/1.5 is picked, with no
				// quarter-screen offset. For 900 that gives 0 to 599.
				newHeight = (int)((Math.random() * Game.getScreenHeight()) / 1.5);
				heightChangeTime = System.currentTimeMillis();
			}
			goY();
		}
	}
	
}
