/*
 * A touch button at the bottom-right that moves the player right. It reuses LeftControl's size,
 * resources and hit test, but places itself at the right edge and uses its own image.
 */
package com.belvevo.defender;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class RightControl extends LeftControl{
	private static RightControl instance=null;
	private RightControl(){
		super();
		setX(Game.getScreenWidth()-getWidth());
		setY(Game.getScreenHeight()-getHeight()*2-15);
		// Clears the list before adding, so only this control's drawable is left in it.
		images.clear();
		images.add(new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.r)));
	}
	public static RightControl getInstance(){
		if(instance==null){
			instance=new RightControl();
		}
		return instance;
	}
	public boolean onTouch(View v, int mx, int my){
		// Reports true only for hits, so a caller can tell when the touch was consumed.
		boolean result=false;
		if(isHitEvent(mx, my)){
			Game.getPlayer().moveRight();
			result=true;
		}
		return result;
	}
}
