/*
 * A fighter built on Su24 that fires rockets at medium range and otherwise falls back to Su24's
 * bomb logic. It also widens the height range the plane retargets to.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Sound;

public class Yak extends Su24 {
	
	private static BitmapDrawable img1;
	private static BitmapDrawable img1_r;

	
	public Yak(){
		defaultXSpeed = 3.5f;
		if(img1 == null){
    		img1 = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.yak, options));
    		img1_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.yak_r, options));
    	}
		// targetError is an inherited field; a Yak sets it to one fifth of the screen width.
		targetError = Game.getScreenWidth()/5;
	}
	
	@Override
	protected BitmapDrawable getImage(){
		return isTurnedRight()?img1_r:img1;
	}
	
	@Override
	protected void changeHeight(){
		super.changeHeight();		
		// Range is [-H/2, H/2); super.changeHeight still updates lastHeightChange first.
		newHeight = (int) (Math.random()*Game.getScreenHeight() - Game.getScreenHeight()/2);
	}


	@Override
	public void useWeapon(){
		// Rocket branch: 20% roll, facing the target, and distance from the plane's x to the
		// target centre in (W/4, W/2).
		if(Math.random() < 0.2 && isTurnedToTarget() && Math.abs(getTargetCenterX() - getX()) < Game.getScreenWidth()/2
				 && Math.abs(getTargetCenterX() - getX()) > Game.getScreenWidth()/4){
			// If the rocket test passes but the 1.5 s cooldown has not, nothing fires that call;
			// the bomb fallback runs only when the rocket test fails.
			if(System.currentTimeMillis() - lastFireTime > 1500	 ){
				Sound.playMissile();
				Rocket b = new Rocket(getCenterX(), getCenterY(), getTargetX(), getTargetCenterY());
				// The speed is set after construction, overriding the Rocket's initial speed.
				b.setSpeed(2.5f);
				lastFireTime = System.currentTimeMillis();	
			}			
		}else{
			super.useWeapon();	
		}
	}

}
