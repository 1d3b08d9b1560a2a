/*
 * Tracks frame timing for the game loop. SetNewTick is meant to run once per frame: it advances a
 * fixed-step clock and records the wall-clock moment of the frame. getElapsedTime then measures
 * real time since that moment, scaled into tick units.
 */
package com.belvevo.defender;

public class GameTime
{
	// ------------------------------------------------------------------------
	// member variable definitions

	private long totalMilliSeconds;
	private float elapsedMilliSeconds;
	private long lastUpdate;

	// ------------------------------------------------------------------------
	// constructors

	public GameTime()
	{
		elapsedMilliSeconds = 0;
	}

	// ------------------------------------------------------------------------
	// public methods

	public void Reset()
	{
		totalMilliSeconds = System.currentTimeMillis();
	}

	public final static double TICK = 1000/30.0;
	public void SetNewTick()
	{
		// The compound assignment narrows the sum back to long, so each call adds 33 rather than
		// 33.33, e.g. 1000 becomes 1033.
		totalMilliSeconds += TICK;
		
		long now = System.currentTimeMillis(); 
		// The first call only records the timestamp, because there is no earlier frame to measure
		// against.
		if(lastUpdate > 0)
			elapsedMilliSeconds = now - lastUpdate;
		lastUpdate = now;
	}

	/**
	 * @return time passed since last frame, in ticks, multiplied by 3
	 */
	public float getElapsedTime()
	{
		long d = System.currentTimeMillis() - lastUpdate;
		// Example: 50 ms since the last tick gives 3*50/33.33 = 4.5.
		return 3 * d / (float) TICK;
		
	}

	public long getCurrentTimeMillis()
	{
		return totalMilliSeconds;
		}
}
