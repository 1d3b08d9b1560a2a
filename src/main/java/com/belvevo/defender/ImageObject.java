/*
 * Base class for bitmap-drawn game objects: the first bitmap in images is what gets drawn, what
 * sets the object's size and what is used for hit tests. Damage from Ammo lowers energy until the
 * object destroys itself. IsHit first checks that the two bounding boxes overlap and then scans
 * for a pixel that is non-zero in both bitmaps. Smoke and flame effects are drawn in world
 * coordinates shifted by the shared scroll offset. setContext fills the static context, res and
 * options, so it must run before any subclass decodes a resource through res.
 */
package com.belvevo.defender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.belvevo.defender.efects.Fire;
import com.belvevo.defender.enemy.Ammo;

import java.util.Vector;

public class ImageObject extends MovingObject
{		
    /**
     * Shared by every instance and assigned only in setContext.
     */
    protected static Context context;
    public static Resources res;   
    protected static Paint p = new Paint();
    /**
     * Shared decode options; setContext turns off inScaled, so bitmaps decoded with these options
     * keep their stored pixel size instead of being scaled for screen density.
     */
    protected static BitmapFactory.Options options = new BitmapFactory.Options();
    /**
     * Time the newest smoke puff was added; drawSmoke uses it to keep puffs at least 100 ms apart.
     */
    protected long lastSmokeTime;
    /**
     * Set only by remove(); it is independent of the destroyed flag inherited from MovingObject.
     */
    private boolean removed;
    
    private static Paint smokePaint = new Paint();
    private static Paint firePaint = new Paint();
	
    /**
     * Only the first entry is drawn and measured; an empty list gives a null image, zero width and
     * zero height.
     */
    protected Vector<BitmapDrawable> images = new Vector<BitmapDrawable>();
    
    protected boolean displayOnRadar = true;
            
    protected int energy = 10;
    
    /**
     * Live smoke puffs, at most 10 at a time.
     */
    protected Vector<SmokePoint> smoke = new Vector<SmokePoint>(); 
    
    protected boolean enableFire = true; 
    
    /**
     * Static setup shared by all instances, so one call serves every object created afterwards.
     */
    public static void setContext(Context c) {        
    	smokePaint.setColor(0x58646464);
       options.inScaled = false;
       context = c; 
       res = context.getResources();
    }
    
    public int getEnergy() {
    	return energy;
    }
       
    protected BitmapDrawable getImage() {
    	return images.size() > 0 ? images.get(0) : null;
    }
    
    /**
     * The bitmap is skipped when off screen, but the radar dot is still drawn whenever
     * displayOnRadar is set.
     */
    public void draw(Canvas c) {    	
    	BitmapDrawable img = getImage();
    	if (img != null && isVisible())    		
    		c.drawBitmap(img.getBitmap(), getRenderX(), getY(), p);    			
    	if (displayOnRadar)
    		drawOnRadar(c);    		
    }
    
    /**
     * Unlike getWidth and getHeight, this method and the two centre methods below read the image
     * without a null check, so they need at least one image.
     */
    public int getCenterRenderX() {   	
    	return (int) getRenderX() + getImage().getBitmap().getWidth() / 2;
    }
    
    public int getCenterX(){
    	return (int)getX() + getImage().getBitmap().getWidth() / 2;
    }
    
    public int getCenterY(){
    	return (int)getY() + getImage().getBitmap().getHeight() / 2;
    }
    
    public int getWidth() {
    	 return getImage() != null ? getImage().getBitmap().getWidth() : 0;
    }
    
    public int getHeight() {
    	return getImage() != null ? getImage().getBitmap().getHeight() : 0;
    }    
   
    /**
     * Rectangle test in screen coordinates; for example, width 40 at render x -30 gives -30 + 40 =
     * 10 > 0, so the object still counts as visible.
     */
    public boolean isVisible() {
        return getRenderX() + getWidth() > 0 && getRenderX() < Game.getScreenWidth() &&
        		getY() + getHeight() > 0 && getY() < Game.getScreenHeight();
    }
    
