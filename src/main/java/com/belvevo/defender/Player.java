/*
 * The player's vehicle. It moves along the world while keeping its own screen x, so the view
 * scrolls only once the player leaves a 200 px band around the screen centre. It draws its body, a
 * turret topped by a cycling radar animation, a gun line that shortens briefly after each shot, an
 * energy bar, and smoke once destroyed. Firing takes two steps: setFire raises a flag and fire(gt)
 * uses it up once fireRate ms have passed. A gun angle above 270 makes the vehicle face right. The
 * constructor decodes resources through res, so ImageObject.setContext must run first.
 */
package com.belvevo.defender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.efects.Explosion;

public class Player extends ImageObject {
	private long lastSound;
	
	private Bitmap lastRadarImg;	
	private long radarTime;
	/**
	 * reset restores energy to this value, and the energy bar is scaled against it.
	 */
	private static final int maxEnergy = 8;
	
	/**
	 * Static radar animation frames, decoded again each time a Player is constructed.
	 */
	private static Bitmap rd, rd_m, rd_r, rd_m2;
	
	private static Paint gunPaint  = new Paint();
	
	private static int gunRadius = 25;
    
    /**
     * Gun angle in degrees; the start value of 190 points left and slightly up, because screen y
     * grows downward.
     */
    private float gunAngle = 190;    
    private long lastFired;
    /**
     * Minimum milliseconds between shots; it also sets the timing of the gun's recoil in
     * getGunLength.
     */
    private int fireRate = 200; 
    
    private Turret turret;
    
    public static  Paint energyPaint = new Paint();
    public static  Paint borderPaint = new Paint();
    
    /**
     * The player's horizontal screen position, tracked on its own instead of as x minus offset.
     */
    private float screenX;
    
    private boolean fireFlag = false;
    
