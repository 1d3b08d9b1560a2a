/*
 * A non-destructible background object drawn with a house picture, inheriting Tree's behaviour.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;

public class House extends Tree {
	private BitmapDrawable img;
	
	public House(){		
		// Tree's constructor has already decoded a random tree image, but getImage returns this
		// house image; it is decoded per instance.
		img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.house1, options));
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}

}
