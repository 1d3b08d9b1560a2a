/*
 * A heavier bomb that keeps Bomb's accelerating fall and ground detonation but deals ten damage
 * and draws its own left- and right-facing bitmaps.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.R;

public class BigBomb extends Bomb {

	private static BitmapDrawable img, img_r;

	public BigBomb(float bx, float by, float xSp, boolean right) {
		super(bx, by, xSp, right);
		damage=10;
		// The bitmaps are static, so they are decoded once on first construction and shared by
		// every instance.
		if (img==null) {
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bb, options));
			img_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.bb_r, options));		
		}
	}

	@Override
	protected BitmapDrawable getImage() {		
		return isTurnedRight() ? img_r: img;
	}

}
