/*
 * Checks the touch controls and the HUD of level 1 with no enemies, by pressing fixed screen
 * points through Phone and stepping frames by hand. Between presses, nextTouch ages the control's
 * timer so that the next touch is not dropped.
 */
package com.belvevo.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;

public class ControlsTest extends GameTest {
	private Player player;

	@Before
	public void startPlay() {
		player = playAlone();
	}

	@Test
	public void theSliderAimsTheGunFrom180To360Degrees() throws Exception {
		// The slider maps 100 px to 90 degrees: x 30 gives 180, x 130 gives 270 and x 230 gives
		// 360.
		phone.touch(MotionEvent.ACTION_DOWN, 30, 450);
		assertEquals(180, player.getGunAngle(), 0.01);
		nextTouch();
		phone.touch(MotionEvent.ACTION_MOVE, 130, 410);
		assertEquals(270, player.getGunAngle(), 0.01);
		// At 270 the player still faces left; only the turn to 360 faces it right.
		assertTrue(!player.isTurnedRight());
		nextTouch();
		phone.touch(MotionEvent.ACTION_MOVE, 230, 490);
		assertEquals(360, player.getGunAngle(), 0.01);
		assertTrue(player.isTurnedRight());
	}

	@Test
	public void theFireButtonFiresAtMostOneShotEach200Ms() throws Exception {
		phone.touch(MotionEvent.ACTION_DOWN, 760, 438);
		// The shot appears in the frame after the press.
		frame();
		assertEquals(1, GunFire.all.size());
		nextTouch();
		phone.touch(MotionEvent.ACTION_DOWN, 760, 438);
		frame();
		assertEquals(1, GunFire.all.size());
		// No new press: the fire button is still held, so a frame alone fires once 200 ms have
		// passed.
		age(Player.class, player, "lastFired", 201);
		frame();
		assertEquals(2, GunFire.all.size());
	}

	@Test
	public void theArrowsMoveThePlayerAndScrollTheWorld() throws Exception {
		// A tap on the right arrow gives a speed of 1.5 px per frame.
		phone.tap(760, 345);
		assertEquals(1.5f, player.getXSpeed(), 0);
		// One pixel short of 500, so the next steps take the player to the band's edge, where the
		// world starts to scroll.
		player.setX(499);
		player.setScreenX(499);
		for (int i = 0; i < 10000 && MovingObject.getOffset() < 5; i++) frame();
		// The player stays at the edge of the screen's middle band and the world moves under it.
		assertEquals(500, player.getRenderX(), 0);
		// Within 1 px, the scroll offset equals the distance the player went past 500.
		assertEquals(player.getX() - 500, MovingObject.getOffset(), 1);

		// Left first stops the player, and a press after 150 ms turns it.
		nextTouch();
		phone.tap(40, 345);
		assertEquals(0, player.getXSpeed(), 0);
		nextTouch();
		age(Player.class, player, "lastTurnTime", 151);
		phone.tap(40, 345);
		assertEquals(-1.5f, player.getXSpeed(), 0);
	}

	@Test
	public void theRadarAndTheEnergyBarAreDrawn() {
		frame();
		// The radar area is no longer the colour LaunchTest finds as the sky.
		assertNotEquals(0xff87ceeb, screen.getPixel(400, 40));
		assertEquals(0xff00ff00, screen.getPixel(790, 15));
		// One hit shortens the opaque-green energy bar from its right end: x 790 loses the colour
		// and x 725 keeps it.
		player.damage(new GunFire(0, 0, 0));
		frame();
		assertEquals(0xff00ff00, screen.getPixel(725, 15));
		assertNotEquals(0xff00ff00, screen.getPixel(790, 15));
	}

	/** The control takes one touch each 70 ms in play. */
	private static void nextTouch() throws Exception {
		age(GunControl.class, GunControl.getInstance(), "lastEventTime", 70);
	}
}
