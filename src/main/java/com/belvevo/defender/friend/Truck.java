/*
 * A ground truck that reports to an optional StatusCounter: incCount when it escapes past the
 * world's left edge, incCount2 when destroyed. It has 5 energy, and subclasses Typhun and Iscander
 * inherit this counting.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.StaticObject;
import com.belvevo.defender.levels.StatusCounter;

public class Truck extends StaticObject {
	private static BitmapDrawable img;
	private StatusCounter counter;
	
	public Truck(StatusCounter sc){
		counter = sc;
		if(img == null){
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.truck, options));			
		}		
		// Places the truck on the ground; no x position or speed is set here.
		setY(Game.getGround() - getHeight());
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
	
	@Override
	public void destroy(){
		super.destroy();
		if(counter != null){
			counter.incCount2();
		}
	}
	
	@Override
	public boolean canBeRemoved(){
		
		if(!isDestroyed() && 
				getX() <= Radar.getWorldStartX()-getWidth()){
			if(counter != null){
				counter.incCount();
			}
			return true;
		}else{					
			return super.canBeRemoved();
		}
	}
	
	@Override
	protected int getMaxEnergy(){
		return 5;
	}
	

}
