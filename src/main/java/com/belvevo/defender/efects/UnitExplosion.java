/*
 * Turns an air explosion into a smoke effect for units and the player that lasts 5000 ms. Seven
 * gray puffs rise, and each leaves up to five fading smoke dots. The constructor, flash and draw
 * come from AirExplosion, which calls the initPoints, drawPoints and movePoint overridden here.
 */
package com.belvevo.defender.efects;

import android.graphics.Canvas;
import android.graphics.Paint;

public class UnitExplosion extends AirExplosion {
	private static Paint smokePaint;
	
	public UnitExplosion(int ex, int ey) {
		super(ex, ey);
		
		if(smokePaint == null) {
			smokePaint = new Paint();
			smokePaint.setColor(0x58646464);
			smokePaint.setAntiAlias(true);
		}
	}
	
	@Override
	protected   int getTimeLength() {
		return 5000;
	}
	
	@Override
	protected void initPoints() {
		for(int i = 0; i < 7; i++) {
			ExplosionPoint p = new ExplosionPoint();
			// This runs inside the AirExplosion constructor, so the puffs start at the left edge
			// and center height of the box placed by Explosion.
			p.x = getX();
			p.y = getCenterY();
			// Puffs rise at up to 6 px per frame and drift up to 6 px sideways, about 55% of them
			// to the left.
			p.v = (float) (Math.random() * 6) * -1;
			p.vx = (float) (Math.random() * 6);
			p.alfa = 100;
			if(Math.random() > 0.45)
				p.vx *= -1;
			p.movable = true;
			points.add(p);
		}
	}
	protected void drawPoints(Canvas c) {
		 
		float inc = 0; 
		float incX = 0;
		if(pointsTime > 0) {
			long delta = System.currentTimeMillis() - pointsTime;
			// Gravity here is 4 per second of frame time, so a 16 ms frame adds 0.064 to the fall
			// speed.
			inc = 4f * delta / 1000f;
			incX = 3f * delta / 1000f;
		}
		for(int i = 0; i < points.size(); i++) {
			ExplosionPoint p = points.get(i);
			movePoint(p, inc, incX);
			p.alfa -= 2;
			c.drawCircle(p.x, p.y, (int) (Math.random() * 1) + 3, smokePaint);
			int j = 0;
			while(j < p.subPoints.size()) {
				
				ExplosionPoint sp = p.subPoints.get(j);
				
				// Trail dots start at alpha 100 and lose 1 per frame, so each is drawn 99 times.
				if(sp.alfa <= 0) {
					p.subPoints.remove(j);
					continue;
				}
				
				sp.alfa--;
				
				if(sp.alfa <= 0) {
					p.subPoints.remove(j);
					continue;
				}
				
				smokePaint.setAlpha(sp.alfa);
				c.drawCircle(sp.x, sp.y, 5, smokePaint);
				j++;
				}
		}
		
		pointsTime = System.currentTimeMillis();
	}
	

	@Override
	protected void movePoint(ExplosionPoint p, float inc, float incX) {
		
		 
		 p.y += p.v;  
		 p.x += p.vx;
		 if(p.v < 4)
			 p.v += inc; 
		 
		 if(p.vx > 0) 
			 p.vx = Math.max(p.vx - incX, 0);
		 else
			 p.vx = Math.min(p.vx + incX, 0);
		

		 
		 // The first trail dot comes at once, and used marks that it was taken. More follow every
		 // 120 to 150 ms after the last one, up to 5, while one is left to time them from.
		 if((p.subPoints.size() == 0 && !p.used) || (p.subPoints.size() > 0 && System.currentTimeMillis() - p.subPoints.get(p.subPoints.size() - 1).time > 120 + Math.random() * 30 && p.subPoints.size() < 5)) {
			 p.used = true;
			ExplosionPoint np = new ExplosionPoint(); 
			np.x = p.x;  
			np.y = p.y;
			np.movable = false;
			np.time = System.currentTimeMillis();
			newPointTime = np.time;
			lastMovable = p;
			np.alfa = 100;
			p.subPoints.add(np);
		}
		
	}
}
