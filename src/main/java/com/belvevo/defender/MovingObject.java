/*
 * Holds the world position, speed, facing flags and destroyed state shared by every game object.
 * The shared static offset is the horizontal scroll: subtracting it from world x gives screen x
 * for movable objects. World bounds come from Radar and decide when an object is out and whether
 * it shows on the radar.
 */
package com.belvevo.defender;

import android.graphics.Canvas;

public class MovingObject  {
	protected float x, y;
	protected float xSpeed, ySpeed;
	protected float angle;
	
	protected boolean movable = true;
	private boolean up, right;
	
	protected long destroyTime;
	protected boolean destroyed;	
	/**
	 * One scroll value shared by all objects; Player.move updates it as the view follows the
	 * player.
	 */
	protected static float offset;
	
	/**
	 * Distance moved scales with elapsed time: xSpeed 1.5 with elapsed time 20 adds 30 to x.
	 */
	public void move(GameTime gt) {		
		if (canMoveX())
			x += xSpeed * gt.getElapsedTime();
		if (canMoveY())
			y += ySpeed * gt.getElapsedTime();
	}
	
	public static void setOffset(float of) {    	
    	offset = of;
	}
	
	public static float getOffset() {    	
		return offset;
	}
    
    public static void resetOffset() {
    	offset = 0;
    }
	
	public float getRenderX() {
		// Non-movable objects already store screen coordinates, so the scroll is not applied to
		// them.
		return movable ? x - offset : x;
	}
	
	public void destroy() {  
		destroyTime = System.currentTimeMillis();
		destroyed = true;  
	}
	
	public boolean isDestroyed() {
		return destroyed;
	}

	protected boolean canMoveX() {
		return true;
	}
	
	
	protected boolean canMoveY() {
		return true;
	}

	public float getX(){return x;}
	public float getY(){return y;}
	
	public void setX(float v) {x = v;}
	public void setY(float v) {y = v;}
	
	public void setXSpeed(float s) {
		xSpeed = s;	
	}
	
	public float getXSpeed() {
		return xSpeed;	
	}
	
	public void setYSpeed(float s) {
		ySpeed = s;	
	}	
	
	public void setAngle(float a) {		
		angle = a;
	}
	
	public void turnRight() {
		right = true;		
	}
	
	public void turnLeft() {
		right = false;		
	}
	
	public void turnUp() {
		up = true;		
	}
	
	public void turnDown() {
		up = false;		
	}
	
	public boolean isUp() {
		return up;		
	}
	
	public boolean isTurnedRight() {
		return right;		
	}
	
	/**
	 * True when the position lies outside any of the four world bounds reported by Radar.
	 */
	public boolean isOut() {
		return x < Radar.getWorldStartX() || x > Radar.getWorldEndX() ||
			y < Radar.getWorldStartY() || y > Radar.getWorldEndY();
	}
	
	/**
	 * Uses world x, not render x, so the radar dot does not depend on scrolling; destroyed or
	 * out-of-world objects are not shown.
	 */
	protected void drawOnRadar(Canvas c) {
		if (!isDestroyed() && !isOut())
			c.drawCircle(Radar.getInstance().translateX((int)getX()), Radar.getInstance().translateY((int)getY()), 2, Radar.objectPaint);
	}
	
	
	
	public static  float getDistance(float x1, float y1, float x2, float y2) {
		return  (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1)  * (y2 - y1));
	}
}
