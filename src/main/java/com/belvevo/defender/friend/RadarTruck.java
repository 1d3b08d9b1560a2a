/*
 * A stationary radar truck with 20 energy.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;
import com.belvevo.defender.StaticObject;

public class RadarTruck extends StaticObject {
	private static BitmapDrawable img;
	
	public RadarTruck(){
		// Each construction decodes the image again into the shared static field.
		img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.radar_truck, options));
	}

	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
	
	@Override
	protected int getMaxEnergy(){
		return 20;
	}
	

}
