/*
 * Supplies one flickering flame image for every caller. The six frames load on the first call, and
 * a new frame is picked at random at most once per 100 ms. All state is static, so every flame
 * shows the same frame at the same moment.
 */
package com.belvevo.defender.efects;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.ImageObject;
import com.belvevo.defender.R;

/**
 * Пламя
 * 
 */
public class Fire {
	private static BitmapFactory.Options options = new BitmapFactory.Options();
	private static BitmapDrawable img1;
	private static BitmapDrawable img2;
	private static BitmapDrawable img3;
	private static BitmapDrawable img4;
	private static BitmapDrawable img5;
	private static BitmapDrawable img6;
	
	private static BitmapDrawable current;
	
	/**
	 * Время послденей смены картинки
	 */
	private static long lastChangeTime;
	
	public static BitmapDrawable getImage() {
		if(img1 == null) {
			img1 = new BitmapDrawable(BitmapFactory.decodeResource(ImageObject.res, R.drawable.f1, options));
			img2 = new BitmapDrawable(BitmapFactory.decodeResource(ImageObject.res, R.drawable.f2, options));
			img3 = new BitmapDrawable(BitmapFactory.decodeResource(ImageObject.res, R.drawable.f3, options));
			img4 = new BitmapDrawable(BitmapFactory.decodeResource(ImageObject.res, R.drawable.f4, options));
			img5 = new BitmapDrawable(BitmapFactory.decodeResource(ImageObject.res, R.drawable.f5, options));
			img6 = new BitmapDrawable(BitmapFactory.decodeResource(ImageObject.res, R.drawable.f6, options));
			current = img3;
		}
		
		// lastChangeTime starts at 0, so the first call picks a frame at once.
		if(System.currentTimeMillis() - lastChangeTime > 100) {
			
			// Math.round gives 0 to 10, and 1 through 9 each come up 10% of the time. 0 and 10 (5%
			// each) match no case and keep the current frame. So img1 to img3 each get 20% and
			// img4 to img6 each get 10%.
			int i = (int) Math.round(Math.random() * 10);
			
			switch(i) {
			case 1: current = img1; break;
			case 2: current = img2; break;
			case 3: current = img3; break;
			case 4: current = img4; break;
			case 5: current = img5; break;
			case 6: current = img6; break;
			case 7: current = img1; break;
			case 8: current = img2; break;
			case 9: current = img3; break;
			}
			
			lastChangeTime = System.currentTimeMillis();
		}
		
		return current;
	}
}
