/*
 * Singleton touch button placed at the left edge near the bottom of the screen; a touch inside it
 * starts the player moving left.
 */
package com.belvevo.defender;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class LeftControl extends FireControl
{
	private static LeftControl instance;
	
	protected LeftControl() {
		setX(0);
		// getHeight here measures whatever image images holds at this moment, before the list is
		// replaced with the arrow bitmap.
		setY(Game.getScreenHeight() - getHeight() * 2 - 15);
		images.clear();
		images.add(new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.l)));
	}
	
	public static LeftControl getInstance() {
		if (instance == null) instance = new LeftControl();
		return instance;
	}
	
	@Override
	public boolean onTouch(View v, int ex, int ey) {	
		if (isHitEvent(ex, ey)) {    					
			Game.getPlayer().moveLeft();				
			return true;
		}	

		return false;
	}
}
