/*
 * Animates an airborne blast. For its first 80 ms the bitmap flashes, and for its 400 ms life
 * seven sparks fly from the center, fall under gravity and leave fading trails.
 * Explosion.processAll calls draw each frame, and drawPoints moves each spark through movePoint.
 * The paints and bitmap are static, so UnitExplosion shares them.
 */
package com.belvevo.defender.efects;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;

import java.util.Vector;

public class AirExplosion extends Explosion {
	private static BitmapDrawable img;

	public static Paint glowPaint = new Paint();
	public static Paint paint = new Paint();
	
	protected Vector<ExplosionPoint> points = new Vector<ExplosionPoint>();
	protected long pointsTime;
	protected ExplosionPoint lastMovable;
	protected long newPointTime;
	
	public AirExplosion(int ex, int ey) {
		super(ex, ey);
		if (img == null) {
			glowPaint.setColor(0x18FFEA32);
			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.b_exp, options));
		}
		
		
		initPoints();
		
		setX(ex - getWidth());
		setY(ey - getHeight() / 2);

	}
	
	@Override
	protected   int getTimeLength() {
		return 400;
	}

	
	@Override
	public void draw(Canvas c) {
		if (isVisible()) {
			drawPoints(c);
			if (startTime == 0) {
				startTime = System.currentTimeMillis();
			} else {
				if (System.currentTimeMillis() - startTime < 80) {
					c.drawBitmap(getImage().getBitmap(), x, y, null);
				}
				
				if(points.size() == 0)
					over = true;
			}
			
		}
	}
	
	protected boolean over;

	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
	
	protected void initPoints() {
		for(int i = 0; i < 7; i++) {
			ExplosionPoint p = new ExplosionPoint();
			p.x = getCenterX();
			p.y = getCenterY();
			// About 70% of the sparks start downward at up to 4 px per frame and the rest go
			// upward; about 55% fly left at up to 8 px per frame. A color of -1 is opaque white.
			if(Math.random() > 0.3)
				p.v = (float) (Math.random() * 4);
			else
				p.v = (float) (Math.random() * 4) * -1;
			p.vx = (float) (Math.random() * 8);
			if(Math.random() > 0.45)
				p.vx *= -1;
			p.c = -1;
			p.movable = true;
			points.add(p);
			
			
		}
	}
	
	protected void movePoint(ExplosionPoint p, float inc, float incX) {
		
		 
		 p.y += p.v;  
		 p.x += p.vx;
		 if(p.v < 4)
			 p.v += inc; 
		 
		 if(p.vx > 0)
			 p.vx = Math.max(p.vx - incX, 0);
		 else
			 p.vx = Math.min(p.vx + incX, 0);
		

		 
		 // && binds before ||. After 90 ms a spark adds a dot every frame until it has 4. It can
		 // also add one, up to 9, if it wasn't the last spark to add a dot and 20 ms have passed
		 // since any spark did.
		 if((p.subPoints.size() < 4 && System.currentTimeMillis() - startTime > 90) || p.subPoints.size() < 9 && 
				 lastMovable != p && System.currentTimeMillis() - newPointTime > 20) {
			ExplosionPoint np = new ExplosionPoint(); 
			np.x = p.x;  
			np.y = p.y;
			np.c = -1;  
			np.movable = false;
			np.time = System.currentTimeMillis();
			newPointTime = np.time;
			lastMovable = p;
			p.subPoints.add(np);
		}
		
	}

	protected void drawPoints(Canvas c) {
		 
		float inc = 0; 
		float incX = 0;
		if(pointsTime > 0) {
			long delta = System.currentTimeMillis() - pointsTime;
			// Speed changes scale with frame time, so a 16 ms frame gives inc 0.096 and incX
			// 0.048. The first frame has no previous time, so the speeds stay unchanged.
			inc = 6f * delta / 1000f;
			incX = 3f * delta / 1000f;
		}
		paint.setAlpha(255);
		for(int i = 0; i < points.size(); i++) {
			ExplosionPoint p = points.get(i);
			movePoint(p, inc, incX);
			paint.setColor(p.c);
			
			
			// (int)(Math.random() * 1) is always 0, so the radius is 3.
			c.drawCircle(p.x, p.y, (int) (Math.random() * 1) + 3, paint);
			c.drawCircle(p.x, p.y, 8, glowPaint);
			int j = 0;
			while(j < p.subPoints.size()) {
				ExplosionPoint sp = p.subPoints.get(j);
				
				
				// A dot loses 18 alpha per frame, so one starting at 255 is drawn 14 times. j
				// stays put on removal because the next dot shifts into slot j.
				if(sp.alfa < 18) {
					p.subPoints.remove(j);
					continue;
				}
				
				sp.alfa -= 18;
				
				paint.setAlpha(sp.alfa);
				c.drawCircle(sp.x, sp.y, 2, paint);
				c.drawCircle(sp.x, sp.y, 6, glowPaint);
				j++;
			}
		}
		
		pointsTime = System.currentTimeMillis();
	}
	

	public boolean isVisible() {
		return getX() + getWidth() > 0 && getX() < Game.getScreenWidth()
				&& getY() + getHeight() > 0 && getY() < Game.getScreenHeight();
	}
}
