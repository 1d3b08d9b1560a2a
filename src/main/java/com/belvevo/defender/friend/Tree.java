/*
 * A non-destructible background object with a randomly chosen tree image that is not drawn on the
 * radar.
 */
package com.belvevo.defender.friend;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;
import com.belvevo.defender.StaticObject;

public class Tree extends StaticObject {
	private BitmapDrawable img;
	
	public Tree(){
		// The chances come out as: tree1 0.3 + 0.0105 ≈ 0.31, tree2 0.35, tree3 0.245 and tree4
		// 0.0945.
		if(Math.random() > 0.7f){
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tree1, options));
		}else{
			if(Math.random() > 0.5f){
				img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tree2, options));
			}else{
				if(Math.random() > 0.3f){
					img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tree3, options));
				}else{
					if(Math.random() > 0.1f){
						img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tree4, options));
					}else{
						// Reached only when every roll fails, about 1% of the time.
						img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.tree1, options));
					}
				}
			}
		}
	}
	
	@Override
	public boolean isDestructable(){
		return false;
	}
	
	@Override
	protected BitmapDrawable getImage() {
		return img;
	}
	@Override
	protected void drawOnRadar(Canvas c){
		//do nothing
	}
}
