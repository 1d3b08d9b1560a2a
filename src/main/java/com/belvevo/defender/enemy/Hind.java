/*
 * An enemy helicopter that flips between two frames for the way it faces, turns toward its target
 * and fires EnemyGun shots when it is lined up and close enough. When it cannot fire, it flies
 * toward a random height instead. Speed along each axis rises and falls gradually. stopX and goX
 * share the phase timestamps stopTime and goTime, and stopY and goY share stopYTime and goYTime.
 * Each method clears the other's timestamp, so the speed change per call grows with the time since
 * its own phase began. Subclasses reuse all of this and supply their own frames through the four
 * image getters.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.GameTime;
import com.belvevo.defender.R;

public class Hind extends EnemyObject {

	/**
	 * The frames are static. The first Hind constructed decodes them and every later instance
	 * shares them.
	 */
	private static BitmapDrawable img1;
	private static BitmapDrawable img2;
	private static BitmapDrawable img1_r;
	private static BitmapDrawable img2_r;
	
	/**
	 * The centre Y that goY steers toward. useWeapon picks it, and it stays 0 until then.
	 */
	protected int newHeight;
	/**
	 * Start time of the current braking phase, or 0 when not braking.
	 */
	private long stopTime;
	private long goTime;
	private long goYTime;
	private long stopYTime;
	protected long heightChangeTime;
	/**
	 * A random extra delay of 0 to 3999 ms, added to the 5000 ms minimum gap between turns. It is
	 * 0 until the first turn.
	 */
	private int newTurnTimeout;
	
	protected BitmapDrawable lastImg;
	protected long lastImageChange;
	
	public Hind() {
		super();
		if (img1 == null) {
			img1 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.hind, options));
			img2 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.hind2, options));
			img1_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.hind_r, options));
			img2_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.hind2_r, options));
		}
		energy = 20;
		// On a 1000 px wide screen, targetError is 200 and firingDistance is 400.
		this.targetError = Game.getScreenWidth() / 5;
		this.firingDistance = (int)(Game.getScreenWidth() / 2.5f);
		setInitialPosition();
	}
	
	@Override
	protected void setInitialPosition() {
		super.setInitialXPosition();
		// The start Y falls in the middle half of the screen. For a height of 800 it is 200 to
		// 599, then it is raised if needed so the helicopter sits at least three heights above the
		// ground.
		int y = (int)((Math.random() *  Game.getScreenHeight()) / 2) + Game.getScreenHeight() / 4;
		if (y >= Game.getGround() - getHeight() * 3) y = Game.getGround() - getHeight() * 3;
		setY(y);
		offscreenLimitX = getWidth() * 2;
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

	/**
	 * Returns current image
	 * @return BitmapDrawable image for drawing
	 */
	protected BitmapDrawable getImage() {
	    // lastImg is shared by both directions. A swap only compares it with the current
	    // direction's first frame, so any other frame, including one from the opposite side,
	    // becomes frame 1 at the next swap.
	    BitmapDrawable img;
		if (isTurnedRight()) {
			if (lastImg == null) {
				lastImg = getRightImage1();
			}
			// Frames stop alternating once the helicopter is destroyed.
			if (!isDestroyed() && isTimeToChangeImage()) {
				if (lastImg == getRightImage1()) {
					lastImg = getRightImage2();
				} else {
					lastImg = getRightImage1();
				}
				lastImageChange = System.currentTimeMillis();
			}
			img = lastImg;
		} else {
			if (lastImg == null) {
				lastImg = getLeftImage1();
			}
			if (!isDestroyed() && isTimeToChangeImage()) {
				if (lastImg == getLeftImage1()) {
					lastImg = getLeftImage2();
				} else {
					lastImg = getLeftImage1();
				}
				lastImageChange = System.currentTimeMillis();
			}
			img = lastImg;
		}
		return img;
	}
	
	protected boolean isTimeToChangeImage() {
		// The swap needs more than 50 ms since the last change. lastImageChange starts at 0, so
		// the first check passes.
		return System.currentTimeMillis() - lastImageChange > 50;
	}
	
	public void useWeapon() {
		// Turning happens on every call, whether or not a shot follows.
		turnToTarget();
		if (canUseGun()) {
			if (canUseGunFromHeight()) {
				// At most one shot per second.
				if (System.currentTimeMillis() - lastFireTime > 1000) {
					// The shot starts at the front edge, which is the left edge when facing left
					// and the right edge when facing right, level with the sprite's bottom.
					int x = (int) getX();
					if (isTurnedRight()) {
						x += getWidth();
					}
					new EnemyGun(x, (int)(getY() + getHeight()),
							getTargetX(), getTargetCenterY());
					lastFireTime = System.currentTimeMillis();
				}
			}
		} else {
			// Every 5 s a new height is picked. For a screen height of 800 it is 0–533 plus 200,
			// giving 200 to 733.
			if (System.currentTimeMillis() - heightChangeTime > 5000) {
				newHeight = (int)((Math.random() * Game.getScreenHeight()) / 1.5) + Game.getScreenHeight() / 4;
				heightChangeTime = System.currentTimeMillis();
			}
			goY();
		}
	}
	
	protected void playSound() {
	}
	
	protected void stopSound() {
	}
	
	protected void turnToTarget() {
		if (!isDestroyed()) {
			// A turn needs the target behind and at least 5000 ms plus newTurnTimeout since the
			// last turn. The helicopter first brakes over several calls and flips only once its X
			// speed reaches exactly 0.
			if (!isTurnedToTarget() && System.currentTimeMillis() - lastTurnTime > newTurnTimeout + 5000) {
				if (isTurnedRight()) {
					stopX();
					if (getXSpeed() == 0) {
						lastTurnTime = System.currentTimeMillis();
						turnLeft();
						updateTurnTimeout();
					}
				} else {
					stopX();
					if (getXSpeed() == 0) {
						lastTurnTime = System.currentTimeMillis();
						turnRight();
						updateTurnTimeout();
					}
				}
			} else {
				// When no turn is due, it accelerates along its current heading.
				goX();
			}
		}
	}

	private void updateTurnTimeout() {
		newTurnTimeout =(int) (Math.random() * 4000);
	}
	
	/**
	 * Returns if enemy can use gun from current height
	 * @return boolean true if enemy can use gun from current height else false
	 */
	protected boolean canUseGunFromHeight() {
		// Android Y grows downward, so this allows firing only from the lower two thirds of the
		// screen.
		return getCenterY() >= Game.getScreenHeight() / 3;
	}
	
	protected boolean canUseGun() {
		return isTurnedToTarget() && Math.abs(getTargetCenterX() - getCenterX()) < this.firingDistance;
	}

	/**
	 * The first call only records stopTime and clears goTime. After that, each call removes 0.01
	 * per second of braking, so 2 s in it removes 0.02 per call. The sign follows the heading, and
	 * any overshoot past zero is clamped to 0.
	 */
	protected void stopX() {
		if (getXSpeed() != 0) {
			if (stopTime == 0) {
				goTime = 0;
				stopTime = System.currentTimeMillis();
			} else {
				float inc = (0.01f * (System.currentTimeMillis() - stopTime)) / 1000.0f;
				if (!isTurnedRight()) inc *= (-1);
				setXSpeed(getXSpeed() - inc);
				if (isTurnedRight() && getXSpeed() < 0) {
					setXSpeed(0);
				}
				if (!isTurnedRight() && getXSpeed() > 0) {
					setXSpeed(0);
				}
			}
		}
	}

	protected void goX() {
		// Clearing stopTime makes the next braking phase start from a fresh timestamp.
		stopTime = 0;
		if (Math.abs(getXSpeed()) >= defaultXSpeed) {
			return;
		}
		if (goTime == 0) {
			goTime = System.currentTimeMillis();
		} else {
			// As in stopX, the step grows by 0.01 per second since goTime, and the speed is capped
			// at defaultXSpeed in the facing direction.
			float inc = (0.01f * (System.currentTimeMillis() - goTime)) / 1000.0f;
			if (!isTurnedRight()) inc *= (-1);
			setXSpeed(getXSpeed() + inc);
			if (isTurnedRight() && getXSpeed() > defaultXSpeed) {
				setXSpeed(defaultXSpeed);
			}
			if (!isTurnedRight() && getXSpeed() < (-1) * defaultXSpeed) {
				setXSpeed((-1) * defaultXSpeed);
			}
		}
	}
	
	protected void stopY() {
		// Braking only starts within half the sprite width of newHeight, and it stops once
		// |ySpeed| is 0.1 or less.
		if (Math.abs(getCenterY() - newHeight) <= getWidth() / 2) {
			if (Math.abs(ySpeed) > 0.1) {
				if (stopYTime == 0) {
					goYTime = 0;
					stopYTime = System.currentTimeMillis();
				} else {
					float inc = (0.01f * (System.currentTimeMillis() - stopYTime)) / 1000.0f;
					if (ySpeed < 0) inc *= (-1);
					setYSpeed(ySpeed - inc);
				}
			}
		}
	}
	
	public void move(GameTime gt) {
		// Downward speed is cancelled before the base move applies it once the centre is lower
		// than three heights above the ground.
		if (ySpeed > 0 && getCenterY() > Game.getGround() - getHeight() * 3) ySpeed = 0;
		super.move(gt);
	}
	
	protected void goY() {
		if (ySpeed > 0 && getCenterY() > Game.getGround() - getHeight() * 3) ySpeed = 0;
		// Beyond half a width from newHeight it accelerates toward newHeight by 0.002 per second
		// since goYTime, capped at defaultYSpeed. Closer than that, it hands over to stopY.
		if (Math.abs(getCenterY() - newHeight) > getWidth() / 2) {
			if (goYTime == 0) {
				goYTime = System.currentTimeMillis();
				stopYTime = 0;
			}
			float inc = (0.002f * (System.currentTimeMillis() - goYTime)) / 1000.0f;
			if (newHeight < getCenterY()) inc *= (-1);
			setYSpeed(ySpeed + inc);
			// The cap is chosen by the sign of this call's step, not by the current direction of
			// ySpeed.
			if (inc > 0) {
				if (ySpeed >= defaultYSpeed) {
					ySpeed = defaultYSpeed;
				}
			} else {
				if (ySpeed <= (-1) * defaultYSpeed) {
					ySpeed = (-1) * defaultYSpeed;
				}
			}
		} else {
			stopY();
		}
	}
	
	protected int getFireY() {
		// The point sits height/2.3 above the centre. For a height of 46 that is 20 px.
		return (int)(getCenterY() - getHeight() / 2.3f);
	}
}
