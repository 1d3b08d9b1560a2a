/*
 * A ground enemy that drops from the top of the world at half the default vertical speed, with or
 * without a visible parachute, and stops on the ground line. The parachute field doubles as the
 * landed flag. On touchdown move sets it to null, which enables turning toward the target, firing
 * and isLanded. After landing it fires an EnemyGun shot at most once per second, and only while
 * facing the target with the target's center within a third of the screen width.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.GameTime;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;

public class Bmd extends EnemyObject {

	private static BitmapDrawable img, img_r;
	private Para parachute;
	protected long landTime;

	public Bmd() {
		configure(false);
	}

	public Bmd(boolean withParachute) {
		configure(withParachute);
	}

	private void configure(boolean withParachute) {
		energy = 20;
		firingDistance = (int) (Game.getScreenWidth() / 3f);
		if (img == null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bmd, options));
			img_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bmd_r, options));
		}

		setYSpeed(defaultYSpeed / 2);
		setXSpeed(0);
		setInitialPosition();
		parachute = new Para(this, withParachute);
	}

	@Override
	public void move(GameTime gt) {

		// The touchdown check runs only while falling. Zeroing ySpeed here also turns the fall
		// step below into a no-op from then on.
		if (ySpeed>0 && getY() + getHeight() >= Game.getGround()) {
			ySpeed = 0;
			parachute = null;
			landTime = System.currentTimeMillis();
		}

		if (ySpeed > 0) {
			y += ySpeed * gt.getElapsedTime();
		}
		if (parachute == null) {
			turnToTarget();
		}

		// The parachute is moved by the same step as the body, so it stays attached during the
		// descent.
		if (parachute != null) {
			parachute.setY(parachute.getY() + ySpeed * gt.getElapsedTime());
		}
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		if (parachute != null) {
			parachute.draw(c);
		}
	}

	public boolean isLanded() {
		return parachute == null && !isDestroyed();
	}

	@Override
	protected BitmapDrawable getImage() {		
		return isTurnedRight() ? img_r: img;
	}

	@Override
	protected void setInitialPosition() {

		if (Math.random() < 0.5) {
			turnRight();
		} else {
			turnLeft();
		}
		setX((int) (Radar.getWorldEndX() * Math.random()));
		setY(0);

		// Lets the unit sit up to two widths past either world edge before isOut reports it.
		offscreenLimitX = getWidth() * 2;
	}

	@Override
	public void useWeapon() {
		if (canUseGun() && (System.currentTimeMillis() - lastFireTime) > 1000) {
			// The muzzle sits on the leading edge: the left edge when facing left, the left edge
			// plus the width when facing right.
			int x = (int) getX();
			if (isTurnedRight()) {
				x += getWidth();
			}
			new EnemyGun(x, (int) getY() + 5, getTargetX(), getTargetCenterY());
			lastFireTime = System.currentTimeMillis();
		}
	}

	protected boolean canUseGun() {
		return parachute == null && isTurnedToTarget() && Math.abs(getTargetCenterX() - getCenterX()) < firingDistance;
	}

	@Override
	protected int getFireY() {
		return (int) (getCenterY() - getHeight() / 1.5f);
	}
}
