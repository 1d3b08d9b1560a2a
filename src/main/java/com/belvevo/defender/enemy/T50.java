/*
 * A Yak variant that fires guided missiles from medium range, stays hidden from the radar and
 * reports its destruction to an optional StatusCounter. It keeps Yak's steering but replaces the
 * weapon entirely, so it never falls back to bombs or rockets.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Sound;
import com.belvevo.defender.levels.StatusCounter;

public class T50 extends Yak {
	
	private static BitmapDrawable img;
	private static BitmapDrawable img_r;
	private StatusCounter counter;

	public T50(StatusCounter sc){		
		counter = sc;
		defaultXSpeed = 4f;		
		if(img == null){
    		img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.t50, options));
    		img_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.t50_r, options));
    	}		
	}
	
	@Override
	protected BitmapDrawable getImage(){		
		return isTurnedRight()?img_r:img;
	}
	
	@Override
	protected void changeHeight(){
		super.changeHeight();		
		// Range is [-2H/3, H/3); with H = 900 that is -600 to 299.
		newHeight = (int) (Math.random()*Game.getScreenHeight() - Game.getScreenHeight()/1.5);
	}
	@Override
	protected void drawOnRadar(Canvas c){
		//not shown on radar
	}
	
	@Override
	public void destroy(){
		// The counter is bumped after the base destroy and only when one was supplied.
		super.destroy();
		if(counter != null){
			counter.incCount();
		}
	}
	@Override
	public void useWeapon(){
		// Needs facing the target, a 3 s cooldown and horizontal distance in (W/3, W/2]: for W =
		// 1200, between 401 and 600 px.
		if(isTurnedToTarget() && System.currentTimeMillis() - lastFireTime > 3000	 
					&& (Math.abs(getTargetCenterX() - getCenterX()) <= Game.getScreenWidth()/2 
							&& Math.abs(getTargetCenterX() - getCenterX()) > Game.getScreenWidth()/3)){
			// The missile receives the target object as well as its centre coordinates.
			new Missile(getCenterX(), getCenterY(), getTargetCenterX(), getTargetCenterY(), getTarget());
			lastFireTime = System.currentTimeMillis();
			// The missile sound plays only when the launcher is on screen.
			if(isVisible()){
				Sound.playMissile();
			}
		}
	}
	
}
