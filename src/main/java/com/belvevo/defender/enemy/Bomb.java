/*
 * A falling bomb that starts at rest and gains vertical speed each frame, capped at maxSpeed of 3.
 * The gain grows with the time since release, so the fall speeds up faster and faster. Each bomb
 * adds itself to EnemyFire.all, where processAll moves it and explodes it at the ground.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.GameTime;
import com.belvevo.defender.R;

public class Bomb extends EnemyFire {

	private static BitmapDrawable img, img_r, img2, img2_r;
	private static int maxSpeed = 3;
	private long startTime;

	public Bomb(float bx, float by, float xSp, boolean right) {
		super();
		
		damage=3;
		setX(bx);
		setY(by);
		setXSpeed(xSp);
		setYSpeed(1);
		if (right) {
			turnRight();
		}

		if (img == null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bomb, options));
			img_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bomb_r, options));

			img2 = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bomb2, options));
			img2_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bomb2_r, options));
		}
		// This overrides the earlier setYSpeed(1), so every fall starts from zero speed.
		setYSpeed(0);
		startTime = System.currentTimeMillis();
		EnemyFire.all.add(this);
	}

	@Override
	protected BitmapDrawable getImage() {		
		return isTurnedRight() ? (System.currentTimeMillis() - startTime) > 800 ? img2_r : img_r : (System.currentTimeMillis() - startTime) > 800 ? img2 : img;
	}

	@Override
	public void move(GameTime gt) {
		if (ySpeed < maxSpeed) {
			// One second after release inc is 0.1, so a frame with elapsed time 2 adds 0.2 to
			// ySpeed.
			float inc = (0.1f * (System.currentTimeMillis() - startTime) / 1000);
			ySpeed += gt.getElapsedTime() * inc;

			if (ySpeed > maxSpeed) {
				ySpeed = maxSpeed;
			}
		}
		super.move(gt);
	}

}
