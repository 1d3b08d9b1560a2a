/*
 * Draws a promotional menu button from the sub drawable, with no label. Pressing it opens a store
 * details page through a statically held activity, and any exception from the launch is ignored.
 * Its number 0 is never used, because performAction is overridden.
 */
package com.belvevo.defender.controls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.belvevo.defender.R;

public class SeeMoreButton extends MenuButton {

	private static BitmapDrawable img;
	
	protected static Activity mainAct;
	
	public SeeMoreButton() {
		super(0, 1, 1);
	}

	@Override
	protected String getText() {
		return "";
	}

	/**
	 * Sets the activity for every see-more button, SeeMore2 included, since both read this one
	 * protected static field.
	 */
	public static void setActivity(Activity act) {
		mainAct = act;
	}
	
	@Override
	protected void performAction() {
		if (mainAct != null)
			try {
				Intent goToMarket = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse("market://details?id=com.example.submarine"));
				mainAct.startActivity(goToMarket);
			} catch (Exception e) {
			}
	}

	@Override
	protected BitmapDrawable getImage() {
		if (img == null)
			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.sub, options));
		return img;
	}
}
