package com.belvevo.defender.efects;

import java.util.ArrayList;

public class ExplosionPoint {
	public float x;
	public float y;
	public float v; // скорость падения
	public float vx; // скорость разлета по x
	public int c;
	public float r;
	
	/**
	 * Opacity. Trail dots are dropped once it falls to 0.
	 */
	public int alfa = 255;
	/**
	 * Trail dots left behind by this point.
	 */
	public ArrayList<ExplosionPoint> subPoints = new ArrayList<ExplosionPoint>();
	
	public boolean movable;
	
	// время создания
	public long time;
	
	public boolean used;
}
