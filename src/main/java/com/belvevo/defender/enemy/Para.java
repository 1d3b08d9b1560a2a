/*
 * A parachute sprite placed centred above its owner and hidden from the radar. The flag picks the
 * second image when true.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.ImageObject;
import com.belvevo.defender.R;

public class Para extends ImageObject {

	private static BitmapDrawable img;
	private static BitmapDrawable img2;
	private boolean isMan;
	
	public Para(ImageObject owner, boolean m) {
		super();
		isMan = m;
		if (img == null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.para, options));
			img2 = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.para2, options));
		}
		// The position is fixed here from the owner's current place.
		setX(owner.getCenterX() - getWidth() / 2);
		setY(owner.getY() - getHeight());
		displayOnRadar = false;
	}

	protected BitmapDrawable getImage() {
		return isMan ? img2 : img;
	}
	
}
