/*
 * A friendly missile-launcher truck that drives left until near the world's start, then raises and
 * launches its missile in stages, with the animation advanced by draw. Once stopped, each visible
 * draw rotates the missile upright, then waits 6 s with the engine running, then lifts the missile
 * with increasing speed, reporting a launch once through incCount. Destruction is reported through
 * incCount2.
 */
package com.belvevo.defender.friend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.GameTime;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.levels.StatusCounter;

public class Iscander extends Truck {
	
	/**
	 * Vertical distance the missile has risen; inc is its per-frame growth, itself increased by
	 * 0.05 each frame.
	 */
	private float missileOffset;
	private boolean complete;
	private float inc = 0.3f;
	private long engineStartTime;
	
	private static BitmapDrawable img;
	private static BitmapDrawable imgMissile;
	private static BitmapDrawable imgMissile_h;
	
	private static Paint tailPaint = new Paint();
		
	/**
	 * Rotation angle in degrees; rotateLimit of 90 marks the missile as fully raised.
	 */
	protected float rotationCounter;
	private byte rotateDirection = 1;
	private int rotateLimit = 90;
	private StatusCounter counter;
	
	public Iscander(StatusCounter sc) {
		// Truck gets a null counter, so its null-checked counting is skipped and this class counts
		// with its own counter.
		super(null);
		counter = sc;
		if(img == null){
			// Anti-aliasing is set once, together with the first image decoding, on the shared
			// static paint.
			tailPaint.setAntiAlias(true);
    		img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.iskander, options));
    		imgMissile = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.iskander_m, options));
    		imgMissile_h = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.iskander_mh, options));
    	}
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}	
	
	@Override
	public void draw(Canvas c){
		
		super.draw(c);
		if(getXSpeed() == 0 && !isDestroyed() && isVisible()){			
		// GetRotatedImage is called twice per frame here, so the angle advances 0.2 per frame and
		// reaches 90 after about 450 frames.
		Bitmap b = GetRotatedImage().getBitmap();
		int wx = imgMissile_h.getBitmap().getWidth();
		// The x offset keeps the rotated bitmap's right edge fixed at 65 + renderX + wx while its
		// width changes.
		c.drawBitmap(GetRotatedImage().getBitmap(), 65f + getRenderX() +(wx - b.getWidth()), 
				getY() - b.getHeight()-missileOffset, p);
		//missile raised: start the engine, launch after a delay
		if(rotationCounter >= rotateLimit){
			if(engineStartTime == 0){
				engineStartTime = System.currentTimeMillis();
			}else{	
				if(System.currentTimeMillis() - engineStartTime > 6000){
					missileOffset += inc;
					inc += 0.05;
					// The complete flag keeps the launch count to one increment per launcher.
					if(!complete){
						counter.incCount();
						complete = true;
					}
				}
			}
			drawTail(c, 65f + getRenderX() 
					+(wx - b.getWidth()) + b.getWidth()/2, getY() + 2 - missileOffset);
			}
		}
	}
	
	/**
	 * Draws three white circles of radii 5–7, 3–5 and 1–3 stacked downward from ty; the radii are
	 * random each frame, so the tail flickers.
	 */
	private void drawTail(Canvas c, float tx, float ty){
		tailPaint.setColor(Color.WHITE);
		int r1 = (int) (5 + Math.random() * 3);
		c.drawCircle(tx, r1 + ty, r1, tailPaint);
		int r2 = (int) (3 + Math.random() * 3);
		c.drawCircle(tx, r2 + ty + r1+2, r2, tailPaint);
		int r3 = (int) (1 + Math.random() * 3);
		c.drawCircle(tx, r2 + ty + r3 + r1+2, r3, tailPaint);
	}
	
	@Override
	public void move(GameTime gt) {
		// Stops for good two widths from the world start; once stopped, super.move is no longer
		// called.
		if(getX() <= Radar.getWorldStartX()+getWidth()*2){
			setXSpeed(0);
		}else{
			super.move(gt);
		}
	}
	
	private BitmapDrawable GetRotatedImage()
	{		
		// Past the limit the upright missile image is returned and the counter stops advancing.
		if(rotationCounter >= rotateLimit){
			return imgMissile;
		}else{
		rotationCounter += .1f;
		
        BitmapDrawable img = imgMissile_h;
        Bitmap bmp = img.getBitmap();
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        Matrix mtx = new Matrix();        
        mtx.postRotate(rotateDirection * rotationCounter);        

        // A new rotated bitmap is built on every call until the missile is upright.
        Bitmap rotatedBMP = Bitmap.createBitmap(bmp, 0, 0, w, h, mtx, true);
        rotatedBMP.setDensity(bmp.getDensity());
        BitmapDrawable bmd = new BitmapDrawable(rotatedBMP);
        bmd.setTargetDensity(bmp.getDensity());
        return bmd;
		}
	}

	@Override
	public void destroy(){
		super.destroy();
		if(counter != null){
			counter.incCount2();
		}
	}

	@Override
	protected int getMaxEnergy(){
		return 20;
	}
}
