/*
 * A House variant drawn with a tower picture; House and Tree constructors also run and decode
 * their own images.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;

public class Tower extends House {
	private BitmapDrawable img;
	
	public Tower(){
		img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tower, options));
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
}
