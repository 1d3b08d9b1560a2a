/*
 * A Hind with its own frames and a higher default X speed. Its useWeapon replaces Hind's turning,
 * gun and height logic with missile launches at middle range.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Sound;

public class Ka50 extends Hind {

	/**
	 * These statics hide Hind's fields. The overridden getters let Hind.getImage animate this
	 * class's frames.
	 */
	private static BitmapDrawable img1;
	private static BitmapDrawable img2;
	private static BitmapDrawable img1_r;
	private static BitmapDrawable img2_r;
	
	public Ka50() {
		super();
		defaultXSpeed = 2.2f;
		if (img1 == null) {
			img1 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.ka50, options));
			img2 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.ka502, options));
			img1_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.ka50_r, options));
			img2_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.ka502_r, options));
		}
		// The position is computed again now that this class's frames are loaded and defaultXSpeed
		// is set.
		setInitialPosition();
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
		if (isTurnedToTarget()) {
			// A launch needs 3 s since the last one and a horizontal gap in (W/3, W/2]. On a 900
			// px wide screen that is 301 to 450 px.
			if (System.currentTimeMillis() - lastFireTime > 3000 && Math.abs(getTargetCenterX() - getCenterX()) <= Game.getScreenWidth() / 2 && Math.abs(getTargetCenterX() - getCenterX()) > Game.getScreenWidth() / 3) {
				new Missile(getCenterX(), getCenterY(), getTargetCenterX(), getTargetCenterY(), getTarget());
				lastFireTime = System.currentTimeMillis();
				// The launch sound plays only while the helicopter is on screen.
				if (isVisible()) {
					Sound.playMissile();
				}
			}
		}
	}
	
	public boolean canFire() {
		// && binds tighter than ||. The result is true when the target is more than two widths
		// ahead on the side the helicopter faces.
		return !isTurnedRight() && getCenterRenderX() - getTargetCenterX() > getWidth() * 2 || isTurnedRight() && getTargetCenterX() - getCenterRenderX() > getWidth() * 2;
	}
	
	protected int getFireY() {
		// The fire point sits height/2.4 above the centre.
		return (int)(getCenterY() - getHeight() / 2.4f);
	}
	
}
