/*
 * A slow, tougher bomber built on Yak that keeps a fixed height target and drops big bombs near
 * its target, reporting destruction to an optional counter.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.levels.StatusCounter;

public class Tu extends Yak {
	
	private static BitmapDrawable img1;
	private static BitmapDrawable img1_r;
	private StatusCounter counter;
	
	public Tu(StatusCounter sc){
		counter = sc;
		defaultXSpeed = 2.5f;
		if(img1 == null){
    		img1 = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tu, options));
    		img1_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tu_r, options));
    	}
		// Set after the Su24 constructor's value of 20, so a Tu starts with 30.
		energy = 30;
	}
	
	@Override
	protected void changeHeight(){}
	
	@Override
	protected BitmapDrawable getImage(){
		return isTurnedRight()?img1_r:img1;
	}
		
	@Override
	public void useWeapon(){
		// A 20% roll per call, facing the target, the target centre within W/2 of the plane's x,
		// and an 800 ms cooldown; Yak's rocket fallback is not used.
		if(Math.random() < 0.2 && isTurnedToTarget() && Math.abs(getTargetCenterX() - getX()) < Game.getScreenWidth()/2 
				&& System.currentTimeMillis() - lastFireTime > 800){
			new BigBomb(getCenterX(), getY()+getHeight(), getXSpeed()/1.5f, isTurnedRight());	
			lastFireTime = System.currentTimeMillis();
		}
	}
	
	@Override
	public void destroy(){
		super.destroy();
		if(counter != null){
			counter.incCount();
		}
	}

}
