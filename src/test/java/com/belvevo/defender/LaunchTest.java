/*
 * Runs the game with its own MainThread drawing into Phone, waiting for posted frames instead of
 * stepping them. It checks the first menu's pixels, that pausing and destroying the activity stop
 * the frames and the sounds, and that the window's keep-screen-on flag follows the game states.
 */
package com.belvevo.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.belvevo.defender.controls.Menu;
import com.belvevo.defender.levels.Level;

import org.junit.Test;

public class LaunchTest extends GameTest {
	@Test
	public void theSurfaceBringsTheGameToItsMenu() throws Exception {
		// Three frames let the surface callbacks bring the game to its menu before anything is
		// read.
		phone.awaitFrames(3);
		assertTrue(Level.isMenu());
		assertEquals(800, Game.getScreenWidth());
		assertNotNull(Game.getPlayer());
		// The sky, and the level 1 button, Play and the first see-more button laid out on it.
		assertEquals(0xff87ceeb, phone.pixel(20, 20));
		assertEquals(0xff1c2a48, phone.pixel(140, 155));
		assertEquals(0xff1c2a48, phone.pixel(355, 435));
		assertEquals(0xff0e4a5a, phone.pixel(495, 435));
	}

	@Test
	public void theLifeCycleReachesTheThreadAndTheSounds() throws Exception {
		phone.awaitFrames(1);
		Sound.playHelicopter();
		phone.controller.pause();
		// The first sleep lets a frame already under way post; after that, 300 ms must add none.
		Thread.sleep(200);
		int paused = phone.frames();
		Thread.sleep(300);
		assertEquals(paused, phone.frames());
		// The paused sounds forgot the rotor stream, so a new one starts.
		Sound.playHelicopter();
		// Two playbacks of the rotor resource show that the second call started a new stream.
		assertEquals(2, shadowOf(Sound.mSoundPool).getResourcePlaybacks(R.raw.h).size());

		phone.controller.resume();
		phone.awaitFrames(3);
		assertNotNull(Sound.mSoundPool);

		phone.controller.pause().stop().destroy();
		// Destroying the activity releases the sounds, leaving no SoundPool.
		assertNull(Sound.mSoundPool);
		Thread.sleep(100);
		int stopped = phone.frames();
		Thread.sleep(300);
		assertEquals(stopped, phone.frames());
	}

	@Test
	public void theScreenStaysOnWhileALevelRuns() throws Exception {
		// No render thread runs here, so only the state changes below set the flag.
		holdFrames();
		Menu.startLevel(1);
		assertTrue(keepsScreenOn());
		Game.currentLevel().startPlay();
		assertTrue(keepsScreenOn());
		Level.setMenu();
		assertFalse(keepsScreenOn());
	}

	private boolean keepsScreenOn() {
		// The activity changes the flag through runOnUiThread, so the main looper is idled to run
		// that Runnable before the flag is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (phone.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}
}
