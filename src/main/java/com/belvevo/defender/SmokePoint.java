/*
 * A single smoke puff. Each puff starts within three pixels left or right of the given point. It
 * grows its radius and rises while its caller keeps invoking the two update methods, and it
 * throttles each step by wall-clock time rather than by frame count.
 */
package com.belvevo.defender;

public class SmokePoint {
	public SmokePoint(int x,int y){
		if(Math.random()>0.5){
			// (int)(Math.random()*4) yields 0 to 3, so the offset is at most three pixels either
			// way.
			this.x=(int)(Math.random()*4)+x;
		}else{
			this.x=x-(int)(Math.random()*4);
		}
		this.y=y;
		radius=5;
		time=System.currentTimeMillis();
		this.lastUpdate=time;
	}
	public SmokePoint(int x,int y,int r){
		if(Math.random()>0.5){
			this.x=(int)(Math.random()*4)+x;
		}else{
			this.x=x-(int)(Math.random()*4);
		}
		this.y=y;
		radius=r;
		time=System.currentTimeMillis();
		this.lastUpdate=time;
	}
	public int x;
	public int y;
	public int radius;
	private long lastUpdate;
	private long lastMove;
	public long time;
	public int alfa;
	public void incRadius(){
		// The 200–250 ms threshold is drawn fresh on every call, so growth timing jitters between
		// puffs.
		if(System.currentTimeMillis()-lastUpdate>200+Math.random()*50){
			radius++;
			lastUpdate=System.currentTimeMillis();	
		}
	}
	public void moveUp(){
		// This moves up one pixel at most every 10–20 ms, however often it is called.
		if(System.currentTimeMillis()-lastMove>10+Math.random()*10){
			y--;
			lastMove=System.currentTimeMillis();
		}		
	}
}
