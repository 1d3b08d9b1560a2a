/*
 * A homing missile that re-aims at its target's current position on every move. It draws its body
 * plus one flame-tail frame picked at random on each draw.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.GameTime;
import com.belvevo.defender.ImageObject;
import com.belvevo.defender.R;

public class Missile extends EnemyGun {

	private static BitmapDrawable img;
	private static BitmapDrawable img_r;
	private static BitmapDrawable img_tail1;
	private static BitmapDrawable img_tail1_r;
	private static BitmapDrawable img_tail2;
	private static BitmapDrawable img_tail2_r;
	private static BitmapDrawable img_tail3;
	private static BitmapDrawable img_tail3_r;
	private ImageObject target;
	/**
	 * Set once at launch. It is true when the launch point is left of the aim point, which also
	 * turns the sprite right.
	 */
	private boolean startTurnRight;

	public Missile(int x1, int y1, int x2, int y2, ImageObject t) {
		super(x1, y1, x2, y2);
		target = t;
		damage = 10;
		speed = 3.0f;
		if (img == null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.missile, options));
			img_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.missile_r, options));
			img_tail1 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.tail1, options));
			img_tail2 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.tail2, options));
			img_tail3 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.tail3, options));
			img_tail1_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.tail1_r, options));
			img_tail2_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.tail2_r, options));
			img_tail3_r = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.tail3_r, options));
		}
		if (x1 < x2) {
			turnRight();
			startTurnRight = true;
		}
	}
	
	/**
	 * The angle comes from the ratio of getDistance to the point level with the target's Y to
	 * getDistance to the target. For a missile launched right, the angle is frozen once its centre
	 * passes the target's X. For a ratio of 0.5, a right launch gets asin = π/6 and a left launch
	 * gets acos + π/2 = 5π/6.
	 */
	protected void recalcAngle() {
		float x2 = target.getX();
		float y2 = target.getY();
		float x1 = getX();
		float y1 = getY();
		if (startTurnRight && getCenterX() < x2) {
			angle = (float) Math.asin(getDistance(x1, y1, x1, y2)
					/ getDistance(x1, y1, x2, y2));
		} else if (!startTurnRight) {
			angle = (float) Math.acos(getDistance(x1, y1, x1, y2)
					/ getDistance(x1, y1, x2, y2));
			angle = (float) (angle + (Math.PI / 2.0f));
		}
	}
	
	public void move(GameTime gt) {
		// The angle is recomputed before super.move advances the missile.
		recalcAngle();
		super.move(gt);
	}

	protected BitmapDrawable getImage() {
		return isTurnedRight() ? img_r : img;
	}
	
	public void draw(Canvas c) {
		if (img != null && isVisible()) {
			c.drawBitmap(getImage().getBitmap(), getRenderX(), getY(), p);
			// i is 0 to 5: 5 picks the second tail frame, 4 the third and the rest the first.
			int i = (int)(Math.random() * 6);
			BitmapDrawable t = img_tail1;
			if (isTurnedRight()) {
				t = img_tail1_r;
			}
			if (i > 4) {
				if (isTurnedRight()) {
					t = img_tail2_r;
				} else {
					t = img_tail2;
				}
			}
			if (i == 4) {
				if (isTurnedRight()) {
					t = img_tail3_r;
				} else {
					t = img_tail3;
				}
			}
			// The tail is placed behind the body: past its right edge when facing left, and one
			// tail width before its left edge when facing right.
			int x = (int)getRenderX();
			if (!isTurnedRight()) {
				x += getWidth();
			} else {
				x -= t.getBitmap().getWidth();
			}
			c.drawBitmap(t.getBitmap(), x, getY() + 2, p);
		}
		// The radar mark is drawn even when the missile is not visible.
		drawOnRadar(c);
	}
	
}
