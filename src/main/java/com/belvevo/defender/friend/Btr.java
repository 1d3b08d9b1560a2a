/*
 * A ground vehicle that enters at the right end of the world and moves left along the ground, with
 * 8 energy.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.StaticObject;

public class Btr extends StaticObject {
	private static BitmapDrawable img;
	
	public Btr(){		
		if(img == null){
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.btr, options));			
		}		
		
		setXSpeed(-1);
		setX(Radar.getWorldEndX());
		// The image is assigned before this, and y is the ground line minus the vehicle's height.
		setY(Game.getGround() - getHeight());		
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
	@Override
	protected int getMaxEnergy(){
		return 8;
	}
	

}
