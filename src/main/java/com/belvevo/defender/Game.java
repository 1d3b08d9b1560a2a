/*
 * Holds game-wide state in static fields: the screen size, the ground line, the single Player, the
 * current Level and the highest level reached. init is the setup entry point and must run before
 * the player or screen size are read, since both stay 0 or null until then. Level switching works
 * only through setLevel, and start forwards to whichever level is current at that moment.
 */
package com.belvevo.defender;

import android.content.Context;

import com.belvevo.defender.controls.Menu;
import com.belvevo.defender.levels.Level;

public class Game
{
	private static boolean initialized = false;
	private static Level currentLevel;
	private static Player player;
	private static int maxLevel = 1;
	
	
	private static int width, height, grnd;
	public static void init( Context context, int w, int h)
	{	
		// Sound setup runs on every call, even when the rest of init is skipped.
		Sound.init(context);
		// Setup runs once and only for landscape sizes; a portrait call such as w=720, h=1280
		// leaves everything unset, so a later landscape call can still initialize.
		if(!initialized && h < w)
		{
			MovingObject.resetOffset();
			width = w;
			height = h;
			Level.scaleBackground(context, width, height);
			// Places the player at the horizontal centre, e.g. x=640 for width 1280, standing on
			// the ground value held at this point.
			player = new Player(width/2, getGround());
			
			initialized = true;
			
			Level.setMenu();
			Menu.getInstance().refresh();
		}
	}
	
	public static void start()
	{
		if(currentLevel != null)
			currentLevel.start();
	}
	
	public static int getScreenWidth()
	{
		return width;
	}
	
	public static int getScreenHeight()
	{
		return height;
	}
	
	public static Level currentLevel()
	{
		return currentLevel;
	}
	
	public static void setLevel(Level l)
	{
		currentLevel = l;
	}
	
	public static Player getPlayer()
	{
		return player;
	}
	
	public static int getGround()
	{
		return grnd;
	}
	
	public static void setGround(int y)
	{
		grnd = y;
	}
	
	public static int getMaxLevel()
	{
		return maxLevel;
	}
	
	public static void setMaxLevel(int ml)
	{
		maxLevel = ml;
	}
}
