/*
 * Provides the on-screen fire button as a single shared image pinned to the bottom-right corner of
 * the screen. getInstance builds it on first use, so the screen size in Game must already be set
 * by then. The touch handling calls onTouch with each touch point, and it starts a shot only while
 * a level is in play.
 */
package com.belvevo.defender;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.belvevo.defender.levels.Level;

public class FireControl extends ImageObject
{
	private static FireControl instance;
	
	protected FireControl()
	{
		movable = false;
		displayOnRadar = false;
		images.add(new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.fc)));
		// Right-aligns the button and lifts it 2 px off the bottom, e.g. on a 1280x720 screen with
		// a 100x80 image it sits at (1180, 638).
		setX(Game.getScreenWidth()-getWidth());
		setY(Game.getScreenHeight() - getHeight()-2);
	}
	
	public static FireControl getInstance()
	{
		if(instance == null)
			instance = new FireControl();
		return instance;
	}
	
	public boolean onTouch(View v, int x, int y)
	{
		
		boolean result = false;
		if(Level.isPlay())
		{
			// A touch while the player is already firing is ignored and returns false, so the
			// caller passes that point on to the other controls.
			if(!Game.getPlayer().isFire() && isHitEvent(x, y))
			{
				Game.getPlayer().setFire();
				result = true;
			}
		}
		return result;
	}
	
	protected static int radius = 50;
	protected boolean isHitEvent(int x, int y)
	{
	 
		return isHit(x, y);
	}
	
	/**
	 * Bounds are inclusive on all four edges, so a touch exactly on the image border counts as a
	 * hit.
	 */
	protected boolean isHit(float hitX, float hitY)
	{
		if(hitX >= getX() && hitX <= getX() + getWidth() &&
				hitY >= getY()  && hitY <= getY() + getHeight())
			return true;
		return false;
	}
}
