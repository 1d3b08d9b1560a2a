/*
 * A ground vehicle that enters at the right end of the world and moves left along the ground.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.StaticObject;

public class Tiger extends StaticObject {
	
	private static BitmapDrawable img;
	
	public Tiger(){
	
		if(img == null){
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tiger, options));			
		}		
		
		setXSpeed(-1);
		setX(Radar.getWorldEndX());
		// The image is assigned before this; y is the ground line minus its height.
		setY(Game.getGround() - getHeight());	
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
	
	
	

}
