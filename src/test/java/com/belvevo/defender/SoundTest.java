/*
 * Checks through the shadow SoundPool which sounds a level plays: the rotor's looping stream and
 * its pause and resume, then shots, bombs and jets.
 */
package com.belvevo.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.belvevo.defender.enemy.Bomb;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Su24;
import com.belvevo.defender.levels.Level;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

public class SoundTest extends GameTest {
	@Test
	public void theRotorLoopsWhileALiveHelicopterIsOnScreenInPlay() {
		playAlone();
		Hind hind = new Hind();
		hind.setX(300);
		hind.setY(100);
		Level.enemies.add(hind);
		// One playback of the rotor, with loop -1, which SoundPool repeats until stopped.
		frames(5);
		List<ShadowSoundPool.Playback> rotor = shadowOf(Sound.mSoundPool).getResourcePlaybacks(R.raw.h);
		assertEquals(1, rotor.size());
		assertEquals(-1, rotor.get(0).loop);

		// Off screen it is paused, and back on screen the same stream resumes.
		hind.setX(5000);
		frames(2);
		hind.setX(300);
		frames(2);
		// Pausing and resuming the same stream adds no playback.
		assertEquals(1, shadowOf(Sound.mSoundPool).getResourcePlaybacks(R.raw.h).size());

		// The menu pauses the sounds and forgets the stream, so the next level starts it anew.
		Level.setMenu();
		play(1);
		// The same helicopter object goes into the new level, so only the forgotten stream
		// explains the second playback.
		Level.enemies.add(hind);
		frames(2);
		assertEquals(2, shadowOf(Sound.mSoundPool).getResourcePlaybacks(R.raw.h).size());
	}

	@Test
	public void shotsBombsAndJetsSound() throws Exception {
		playAlone();
		ShadowSoundPool pool = shadowOf(Sound.mSoundPool);
		phone.touch(MotionEvent.ACTION_DOWN, 760, 438);
		frame();
		assertTrue(pool.wasResourcePlayed(R.raw.shot3));

		// Dropped 10 px above the ground near x 300, it bursts within a frame; either burst sound
		// is accepted.
		new Bomb(300, Game.getGround() - 10, 0, false);
		frame();
		assertTrue(pool.wasResourcePlayed(R.raw.bomb) || pool.wasResourcePlayed(R.raw.big_ex));

		set(Su24.class, null, "lastSoundTime", 0L);
		Su24 jet = new Su24();
		Level.enemies.add(jet);
		frame();
		// Only once it is on screen at x 300 is its sound checked.
		jet.setX(300);
		frame();
		assertTrue(pool.wasResourcePlayed(R.raw.jet) || pool.wasResourcePlayed(R.raw.jet2));
	}
}
