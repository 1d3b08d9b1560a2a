package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;
import com.belvevo.defender.levels.StatusCounter;

/**
 * A Truck variant with its own image and 9 energy; counting goes through Truck's counter, passed
 * on by super(sc).
 */
public class Typhun extends Truck {
	
	private static BitmapDrawable img;
	
	public Typhun(StatusCounter sc){
		super(sc);
		if(img == null){
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.taifun, options));			
		}		
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
	
	@Override
	protected int getMaxEnergy(){
		return 9;
	}
	

}
