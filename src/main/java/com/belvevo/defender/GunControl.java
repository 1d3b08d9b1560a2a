/*
 * Acts as the view's single touch listener and also draws the gun-aim slider. Init must run before
 * any touch is handled or any drawing happens, and each call reloads the images. onTouch routes by
 * game state. In the menu it passes events to Menu. During the intro it starts play after one
 * second. In play it sends each pointer to the slider, or else to the fire, left and right
 * controls in that order. In every non-menu state it also passes the event to any enabled level
 * buttons. Moving the slider converts its pointer position into a gun angle on the player.
 */
package com.belvevo.defender;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.belvevo.defender.controls.Menu;
import com.belvevo.defender.controls.NextButton;
import com.belvevo.defender.controls.ToMenuButton;
import com.belvevo.defender.controls.TryButton;
import com.belvevo.defender.levels.Level;

public class GunControl extends ImageObject implements View.OnTouchListener
{
	private boolean initialized = false;
	private static GunControl instance;
	
	private GunControl()
	{
	}
	
	public void Init()
	{
		movable = false;
		displayOnRadar = false;
		setX(30);
		pointerX = 40;
		// Anchors the slider 30 px above the bottom edge and starts the pointer 10 px inside its
		// left edge.
		setY(Game.getScreenHeight() - 30);
		
		// Clearing first keeps repeated Init calls from stacking duplicate images; index 0 is the
		// slider and index 1 the pointer.
		images.clear();
		images.add(new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.control)));
		images.add(new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.pointer)));
		initialized = true;
	}
	
	private long lastEventTime;
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{	
		// Throttled events still return true, so they are consumed rather than passed on.
		boolean result = true;
		//don't process events before full initialization
		if(!initialized)
			result = false;
		//process motion events no more than one in 70ms
		else if(System.currentTimeMillis() - lastEventTime >= 70)
		{
			if(Game.currentLevel() != null && !Level.isMenu())
			{
				if(Game.currentLevel().isIntro() && Level.getTimeSinceStateChange() >= 1000)
					Game.currentLevel().startPlay();
				if(Level.isPlay())
				{
					// Only play-state touches restart the 70 ms window, so menu and button touches
					// are throttled only against the last play-state touch.
					lastEventTime = System.currentTimeMillis();
					for(int i=0;i<event.getPointerCount();i++)
					{
						float x = event.getX(i);
						float y = event.getY(i);
						
						// The hit band spans the slider's width and extends two pointer heights
						// above and below its Y, e.g. Y=690 with a 20 px pointer accepts y from
						// 650 to 730.
						if( x >= getX() && x <= getX() + getWidth() &&
								y >= (getY() - getPointerHeight()*2) && y <= (getY() + getPointerHeight()*2) )
						{
							pointerX = (int)event.getX(i);
							setGunAngle();
						}
						else if(!FireControl.getInstance().onTouch(v, (int)x, (int)y))
						{
							// The right control is tried only when neither the fire button nor the
							// left control took the point.
							if(!LeftControl.getInstance().onTouch(v, (int)x, (int)y))
								RightControl.getInstance().onTouch(v, (int)x, (int)y);
						}
					}
				}
				
				if(TryButton.getInstance().isEnabled())
					TryButton.getInstance().onTouch(v, event);
				if(NextButton.getInstance().isEnabled())
					NextButton.getInstance().onTouch(v, event);
				if(ToMenuButton.getInstance().isEnabled())
					ToMenuButton.getInstance().onTouch(v, event);
				if(Level.seeMore != null && Level.seeMore.isEnabled())
					Level.seeMore.onTouch(v, event);
			}
			else
				Menu.getInstance().onTouch(v, event);
		}
		return result;
	}
	
	public static GunControl getInstance()
	{
		if(instance == null)
			instance = new GunControl();
		return instance;
	}
	
	/**
	 * Static, so the pointer position survives Init calls even though Init resets it to 40.
	 */
	private static int pointerX;
	@Override
	public void draw(Canvas c) 
	{
		if(initialized)
		{
			super.draw(c);
			// Centres the pointer image horizontally on pointerX and raises it by a quarter of its
			// height above the slider's Y.
			c.drawBitmap(images.get(1).getBitmap(), pointerX - getPointerWidth()/2, getY()-getPointerHeight()/4, p);
		}
	}
	
	
	private int getPointerHeight()
	{
		// Returns 0 before Init or without a pointer image, which collapses the touch band to the
		// slider's Y line.
		return initialized && images.size()>1 ? images.get(1).getBitmap().getHeight() : 0;
	}
	
	private int getPointerWidth()
	{
		return initialized && images.size()>1 ? images.get(1).getBitmap().getWidth() : 0;
	}

	private void setGunAngle()
	{
		float l = pointerX - getX();
		// Maps the slider linearly onto 180 to 360 degrees: the left edge gives 180, the right
		// edge 360, and with a width of 200, a pointer 50 px in gives 180*50/200+180 = 225.
		float angle = 180f * l / getWidth() +180f; 
		Game.getPlayer().setGunAngle(angle);
	}
}
