/*
 * A turret attached to the player. While intact, it reports the player's position shifted right by
 * a fifth of the player's width. When destroyed, it fixes its current screen x and falls away,
 * drifting sideways until its bottom reaches the ground. reset clears the destroyed state so it
 * follows the player again.
 */
package com.belvevo.defender;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class Turret extends ImageObject{
	public static final byte LEFT=0;
	public static final byte CENTER=1;
	public static final byte RIGHT=2;
	private byte position;
	private static BitmapDrawable turretImg;
	private static BitmapDrawable turretImg_c;
	private static BitmapDrawable turretImg_r;
	private int screenX;
	public Turret(){
	}
	public void setPosition(byte p){
		position=p;
	}
	protected BitmapDrawable getImage(){
		if(turretImg==null){
			// The turret bitmaps are static and decoded on the first call, so every turret shares
			// them.
			turretImg=new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.turret,options));
			turretImg_r=new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.turret_r,options));
		}
		// RIGHT selects the second image, and every other position gets the default one.
		if(position==RIGHT){
			return turretImg_r;
		}
		return turretImg;
	}
	public float getRenderX(){
		if(!isDestroyed()){
			return Game.getPlayer().getRenderX()+Game.getPlayer().getWidth()/5;
		}
		// After destruction, the turret stops tracking the player and uses the x captured in
		// destroy, which draw then moves.
		return screenX;
	}
	public float getX(){
		return Game.getPlayer().getX()+Game.getPlayer().getWidth()/5;
	}
	public void draw(Canvas c){
		if(destroyed&&getY()+getHeight()<Game.getGround()){
			float inc=0;
			if(destroyTime>0){
				// The increment grows with the time since destruction, at 0.2 per second. For
				// example, two seconds after destruction it adds 0.4 to the vertical speed on each
				// frame.
				inc=0.2f*(System.currentTimeMillis()-destroyTime)/1000f;
			}
			setYSpeed(ySpeed + inc);
			setY(getY()+ySpeed);
			screenX+=getXSpeed();
		}		
		super.draw(c);
	}
	public void destroy(){
		if(!destroyed){
			screenX=(int)getRenderX();
			// A negative start speed makes the turret pop upward before gravity pulls it down.
			setYSpeed(-3);
			// The sideways speed falls between 0.5 and 1.5 px per frame, and it is flipped to the
			// left about 60% of the time.
			setXSpeed(0.5f+(float)Math.random());
			if(Math.random()>0.4){
				setXSpeed(-1*getXSpeed());
			}
			super.destroy();
		}
	}
	public void reset(){
		// Only the destroyed flag and destroyTime are cleared; y and the speeds keep their last
		// values.
		destroyed=false;
		destroyTime=0;
	}
}
