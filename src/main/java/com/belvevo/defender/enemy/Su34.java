/*
 * A faster Su24 variant that starts in the top third of the screen, retargets heights across a
 * wider range and drops laser bombs at close range.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;

public class Su34 extends Su24 {
	
	private static BitmapDrawable img1;
	private static BitmapDrawable img1_r;
	
	
	public Su34(){
		defaultXSpeed = 4f;		
		if(img1 == null){
    		img1 = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.su34, options));
    		img1_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.su34_r, options));
    	}
		// Repositioned after defaultXSpeed is raised to 4, then y is set randomly in [0, H/3).
		setInitialPosition();
		setY((int) (Math.random()*Game.getScreenHeight()/3));
	}
	
	@Override
	protected BitmapDrawable getImage(){		
		return isTurnedRight()?img1_r:img1;
	}
	
	@Override
	public void useWeapon(){		
		// Fires every 700 ms, but only within a quarter screen width of the target.
		if(System.currentTimeMillis() - lastFireTime > 700 
				&& Math.abs(getTargetCenterX() - getCenterX()) < Game.getScreenWidth()/4 ){
			new LaserBomb(getCenterX(), getY()+getHeight(), getXSpeed()/1.5f, isTurnedRight());			
			lastFireTime = System.currentTimeMillis();	
		}
	}	
	
	@Override
	protected void changeHeight(){
		// super.changeHeight stamps lastHeightChange; its height is then replaced by one in [-H/2,
		// H/2).
		super.changeHeight();
		newHeight = (int) (Math.random()*Game.getScreenHeight()-Game.getScreenHeight()/2);
	}

}
