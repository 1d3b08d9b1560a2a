/*
 * A rocket drawn as a flickering white dot with a glow and a short smoke trail. It can be removed
 * only after it has left the screen and the trail is nearly gone.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.SmokePoint;

import java.util.ArrayList;

public class Rocket extends EnemyGun {

	/**
	 * The paints are static, and their colours are set by the first Rocket constructed.
	 */
	private static Paint tailPaint = new Paint();
	private static Paint mainPaint = new Paint();
	private static Paint glowPaint = new Paint();
	private static BitmapDrawable img;
	
	protected ArrayList<SmokePoint> tail = new ArrayList<SmokePoint>();
	
	public Rocket(int x1, int y1, int x2, int y2) {
		super(x1, y1, x2, y2);
		speed = 3.0f;
		if (img == null) {
			
			glowPaint.setColor(0x49FFEA32);
			mainPaint.setColor(0xffffffff);
			tailPaint.setColor(0x58646464);
			tailPaint.setAntiAlias(true);

			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.fire));
		}
		damage = 2;
	}
	
	public void setSpeed(float v) {
		this.speed = v;
	}
	
	protected BitmapDrawable getImage() {
		return img;
	}
	
	public void draw(Canvas c) {
		if (img != null && isVisible()) {
			if (getY() <= Game.getGround() && !isDestroyed()) {
				// The dot radius flickers between 1 and 5 px, and the glow is 4 px wider.
				float r = 1 + (float)Math.random() * 4;
				c.drawCircle(getRenderX(), getCenterY(), r, mainPaint);
				c.drawCircle(getRenderX(), getCenterY(), r + 4, glowPaint);
			}
			drawTail(c);
		}
		drawOnRadar(c);
	}
	
	protected void drawTail(Canvas c) {
		tailPaint.setAlpha(255);
		// Smoke is added at most every 90 ms, only while the rocket is on screen and above the
		// ground, and only while the trail has fewer than 11 points.
		if (!isOut() && getCenterY() <= Game.getGround() && tail.size() < 11 && System.currentTimeMillis() - lastSmokeTime > 90) {
			SmokePoint sm = new SmokePoint(GetSmokeX(), getCenterY(), 6);
			sm.alfa = 100;
			tail.add(sm);
			lastSmokeTime = System.currentTimeMillis();
		}
		int i = 0;
		// Stopping before the last element leaves the newest point undrawn and unaged until
		// another is added. Removing at i does not advance i. Each draw grows a point twice and
		// lowers its alpha from 100 by 1.
		while (i < tail.size() - 1) {
			SmokePoint s = tail.get(i);
			if (s.alfa < 1 || tail.size() > 10) {
				tail.remove(i);
			} else {
				s.incRadius();
				s.incRadius();
				tailPaint.setAlpha(s.alfa);
				s.alfa--;
				c.drawCircle(s.x - offset, s.y, s.radius, tailPaint);
				i++;
			}
		}
	}
	
	public boolean canBeRemoved() {
		// Two smoke points may still be left when the rocket is removed.
		return isOut() && tail.size() < 3;
	}
	
}
