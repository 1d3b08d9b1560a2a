/*
 * A ground tank that reports to a required StatusCounter: incCount when it leaves the world
 * undestroyed, incCount2 when it is destroyed.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.StaticObject;
import com.belvevo.defender.levels.StatusCounter;

public class Tank extends StaticObject {
	private static BitmapDrawable img;
	private StatusCounter counter;
	
	public Tank(StatusCounter c){
		counter = c;
		if(img == null){
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tank, options));			
		}		
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
		
	@Override
	public boolean canBeRemoved(){
		
		if(!isDestroyed() && 
				getX() <= Radar.getWorldStartX()-getWidth()){
			counter.incCount();
			return true;
		}else{					
			return super.canBeRemoved();
		}
	}
	
	@Override
	public void destroy(){
		// Unlike Truck, the count happens before the base destroy.
		counter.incCount2();
		super.destroy();
	}

}
