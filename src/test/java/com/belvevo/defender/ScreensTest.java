/*
 * Walks the intro, failed, done and game-over screens with frames stepped by hand. The private
 * timers of Level are aged so that letters type on, screens end and taps count without waiting.
 */
package com.belvevo.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvevo.defender.controls.Menu;
import com.belvevo.defender.levels.Level;
import com.belvevo.defender.levels.Level7;
import com.belvevo.defender.levels.StatusCounter;

import org.junit.Test;

import java.util.Arrays;

public class ScreensTest extends GameTest {
	@Test
	public void theIntroTypesTheTitleThenTheDescriptionAndATapAfterASecondStartsPlay() throws Exception {
		holdFrames();
		Menu.startLevel(6);
		String title = Game.currentLevel().getTitle(), description = Game.currentLevel().getDescription();
		// The intro runs a letter behind: after the i-th typeOn it shows the first i - 1 letters,
		// and the title is complete after its length in steps.
		for (int i = 0; i < title.length() - 1; i++) {
			typeOn();
			assertTrue(texts.contains(title.substring(0, i)));
		}
		typeOn();
		assertTrue(texts.contains(title));
		// The description follows once the title has shown for a second.
		age(Level.class, null, "introTitleTime", 1001);
		// Two more steps are needed before the description's first letter shows.
		typeOn();
		typeOn();
		assertTrue(texts.contains(title));
		assertTrue(texts.contains(description.substring(0, 1)));
		// One click per letter: the title's letters plus the description's first.
		assertEquals(title.length() + 1, shadowOf(Sound.mSoundPool).getResourcePlaybacks(R.raw.hit2).size());

		// A tap within a second of the state change is ignored.
		phone.tap(400, 100);
		assertTrue(Game.currentLevel().isIntro());
		age(Level.class, null, "stateChangeTime", 1000);
		phone.tap(400, 100);
		assertTrue(Level.isPlay());
	}

	@Test
	public void theIntroEndsTenSecondsAfterItBeganOnceTheTextIsTyped() throws Exception {
		holdFrames();
		Menu.startLevel(6);
		// Ten seconds since the intro began; each pass then ages the title time and types a
		// letter, with 60 passes as the cap.
		age(Level.class, null, "stateChangeTime", 10000);
		for (int i = 0; i < 60 && !Level.isPlay(); i++) {
			assertTrue(Game.currentLevel().isIntro());
			age(Level.class, null, "introTitleTime", 1001);
			typeOn();
		}
		assertTrue(Level.isPlay());
	}

	@Test
	public void theFailedScreenTriesTheLevelAgainOrGoesBackToTheMenu() throws Exception {
		play(7);
		Game.getPlayer().destroy();
		reachEnd();
		assertTrue(Level.isFailureState());
		assertTrue(texts.containsAll(Arrays.asList("Mission failed", "Try again", "Menu")));

		// Try again sits at x 320 and Menu at x 480, both at y 315.
		phone.tap(320, 315);
		assertTrue(Game.currentLevel() instanceof Level7);
		assertTrue(Game.currentLevel().isIntro());
		// The retry brings back a live player.
		assertFalse(Game.getPlayer().isDestroyed());

		Game.currentLevel().startPlay();
		Game.getPlayer().destroy();
		reachEnd();
		phone.tap(480, 315);
		assertTrue(Level.isMenu());
	}

	@Test
	public void theDoneScreenGoesOnToTheNextLevelAndUnlocksIt() throws Exception {
		Level level = play(6);
		// Four counts complete level 6; LevelsTest finds the same with four T50s down.
		for (int i = 0; i < 4; i++) ((StatusCounter) level).incCount();
		reachEnd();
		assertTrue(Level.isDoneState());
		assertTrue(texts.containsAll(Arrays.asList("Mission complete", "Next", "Menu")));

		phone.tap(320, 315);
		assertTrue(Game.currentLevel() instanceof Level7);
		// Going on to level 7 raises the highest level reached to 7.
		assertEquals(7, Game.getMaxLevel());

		Game.currentLevel().startPlay();
		// Three counts complete level 7.
		for (int i = 0; i < 3; i++) ((StatusCounter) Game.currentLevel()).incCount();
		reachEnd();
		phone.tap(480, 315);
		assertTrue(Level.isMenu());
	}

	@Test
	public void afterTheLastLevelTheGameIsOverAndShowsTheSeeMoreButton() throws Exception {
		Level level = play(10);
		((StatusCounter) level).incCount();
		reachEnd();
		assertTrue(texts.contains("All missions complete"));
		assertFalse(texts.contains("Next"));
		// With no Next, x 304 hits the see-more button; the highest level stays 10.
		phone.tap(304, 315);
		Intent shown = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.submarine", shown.getDataString());
		assertEquals(10, Game.getMaxLevel());
	}

	/** A frame after one more letter is due. */
	private void typeOn() throws Exception {
		age(Level.class, null, "pointerTime", 100);
		frame();
	}

	/** Frames through the second that play goes on after the level is decided. */
	private void reachEnd() throws Exception {
		frame();
		// Both timers are aged, so the screen is reached whether the level was completed or
		// failed.
		age(Level.class, null, "doneTime", 1001);
		age(Level.class, null, "failedTime", 1001);
		frame();
		frame();
	}
}
