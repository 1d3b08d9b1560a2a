/*
 * Draws the minimap as a translucent rounded box centred near the top of the screen, and maps
 * world coordinates into it. The world spans three screen widths horizontally, from minus one
 * width to two widths, and two screen heights vertically, from minus one height to the ground
 * line. One shared instance computes the box from the screen size on the first getInstance call,
 * so the screen size must be known before then.
 */
package com.belvevo.defender;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class Radar {
	private static Radar instance=null;
	private static int l,t,r,b,width,height;
	private static Paint p=new Paint();
	public static Paint objectPaint=new Paint();
	public static int getWorldCenter(){
		// For a screen width of 800, this gives 1600 + (-2400)/2 = 400, which is the middle of the
		// world span.
		return getWorldEndX()+(getWorldStartX()-getWorldEndX())/2;
	}
	
	public static int getWorldStartX(){
		return Game.getScreenWidth()*-1;
	}
	public static int getWorldEndX(){
		return Game.getScreenWidth()*2;
	}
	public static int getWorldStartY(){
		return Game.getScreenHeight()*-1;
	}
	public static int getWorldEndY(){
		return Game.getScreenHeight();
	}
	
	public int translateX(int in){
		// Scales linearly into the box. For example, with a width of 600 the box is 100 wide and l
		// is 250, so x=-600 maps to 250 and x=1200 maps to 250+1800*100/1800=350.
		return l+(in-getWorldStartX())*width/(getWorldEndX()-getWorldStartX());
	}
	public int translateY(int in){
		return t+(in-getWorldStartY())*height/(getWorldEndY()-getWorldStartY());
	}
	private Radar(){
		objectPaint.setColor(Color.WHITE);
		width=Game.getScreenWidth()/6;
		height=Game.getScreenHeight()/7;
		l=Game.getScreenWidth()/2-width/2;
		r=l+width;
		t=5;
		b=t+height;
	}
	public static Radar getInstance(){
		if(instance==null){
			instance=new Radar();
		}
		return instance;
	}
	public void draw(Canvas c){
		// The alpha byte 0x50 makes the fill partly see-through over the scene.
		p.setColor(0x506bff68);
		RectF rc=new RectF(l,t,r,b);
		c.drawRoundRect(rc,3,3,p);
	}
}
