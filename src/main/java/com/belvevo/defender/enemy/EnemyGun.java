/*
 * A straight-line enemy bullet fired from (x1, y1) toward (x2, y2) at speed 5 per unit of elapsed
 * time. The constructor turns the two points into an angle, and move advances along that angle
 * while recording past positions. draw renders a short trail from the oldest kept position to the
 * current one, first with the wide glow paint and then with the narrow core paint on top. The
 * bullet registers itself in EnemyFire.all and is removed once outside the world bounds.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.GameTime;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;

import java.util.ArrayList;

public class EnemyGun extends EnemyFire {
	private static BitmapDrawable img;

	private static int fireLength = 5;

	private ArrayList<Integer> previousX = new ArrayList<Integer>();
	private ArrayList<Integer> previousY = new ArrayList<Integer>();
	protected float speed = 5;

	private static Paint glowPaint = new Paint();

	protected float angle;

	public EnemyGun(int x1, int y1, int x2, int y2) {
		super();

		setX(x1);
		setY(y1);

		// Aiming right, asin of the vertical leg over the distance gives an angle from 0 to pi/2.
		// Otherwise, acos of that ratio plus pi/2 gives an angle from pi/2 to pi. From (0,0) to
		// (3,4) the ratio is 0.8, so the angle is about 0.93.
		if (x1 < x2) {
			angle = (float) Math.asin(getDistance(x1, y1, x1, y2) / getDistance(x1, y1, x2, y2));
		} else {
			angle = (float) Math.acos(getDistance(x1, y1, x1, y2) / getDistance(x1, y1, x2, y2));
			angle = (float) (angle + (Math.PI / 2));
		}

		if (img == null) {
			p.setColor(0xffffff07);
			p.setStrokeWidth(3);
			p.setStrokeCap(Paint.Cap.ROUND);
			p.setAntiAlias(true);

			glowPaint.setColor(0x909fff1e);
			glowPaint.setStrokeWidth(6);
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.fire));
		}
		EnemyFire.all.add(this);
	}

	@Override
	public void move(GameTime gt) {
		previousX.add((int) x);
		previousY.add((int) y);
		x += speed * (float) Math.cos(angle) * gt.getElapsedTime();
		y += speed * (float) Math.sin(angle) * gt.getElapsedTime();
	}

	@Override
	protected BitmapDrawable getImage() {
		return img;
	}

	@Override
	public void draw(Canvas c) {
		int prevX = 0;
		int prevY = 0;
		// The trail keeps at most fireLength points. Once it is full, each draw drops the oldest
		// point; otherwise the oldest point is only read.
		if (previousX.size() >= fireLength) {
			prevX = previousX.remove(0);
			prevY = previousY.remove(0);
		} else if (previousX.size() > 0) {
			prevX = previousX.get(0);
			prevY = previousY.get(0);
		}

		// No line is drawn before the first move, while prevY is still zero.
		if (prevY > 0 && isVisible()) {

			c.drawLine(getRenderX(), y, prevX - offset, prevY, glowPaint);
			c.drawLine(getRenderX(), y, prevX - offset, prevY, p);

		}
		drawOnRadar(c);
	}

	@Override
	public boolean isOut() {
		return getX() < Radar.getWorldStartX() || getX() > Radar.getWorldEndX() || y < Radar.getWorldStartY() || y > Radar.getWorldEndY();
	}
}
