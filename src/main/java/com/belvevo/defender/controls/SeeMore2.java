/*
 * Draws a second promotional button from the kungfu drawable, with no label. Pressing it opens a
 * store details page through the activity held by SeeMoreButton. The image is decoded once into a
 * static field shared by all instances. With no activity set, a press does nothing, and any
 * exception from starting the activity is ignored.
 */
package com.belvevo.defender.controls;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.belvevo.defender.R;

public class SeeMore2 extends SeeMoreButton {

	private static BitmapDrawable img;
	
	@Override
	protected void performAction() {
		if (mainAct != null)
			try {
				Intent goToMarket = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse("market://details?id=com.example.kungfu"));
				mainAct.startActivity(goToMarket);
			} catch (Exception e) {
			}
	}

	@Override
	protected BitmapDrawable getImage() {
		if (img == null)
			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.kungfu, options));
		return img;
	}

	@Override
	protected String getText() {
		return "";
	}
}