	public Player(int px, int py) {
		energyPaint.setColor(0xff00ff00);
		energyPaint.setAntiAlias(true);
		
		gunPaint.setColor(0xff000000);
		gunPaint.setStrokeWidth(3);		
		gunPaint.setAntiAlias(true);
		
		
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		
		x = px;
			
		rd = BitmapFactory.decodeResource(res, R.drawable.rd, options);
		rd_m = BitmapFactory.decodeResource(res, R.drawable.rd_m, options);
		rd_m2 = BitmapFactory.decodeResource(res, R.drawable.rd_m2, options);
		rd_r = BitmapFactory.decodeResource(res, R.drawable.rd_r, options);
		
		images.add(new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.player, options)));
		// Places the sprite so that its bottom edge sits at py.
		y = py - getHeight();
		screenX = x;
		
		turret = new Turret();
		turret.setY(getY());
		reset();
	}
	
	public void setScreenX(int sx) {
		screenX = sx;
	}
	
	
	/**
	 * Near either world edge (within half a screen minus 100 px), the method returns before
	 * clamping, so the player moves across the screen while offset stays put. Elsewhere screenX is
	 * clamped to centre ± 100 and offset is set to keep x - offset equal to that clamp; for
	 * example, width 800 and x 1200 moving right gives offset 1200 - 400 - 100 = 700 and screen x
	 * 500.
	 */
	public void move(GameTime gt) {			
		if (canMoveX()) {
			x += xSpeed * gt.getElapsedTime();
			screenX += xSpeed  * gt.getElapsedTime();
			
			if (x <= Radar.getWorldStartX() + (Game.getScreenWidth() / 2) - 100 || 
				x >= Radar.getWorldEndX() - (Game.getScreenWidth() / 2) + 100)
				return;
				
			if (xSpeed > 0)
				screenX = Math.min(screenX, (Game.getScreenWidth() / 2) + 100);				
			if (xSpeed < 0)
				screenX = Math.max(screenX, (Game.getScreenWidth() / 2) - 100);			
						
			if (xSpeed > 0 && screenX == (Game.getScreenWidth() / 2) + 100)
				offset = (int)Game.getPlayer().x - (Game.getScreenWidth() / 2) - 100;			
			
			if (xSpeed < 0 && screenX == (Game.getScreenWidth() / 2) - 100)
				offset = (int)Game.getPlayer().x - (Game.getScreenWidth() / 2) + 100;
		}
		
		
		
		else xSpeed = 0;				
	}
	
	/**
	 * Tests the next position as x + xSpeed against the world bounds; the right edge allows for
	 * the sprite width.
	 */
	@Override
	protected boolean canMoveX() {
		if (isDestroyed()) return false;		
		
		if (xSpeed > 0) {
			if (!(x + xSpeed <= Radar.getWorldEndX() - getWidth())) return false;
		}
		else if (xSpeed < 0){
			if (!(x + xSpeed >= Radar.getWorldStartX())) return false;
		}		
		return true;
	}
	
	@Override
	public float getRenderX() {
		return screenX;
	}
	
	/**
	 * Reads the image without a size check; the constructor always adds one image.
	 */
	protected BitmapDrawable getImage() {
		return images.get(0);    		
    }
	
	public Turret getTurret() {
		return turret;
	}
	
	private boolean isCentered() {
		return false;
	}
	
	/**
	 * Ignored once destroyed; facing is recalculated from the new angle.
	 */
	public void setGunAngle(float a) {
		if (!isDestroyed()) {
			gunAngle = a;		
			checkOrientation();
		}
	}
	
	public float getGunAngle() {
		return gunAngle;
	}
	
	/**
	 * Drawn in this order so each part paints over the earlier ones: body, turret with radar, gun,
	 * radar dot, energy bar, then smoke when destroyed.
	 */
	public void draw(Canvas c) {
		super.draw(c);
		drawTurret(c);
		drawGun(c);	
		drawOnRadar(c);	
		drawEnergy(c);
		
		if (isDestroyed())
			drawSmoke(c);		
	}
	
	/**
	 * The bar is a tenth of the canvas width, filled in proportion to energy with integer
	 * division: on an 800 px canvas the bar is 80 px, and energy 6 fills 6*80/8 = 60 px.
	 */
	private void drawEnergy(Canvas c) {
		int barMaxLength = c.getWidth() / 10;
		int d = energy * barMaxLength / maxEnergy;
		RectF rc = new RectF(c.getWidth() - barMaxLength - 5, 10, c.getWidth() - barMaxLength - 5 + d, 20);
		RectF rc2 = new RectF(c.getWidth() - barMaxLength - 5, 10, c.getWidth() - 5, 20);
		c.drawRoundRect(rc , 7, 7, energyPaint);		
		c.drawRoundRect(rc2, 7, 7, borderPaint);			
	}
	
	private void drawTurret(Canvas c) {		
		drawRadar(c);		
		if (isTurnedRight()) 
			turret.setPosition(Turret.RIGHT);
		else
			turret.setPosition(Turret.LEFT);
		
		turret.draw(c);
	}
	
	/**
	 * Advances rd → rd_m → rd_r → rd_m2 → rd when more than 100 ms have passed, and freezes once
	 * destroyed. The frame sits above the turret, 2 px in when facing right or turret width minus
	 * 24 when facing left.
	 */
	private void drawRadar(Canvas c) {		
		if (lastRadarImg == null)
			lastRadarImg = rd;		
		if (!isDestroyed() && System.currentTimeMillis() - radarTime > 100) {
			if (lastRadarImg == rd) {
				lastRadarImg = rd_m;
				radarTime = System.currentTimeMillis();
			}
			else if (lastRadarImg == rd_m) {
				lastRadarImg = rd_r;
				radarTime = System.currentTimeMillis();
			}
			else if (lastRadarImg == rd_r) {
				lastRadarImg = rd_m2;
				radarTime = System.currentTimeMillis();
			}
			else if (lastRadarImg == rd_m2) {
				lastRadarImg = rd;
				radarTime = System.currentTimeMillis();
			}
		}
		
		int xOffset = 2;
		if (!isTurnedRight())
			xOffset = turret.getWidth() - 24; 
		
		c.drawBitmap(lastRadarImg, turret.getRenderX() + xOffset, turret.getY() - lastRadarImg.getHeight(), p);
		}	
	
			
    /**
     * The line starts near the body centre in screen coordinates and runs at gunAngle, with the
     * recoiled length from getGunLength.
     */
    private void drawGun(Canvas c) {
		if (!isDestroyed()) {		
			float xStart = getCenterRenderX();
			
			if (!isTurnedRight()) 
				xStart += 6;
			else
				xStart += 3;
			
			float yStart = getCenterY() - getWidth()/10;
			float endX = xStart + getGunLength()  * (float)Math.cos(Math.toRadians(gunAngle));
			float endY = yStart + getGunLength()  * (float)Math.sin(Math.toRadians(gunAngle));						
	    	c.drawLine(xStart, yStart, endX, endY, gunPaint);
		}
	}
    
    /**
     * Recoil for fireRate 200: about 19.2 px under 100 ms after a shot, 20.8 under about 154 ms,
     * 22.7 under about 182 ms, then the full 25. A lastFired of 0 means no shot yet, so the length
     * stays full.
     */
    private float getGunLength() {
    	if (lastFired > 0) {
	    	if ((System.currentTimeMillis() - lastFired  < fireRate / 2)) {
	    		return gunRadius / 1.3f;
	    	}
	    	else if (System.currentTimeMillis() - lastFired < fireRate / 1.3) {
	    		return gunRadius / 1.2f;
	    	}
			else if (System.currentTimeMillis() - lastFired < fireRate / 1.1) {
					return gunRadius / 1.1f;			
			}
    	}
    	return gunRadius;
    }
    
    public void setFire() {
    	fireFlag = true;
    }
    
    public boolean isFire() {
    	return fireFlag;
    }
   
    /**
     * The flag is cleared only when a shot actually happens, so an early request waits out the
     * cooldown. The muzzle point lies gunRadius along the angle; the flash is centred on it
     * horizontally, shifted 5 px right and down when facing right, and set above the muzzle for
     * angles of 270 or more.
     */
    public void fire(GameTime gt) {
    	if (fireFlag && !isDestroyed()) {
	    	if (gt.getCurrentTimeMillis() - lastFired > fireRate) {    				
	    		float xStart = getCenterRenderX();
				
				if (!isTurnedRight()) 
					xStart += 6;
				else
					xStart += 3;
				
				float yStart = getCenterY() - 5;
				
				float endX = xStart + gunRadius  * (float)Math.cos(Math.toRadians(gunAngle));
				float endY = yStart + gunRadius  * (float)Math.sin(Math.toRadians(gunAngle));    		
	    		GunFire gf = new GunFire(endX, endY, gunAngle);     		  	    		
	    		    		    		
				if (isTurnedRight()) {    											
	    			endX += 5;
	    			endY += 5;				
	    		}
	    		
				gf.setX(endX - gf.getWidth() / 2);
								
	    		if (gunAngle >= 270)
	    			gf.setY(endY - gf.getHeight());
	    		else
	    			gf.setY(endY - gf.getHeight() / 2);    		
	    		Sound.playShot();	    		
	    		lastFired = gt.getCurrentTimeMillis();
	    		fireFlag = false;	    		
	    	}
    	}
    }   
    
    /**
     * Applies the current gunSpeed step only while facing left with the angle below 270.
     */
    public void incAngle() {
        if (!isTurnedRight() && gunAngle < 270) {
            gunAngle += gunSpeed;                	
        }        
    }
    
    /**
     * Applies the current gunSpeed step only while facing left with the angle above 180.
     */
    public void decAngle() {
        if (!isTurnedRight() & gunAngle > 180) {
            gunAngle += gunSpeed;                	
        }        
    }
    
    /**
     * Angle step per call, set to +1, -1 or 0 by the three methods below.
     */
    private float gunSpeed;
    
    private void checkOrientation() {
    	if (gunAngle > 270) {
    		turnRight();
    	}
    	else {    		
    		turnLeft();
    	}
    }
    
    public void moveGunClock() {    	
    	gunSpeed = 1f;
    }
    
    public void moveGunCounter() {    	
    	gunSpeed = -1f;
    }
    
    public void stopGun() {    	
    	gunSpeed = 0;
    }
    
    private long lastTurnTime;
    
    /**
     * Pressing left while moving right stops the player instead of reversing, and records the
     * time. From standstill the player starts moving left only if canTurn allows it. Pressing left
     * while already moving left does nothing.
     */
    public void moveLeft() {  
    	if (xSpeed < 0) return;
    	if (xSpeed > 0) {
    		xSpeed = 0;
    		lastTurnTime = System.currentTimeMillis();
    	}
    	else {
    		if (canTurn())
    			xSpeed = -1.5f;
    	}
    }
    
    public void moveRight() {		
    	if (xSpeed > 0) return;
    	if (xSpeed < 0) {
    		xSpeed = 0;
    		lastTurnTime = System.currentTimeMillis();
    	}
    	else {
    		if (canTurn())  
    			xSpeed = 1.5f;
    	}    		         
    }
    
    /**
     * A successful check also refreshes lastTurnTime, so any two stops or starts are at least 150
     * ms apart.
     */
    private boolean canTurn() {
    	if (System.currentTimeMillis() - lastTurnTime > 150) {
    		lastTurnTime = System.currentTimeMillis();
    		return true;
    	}
    	return false;
    }
    
    /**
     * Starts the explosion and destroys the turret before the base class marks the player as
     * destroyed.
     */
    public void destroy() {    	
    	Explosion.createNewPlayerExplosion();    	
    	turret.destroy();
    	super.destroy();
    }
    
    /**
     * Restores full energy, clears the destroyed state and aligns the turret with the body;
     * position and speed are left as they are.
     */
    public void reset() {    	
    	turret.reset();
    	turret.setY(y);        
        destroyed = false;
        destroyTime = 0;
        energy = maxEnergy;
    }
}
