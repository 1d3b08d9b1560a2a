/*
 * Resolves a string, a drawable and the main layout through the R ids, checking the text, the
 * drawable's unscaled 80 x 40 size, and that the layout inflates to a GameView with id deep.
 */
package com.belvevo.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void resourcesResolveByTheIdsOfRJava() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals("Play", c.getText(R.string.play));
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Without this, density scaling could change the decoded size.
		o.inScaled = false;
		Bitmap player = BitmapFactory.decodeResource(c.getResources(), R.drawable.player, o);
		assertEquals(80, player.getWidth());
		assertEquals(40, player.getHeight());
		View v = LayoutInflater.from(c).inflate(R.layout.main, null);
		assertTrue(v instanceof GameView);
		assertEquals(R.id.deep, v.getId());
	}
}