    /**
     * Hits are ignored once destroyed, so destroy runs only once; for example, energy 10 taking
     * damage 4 goes 6, 2, -2 and is destroyed on the third hit.
     */
    public void damage(Ammo a) {
    	if (!isDestroyed()) {
	    	energy-=a.getDamage();    		    	 
	    	if (energy <= 0) destroy();  
    	}
    }
    
  
    /**
     * Each branch covers one placement of mo's top-left corner relative to this one's, and an axis
     * counts as overlapping when the gap is smaller than the size of the object lying first on
     * that axis. For example, mo at (100,50) with width 30 against this at (120,60) gives gap 20 <
     * 30, so the pixel scan runs if the vertical gap of 10 is also below mo's height. Only mo's
     * destroyed state is checked.
     */
    public CollissionPoint IsHit(ImageObject mo){    	
    	if (!mo.isDestroyed()) {	    	
	        int x = (int)mo.getX();
	        int y = (int)mo.getY();   
	        int w = mo.getWidth();
	        int h = mo.getHeight();
	        
	    	if (x <= this.getX() && Math.abs(x - this.getX()) < w && y <= this.getY() &&  Math.abs(y - this.getY()) < h)
	    		return BitmapOverlap(this, mo);
	    	else if (x <= this.getX() && Math.abs(x - this.getX()) < w && y >= this.getY() &&  Math.abs(y - this.getY()) < this.getHeight())
	    		return BitmapOverlap(this, mo);    	
	    	else if (x >= this.getX() && Math.abs(x - this.getX()) < this.getWidth() && y <= this.getY() &&  Math.abs(y - this.getY()) < h)
	    		return BitmapOverlap(this, mo);    	
	    	else if (x >= this.getX() && Math.abs(x - this.getX()) < this.getWidth() && y >= this.getY() &&  Math.abs(y - this.getY()) < this.getHeight())
	    		return BitmapOverlap(this, mo);
    	} 
    	return null;      	
    }
    
    /**
     * Positions are cut to int before the pixel scan; o1 is always the object IsHit was called on.
     */
    private static CollissionPoint BitmapOverlap(ImageObject o1, ImageObject o2) {
    	return BitmapOverlap(o1.getImage(), o2.getImage(), (int) o1.getX(), (int) o1.getY(), (int)o2.getX(), (int) o2.getY());
    }
    
    /**
     * Finds where the two bitmaps overlap in each one's local pixels, then walks b1's overlap
     * region while reading b2 at the same offset from b2's start. It returns the first pair of
     * non-zero pixels, with coordinates local to each bitmap, or null.
     */
    private static CollissionPoint BitmapOverlap(BitmapDrawable b1, BitmapDrawable b2, int x1, int y1, int x2, int y2){
    
    	int w1 = b1.getIntrinsicWidth();
    	int h1 = b1.getIntrinsicHeight();
    		
    	int w2 = b2.getIntrinsicWidth();
    	int h2 = b2.getIntrinsicHeight();
    		
    	int startX1 = 0, startX2 = 0;
    	int endX1 = 0, endX2 = 0;
    	int startY1 = 0, startY2 = 0;
    	int endY1 = 0, endY2 = 0;
    	
    	//x axis from left
    	if (x1 < x2) {
    		startX1 = Math.abs(x2 - x1);
    		startX2 = 0;
    	}
    	else {
    		startX1 = 0;
    		startX2 = Math.abs(x2 - x1);
    	}
    	
    	//x axis from right
    	if (x1 + w1 > x2 + w2) {
    		endX2 = w2 - 1;
    		if (x1 > x2) endX1 = w2 - Math.abs(x2 - x1);
    		else endX1 = w2 + Math.abs(x2 - x1);
    	}
    	else {
    		endX1 = w1 - 1;
    		if (x2 > x1) endX2 = w1 - Math.abs(x2 - x1);
    		else endX2 = w1 + Math.abs(x2 - x1);
    	}
    	
    	//y axis from top
    	if (y1 < y2) {
    		startY1 = Math.abs(y2 - y1);
    		startY2 = 0;
    	}
    	else {
    		startY1 = 0;
    		startY2 = Math.abs(y2 - y1);
    	}
    		
    	//y axis from bottom
    	if (y1 + h1 > y2 + h2) {
    		endY2 = h2 - 1;
    		if (y1 > y2) endY1 = h2 - Math.abs(y2 - y1);
    		else endY1 = h2 + Math.abs(y2 - y1);
    	}
    	else {
    		endY1 = h1 - 1;
    		if (y2 > y1) endY2 = h1 - Math.abs(y2 - y1);
    		else endY2 = h1 + Math.abs(y2 - y1);
    	}
    
    	// Scans column by column, top to bottom, so the hit returned is in the leftmost matching
    	// column of b1. The bounds checks inside skip any index that falls outside either bitmap.
    	for(int x = startX1; x <= endX1; x++) {
    		for(int y = startY1; y <= endY1; y++) {
    			try {
	    			if (x < b1.getBitmap().getWidth() && y < b1.getBitmap().getHeight() &&
	    				b1.getBitmap().getPixel(x, y) != 0) {
	    				int xoffset = x - startX1;
	    				int yoffset = y - startY1;
	    				if (startX2 + xoffset < b2.getBitmap().getWidth() && startY2 + yoffset < b2.getBitmap().getHeight() &&
	    					b2.getBitmap().getPixel(startX2 + xoffset, startY2 + yoffset) != 0 ) {
	    					CollissionPoint point = new CollissionPoint();
	    					point.x1 = x;
	    					point.y1 = y;
	    					point.x2 = startX2 + xoffset;
	    					point.y2 = startY2 + yoffset;
	    					return point;
	    				}
	    			}
    			}
    			catch(Exception ex) {
    				Log.e("BitmapOverlap", ex.getMessage());
    			}
    		}
    	}
    	return null;
    }

