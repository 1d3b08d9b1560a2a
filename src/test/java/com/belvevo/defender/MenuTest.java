/*
 * Taps the menu drawn in one held frame: level buttons, Play and the see-more buttons. Taps count
 * only after the menu has shown for a second, so each test ages Menu's enabledTime first.
 */
package com.belvevo.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.belvevo.defender.controls.Menu;
import com.belvevo.defender.levels.Level;
import com.belvevo.defender.levels.Level1;
import com.belvevo.defender.levels.Level3;

import org.junit.Before;
import org.junit.Test;

public class MenuTest extends GameTest {
	@Before
	public void showMenu() {
		holdFrames();
		frame();
	}

	@Test
	public void aLevelButtonStartsItsLevelOnceTheMenuHasShownForASecond() throws Exception {
		// Inside the first second the tap is ignored.
		phone.tap(185, 175);
		assertTrue(Level.isMenu());

		age(Menu.class, Menu.getInstance(), "enabledTime", 1000);
		// Level buttons are 100 px wide and start at x 135 + (n - 1) * 110: x 295 is on level 2,
		// which is locked while the highest level is 1.
		phone.tap(295, 175);
		assertTrue(Level.isMenu());
		phone.tap(185, 175);
		assertTrue(Game.currentLevel() instanceof Level1);
		assertTrue(Game.currentLevel().isIntro());
	}

	@Test
	public void levelsAboveTheHighestReachedAreGreyAndPlayStartsTheHighest() throws Exception {
		Game.setMaxLevel(3);
		frame();
		// With the highest level 3, the third button (x 355) is white and the fourth (x 465) grey.
		assertEquals(Color.WHITE, textColour(135 + 2 * 110, 150));
		assertEquals(Color.GRAY, textColour(135 + 3 * 110, 150));

		age(Menu.class, Menu.getInstance(), "enabledTime", 1000);
		// x 515 is on the locked level 4 button, so the menu stays.
		phone.tap(515, 175);
		assertTrue(Level.isMenu());
		// Play starts the highest level reached, here 3.
		phone.tap(400, 455);
		assertTrue(Game.currentLevel() instanceof Level3);
	}

	@Test
	public void theSeeMoreButtonsOpenTheStorePage() throws Exception {
		age(Menu.class, Menu.getInstance(), "enabledTime", 1000);
		phone.tap(550, 455);
		assertStorePage("market://details?id=com.example.submarine");
		phone.tap(680, 455);
		assertStorePage("market://details?id=com.example.kungfu");
		assertTrue(Level.isMenu());
	}

	private void assertStorePage(String uri) {
		// Each tap must have started exactly one ACTION_VIEW activity with the given data; the
		// second read finds none left.
		Intent shown = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shown.getAction());
		assertEquals(uri, shown.getDataString());
		assertNull(shadowOf(phone.activity).getNextStartedActivity());
	}

	/** White or grey: whichever the text on the 100 x 50 button at (x, y) is drawn in. */
	private int textColour(int x, int y) {
		int white = 0, grey = 0;
		for (int i = x; i < x + 100; i++)
			for (int j = y; j < y + 50; j++) {
				if (screen.getPixel(i, j) == Color.WHITE) white++;
				if (screen.getPixel(i, j) == Color.GRAY) grey++;
			}
		// Exactly one of the two colours may appear in the button, or the assertion fails.
		assertTrue(white == 0 ^ grey == 0);
		return white > grey ? Color.WHITE : Color.GRAY;
	}
}
