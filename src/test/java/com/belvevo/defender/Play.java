package com.belvevo.defender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host here, Robolectric: mvn test -Dtest=Play. The phone's part is done by
 * Phone; the game's own MainThread draws, and the frame on screen is written to target/play.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Phone phone = new Phone();
		phone.awaitFrames(5);
		phone.writePng("target/play.png");
		phone.controller.pause().stop().destroy();
	}
}
