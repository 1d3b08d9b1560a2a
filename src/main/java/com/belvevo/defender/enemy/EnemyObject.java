/*
 * Base behavior for enemy units: spawning just outside a world edge, patrol flight that reverses
 * at the world bounds, sinking after destruction, and target selection for weapons. Subclasses
 * override turn, playSound, stopSound and useWeapon, and aim through getTargetX and the center
 * accessors. The chosen target is cached until it is destroyed or removed. Destroyed enemies keep
 * drawing with smoke and become removable ten seconds after destruction.
 */
package com.belvevo.defender.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevo.defender.Game;
import com.belvevo.defender.GameTime;
import com.belvevo.defender.ImageObject;
import com.belvevo.defender.Radar;
import com.belvevo.defender.StaticObject;

public class EnemyObject extends ImageObject {

	protected ImageObject target;
	protected long lastFireTime, lastTurnTime;

	protected float defaultXSpeed = 2, defaultYSpeed = 1;

	private static Paint enemyPaint = new Paint();
	protected int firingDistance;
	protected int targetError = 20;

	protected int offscreenLimitX;

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		if (isDestroyed() && isVisible()) {
			drawSmoke(c);
		}
	}

	@Override
	protected void drawOnRadar(Canvas c) {
		enemyPaint.setColor(0xffff0000);
		if (!super.isDestroyed() && !super.isOut()) {
			c.drawCircle(Radar.getInstance().translateX((int) getX()), Radar.getInstance().translateY((int) getY()), 2, enemyPaint);
		}
	}

	protected boolean isTurnedToTarget() {

		if ((isTurnedRight() && getTargetCenterX() > getCenterX()) || (!isTurnedRight() && getTargetCenterX() < getCenterX())) {
			return true;
		}
		return false;
	}

	protected void turnToTarget() {
		// Turning is limited to once per second, so an enemy level with its target does not flip
		// every frame.
		if (!isDestroyed() && !isTurnedToTarget() && (System.currentTimeMillis() - lastTurnTime) > 1000) {
			if (isTurnedRight()) {
				turnLeft();
			} else {
				turnRight();
			}
			lastTurnTime = System.currentTimeMillis();
		}
	}

	public boolean canBeRemoved() {

		return isDestroyed() && (System.currentTimeMillis() - destroyTime) > 10000;
	}

	@Override
	public boolean isOut() {
		return x < Radar.getWorldStartX() - offscreenLimitX || x > Radar.getWorldEndX() + offscreenLimitX || y < Radar.getWorldStartY()
				|| y > Radar.getWorldEndY();
	}

	@Override
	public void move(GameTime gt) {
		if (!isDestroyed()) {
			turn();
			x += xSpeed * gt.getElapsedTime();
			y += ySpeed * gt.getElapsedTime();
			if (this.isVisible()) {
				playSound();
			} else {
				stopSound();
			}
		} else {
			stopSound();			
				// A wreck sinks at 2 per time unit and drifts at half its horizontal speed until y
				// reaches screen height divided by 1.2, which is 500 on a 600-pixel screen.
				if (y < Game.getScreenHeight() && y<(Game.getScreenHeight()/1.2f)) {
					y += 2*gt.getElapsedTime();	
					x += (xSpeed/2)*gt.getElapsedTime();				
				}			
		}

	}

	protected void playSound() {
	}

	protected void stopSound() {
	}

	protected void turn() {
		// Reversal is checked one step ahead, and the speed is reset to the default magnitude in
		// the new direction.
		if (xSpeed < 0 && x + xSpeed <= Radar.getWorldStartX()) {
			turnRight();
			xSpeed = (this.defaultXSpeed);
		} else if (xSpeed > 0 && x + xSpeed >= Radar.getWorldEndX()) {
			turnLeft();
			xSpeed = (-1 * this.defaultXSpeed);
		}
	}

	protected void setInitialPosition() {
		setInitialXPosition();

		int h = (int) (Math.random() * (Game.getScreenHeight() / 2.0));
		setY(h);

		// Spawns start one width outside the world, so isOut's two-width slack keeps them from
		// being dropped at once.
		offscreenLimitX = getWidth() * 2;

	}

	protected void setInitialXPosition() {
		if (Math.random() < 0.5) {
			setX(Radar.getWorldStartX() - getWidth());
			setXSpeed(defaultXSpeed);

			turnRight();
		} else {
			setX(Radar.getWorldEndX());
			setXSpeed(-1 * defaultXSpeed);

			turnLeft();
		}
	}

	public void useWeapon() {
	}

	public boolean canFire() {
		return true;
	}

	protected ImageObject getTarget() {

		if (target != null && (target.isDestroyed() || target.isRemoved())) {
			target = null;
		}

		if (target == null) {
			// About 70 percent of new picks go to the player, and every pick does when the level
			// has no environment objects. Otherwise each on-screen object gets a coin flip in
			// order, and the player is the fallback.
			if (Game.currentLevel().env.size() == 0 || Math.random() > 0.3) {
				target = Game.getPlayer();
			} else {
				for (int i = 0; i < Game.currentLevel().env.size(); i++) {
					StaticObject so = Game.currentLevel().env.get(i);
					if (Math.random() > 0.5 && !so.isOut()) {
						target = so;
						break;
					}
				}
			}
		}

		if (target == null) {
			target = Game.getPlayer();
		}
		return target;
	}

	protected int getTargetX() {
		// Adds random aim error either side; with the default targetError of 20, the offset falls
		// within -19..19.
		int i = (int) (Math.random() * targetError);
		if (Math.random() > 0.5) {
			i *= -1;
		}
		return getTarget().getCenterX() + i;
	}

	protected int getTargetCenterX() {
		return getTarget().getCenterX();
	}

	protected int getTargetCenterY() {
		return getTarget().getCenterY();
	}
}