	/**
	 * Adds a puff at most every 100 ms while fewer than 10 exist, then ages each one: a puff is
	 * dropped once its alpha is below 1 or its time is more than 1300 ms old. Otherwise it grows,
	 * rises only while ySpeed < 0.5, is drawn at its current alpha and loses 1 alpha per frame, so
	 * a puff starting at 100 lasts at most 100 frames.
	 */
	protected void drawSmoke(Canvas c) {
		 if (smoke.size() < 10 && System.currentTimeMillis() - lastSmokeTime > 100) {			 
			 SmokePoint sm = new SmokePoint(GetSmokeX(), getCenterY()); 
		    	sm.alfa = 100;
		    	smoke.add(sm); 
		    	lastSmokeTime = System.currentTimeMillis();
		 }		
			 
			// The index advances only when nothing was removed, because remove shifts the later
			// puffs down one slot.
			for (int i = 0; i < smoke.size();) {
				SmokePoint s = smoke.get(i);
				long delta = (System.currentTimeMillis() - s.time);
				
				if (s.alfa < 1 || delta > 1300) {
					smoke.remove(i);
				}
				else {									
						if (ySpeed < 0.5) 
							s.moveUp();					
						s.incRadius();											
						smokePaint.setAlpha(s.alfa);										
						s.alfa--;				    					
						// Subtracting offset turns the puff's world x into screen x.
						c.drawCircle(s.x - offset, s.y, s.radius, smokePaint);										
						i++;
				}
			}				
			
			if (enableFire)
				drawFire(c);
	}

	/**
	 * Horizontal anchor for both smoke and flames; subclasses can override it to move the emitter
	 * away from the centre.
	 */
	protected int GetSmokeX() {
		return getCenterX();
	}

	/**
	 * Draws 1 to 4 flame bitmaps per call; each is shifted by -3..3 px horizontally and 5..9 px
	 * below getFireY, with both amounts picked at random.
	 */
	protected void drawFire(Canvas c) {
		firePaint.setAlpha(30 + (int)((Math.random() * 110.0)));	
		int count = (int)(Math.random() * 4) + 1;
		for(int i = 0; i < count; i++) {
			int xinc = (int)(Math.random() * 4);
			if (Math.random() > 0.8) firePaint.setColor(0xffffe923);
			else firePaint.setColor(0xffffc44f);		
				
			if (Math.random() > 0.5)
				xinc *= -1;
					
			c.drawBitmap(Fire.getImage().getBitmap(), GetSmokeX() - 3 + xinc - offset, getFireY() + 5 + (int)(Math.random() * 5), p);
		}
	}
	
	
	/**
	 * Ten pixels above the centre; drawFire adds 5 to 9 more on top of this.
	 */
	protected int getFireY() {
		return getCenterY() - 10;
	}
	
	/**
	 * Converts density-independent units to pixels, rounding to the nearest value: 10 at density
	 * 2.0 gives 20.5, which truncates to 20.
	 */
	protected int ToPixels(float p) {
		float d = res.getDisplayMetrics().density;
		return (int) ((p * d) + 0.5f);
	}

	public void remove() {
		removed = true;		
	}
	
	public boolean isRemoved() {
		return removed;
	}
}
