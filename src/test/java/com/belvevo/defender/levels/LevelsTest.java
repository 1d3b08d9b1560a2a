/*
 * Checks each level's rules for completion and failure. Each test plays the level through
 * GameTest.play, places, destroys or moves units by hand, or sets a count field directly, then
 * reads isCompleted, isFailed and the status text of the last frame. The helpers find units by
 * type in Level.env and check which kinds the level has sent.
 */
package com.belvevo.defender.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvevo.defender.Game;
import com.belvevo.defender.GameTest;
import com.belvevo.defender.MovingObject;
import com.belvevo.defender.Radar;
import com.belvevo.defender.StaticObject;
import com.belvevo.defender.enemy.Bmd;
import com.belvevo.defender.enemy.CruiseMissile;
import com.belvevo.defender.enemy.EnemyGun;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Man;
import com.belvevo.defender.enemy.Su24;
import com.belvevo.defender.enemy.Su34;
import com.belvevo.defender.enemy.T50;
import com.belvevo.defender.enemy.Tu;
import com.belvevo.defender.enemy.Yak;
import com.belvevo.defender.friend.Iscander;
import com.belvevo.defender.friend.RadarTruck;
import com.belvevo.defender.friend.Tank;
import com.belvevo.defender.friend.Tiger;
import com.belvevo.defender.friend.Truck;
import com.belvevo.defender.friend.Typhun;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LevelsTest extends GameTest {
	@Test
	public void level1IsSurvivedAfter120Seconds() {
		Level level = play(1);
		assertSpawns(Hind.class, Su24.class);
		assertTrue(texts.contains("Time: 120"));
		assertFalse(level.isCompleted());
		// Moving the start back 121 s puts the level past its 120 s.
		level.startTime -= 121000;
		assertTrue(level.isCompleted());
	}

	@Test
	public void level2EndsAfterTenEnemiesAndFailsWithoutItsRadarTruck() throws Exception {
		Level level = play(2);
		assertTrue(texts.contains("Enemies: 10"));
		Level.enemies.clear();
		// The level is expected to hold a radar truck; get(0) throws if it has none.
		RadarTruck truck = units(RadarTruck.class).get(0);
		// Enemy fire on the truck, one shot a frame.
		for (int i = 0; i < 20; i++) {
			assertFalse(level.isFailed());
			new EnemyGun((int) truck.getCenterX(), (int) truck.getCenterY(), (int) truck.getCenterX() + 1, 1000);
			frame();
		}
		assertTrue(truck.isDestroyed());
		assertTrue(level.isFailed());
		// The failure screen follows a second after the failure, so the timer is aged before the
		// frame.
		age(Level.class, null, "failedTime", 1001);
		frame();
		assertTrue(Level.isFailureState());

		level = play(2);
		// Ten enemies sent and none left on the field completes the level.
		level.totalEnemies = 10;
		Level.enemies.clear();
		assertTrue(level.isCompleted());
	}

	@Test
	public void level3FailsWithFiveLandedUnitsAtOnce() {
		Level level = play(3);
		assertSpawns(Bmd.class, Hind.class);
		Level.enemies.clear();
		assertTrue(texts.contains("Landed units: 0"));
		for (int i = 0; i < 5; i++) {
			// Bmd and Man alternate, since a Man is also a Bmd; each is set on the ground and
			// counts as landed.
			Bmd unit = i % 2 == 0 ? new Bmd() : new Man();
			unit.setY(Game.getGround() - unit.getHeight());
			Level.enemies.add(unit);
			frame();
			// The first four leave the level running; the fifth fails it.
			assertEquals(i == 4, level.isFailed());
		}
		// With all 23 sent and none left, the level is complete.
		level.totalEnemies = 23;
		Level.enemies.clear();
		assertTrue(level.isCompleted());
	}

	@Test
	public void level4FailsWhenThreeCruiseMissilesGetThroughAndEndsAfterAllItsEnemies() throws Exception {
		Level level = play(4);
		// The last enemy sent at the start is a cruise missile.
		assertTrue(Level.enemies.get(Level.enemies.size() - 1) instanceof CruiseMissile);
		for (int i = 1; i <= 3; i++) {
			assertFalse(level.isFailed());
			CruiseMissile m = new CruiseMissile((StatusCounter) level);
			// Just past the world's end on x, it counts as through in the next frame.
			m.setX(Radar.getWorldEndX() + 1);
			Level.enemies.add(m);
			frame();
			assertTrue(texts.contains("Missiles through: " + i));
		}
		assertTrue(level.isFailed());

		level = play(4);
		level.totalEnemies = 20;
		set(Level4.class, level, "totalMissiles", 9);
		assertFalse(level.isCompleted());
		set(Level4.class, level, "totalMissiles", 10);
		assertTrue(level.isCompleted());
	}

	@Test
	public void level5NeedsFiveTanksThroughAndFailsWhenThreeAreLost() {
		Level level = play(5);
		assertSpawns(Hind.class, Yak.class);
		List<Tank> tanks = units(Tank.class);
		// Five tanks: two lost leave the level running, the third fails it.
		assertEquals(5, tanks.size());
		tanks.get(0).destroy();
		tanks.get(1).destroy();
		assertFalse(level.isFailed());
		tanks.get(2).destroy();
		assertTrue(level.isFailed());
		frame();
		assertTrue(texts.contains("Tanks lost: 3"));

		level = play(5);
		// Each tank's right edge is put at the world's start, so all five count as through in one
		// frame.
		for (Tank t : units(Tank.class)) t.setX(Radar.getWorldStartX() - t.getWidth());
		frame();
		assertTrue(level.isCompleted());
	}

	@Test
	public void level6EndsWithFourT50sDown() {
		Level level = play(6);
		// The first enemy sent is a T50.
		assertTrue(Level.enemies.get(0) instanceof T50);
		for (int i = 0; i < 4; i++) {
			assertFalse(level.isCompleted());
			// Each T50 built with the level counts once it is destroyed.
			new T50((StatusCounter) level).destroy();
		}
		assertTrue(level.isCompleted());
		frame();
		assertTrue(texts.contains("Fighters down: 4"));
	}

	@Test
	public void level7NeedsThreeTrucksThroughAndFailsWhenThreeAreLost() {
		Level level = play(7);
		assertSpawns(Hind.class, T50.class);
		List<Truck> trucks = units(Truck.class);
		// Of five trucks, three lost fail the level and three through complete it.
		assertEquals(5, trucks.size());
		trucks.get(0).destroy();
		trucks.get(1).destroy();
		assertFalse(level.isFailed());
		trucks.get(2).destroy();
		assertTrue(level.isFailed());
		frame();
		assertTrue(texts.contains("Trucks lost: 3"));

		level = play(7);
		trucks = units(Truck.class);
		// Only the first three are moved to the world's start; the other two stay behind.
		for (int i = 0; i < 3; i++) trucks.get(i).setX(Radar.getWorldStartX() - trucks.get(i).getWidth());
		frame();
		assertTrue(level.isCompleted());
	}

	@Test
	public void level8EndsWithFourTuBombersDown() {
		Level level = play(8);
		assertTrue(Level.enemies.get(0) instanceof Tu);
		// The level holds one Tiger and three Typhuns.
		assertEquals(1, units(Tiger.class).size());
		assertEquals(3, units(Typhun.class).size());
		for (int i = 0; i < 4; i++) {
			assertFalse(level.isCompleted());
			new Tu((StatusCounter) level).destroy();
		}
		assertTrue(level.isCompleted());
		frame();
		assertTrue(texts.contains("Bombers down: 4"));
	}

	@Test
	public void level9NeedsAllThreeTyphunsThroughAndFailsWhenOneIsLost() {
		Level level = play(9);
		assertSpawns(Tu.class);
		List<Typhun> typhuns = units(Typhun.class);
		assertEquals(3, typhuns.size());
		for (int i = 0; i < 3; i++) {
			assertFalse(level.isCompleted());
			// One Typhun through per frame; only the third completes the level.
			typhuns.get(i).setX(Radar.getWorldStartX() - typhuns.get(i).getWidth());
			frame();
		}
		assertTrue(texts.contains("Typhuns through: 3"));
		assertTrue(level.isCompleted());

		level = play(9);
		// Losing any one Typhun fails the level at once.
		units(Typhun.class).get(0).destroy();
		assertTrue(level.isFailed());
	}

	@Test
	public void level10EndsWhenTheIscanderLaunchesAndFailsWhenItIsLost() throws Exception {
		Level level = play(10);
		// Twenty frames let the level send enemies before their kinds are checked.
		frames(20);
		assertSpawns(Hind.class, Su34.class);
		Level.enemies.clear();
		Iscander iscander = units(Iscander.class).get(0);
		// Two Iscander widths inside the world's start.
		iscander.setX(Radar.getWorldStartX() + iscander.getWidth() * 2);
		// The player has driven to where it stops.
		MovingObject.setOffset(Radar.getWorldStartX());
		// The missile is raised, then launched 6 s after.
		for (int i = 0; i < 1000 && !level.isCompleted(); i++) {
			frame();
			// The engine time stays 0 until the missile is raised; from then on each frame ages it
			// by 6001 ms, so the launch is due on the next frame. The cap is 1000 frames.
			if (get(Iscander.class, iscander, "engineStartTime").equals(0L)) continue;
			age(Iscander.class, iscander, "engineStartTime", 6001);
		}
		assertTrue(level.isCompleted());

		level = play(10);
		units(Iscander.class).get(0).destroy();
		assertTrue(level.isFailed());
	}

	@Test
	public void everyLevelFailsWhenThePlayerIsDestroyed() {
		// Each level from 1 to 10 is played anew, so one level's destroyed player does not carry
		// into the next.
		for (int n = 1; n <= 10; n++) {
			Level level = play(n);
			assertFalse(level.isFailed());
			Game.getPlayer().destroy();
			assertTrue("level " + n, level.isFailed());
		}
	}

	/** Everything the level has sent is of one of these kinds (Ka50 and Mi28 are Hinds, Yak a Su24). */
	private static void assertSpawns(Class<?>... kinds) {
		// An empty enemy list fails, so the check cannot pass with nothing sent.
		assertFalse(Level.enemies.isEmpty());
		for (EnemyObject e : Level.enemies) {
			boolean known = false;
			for (Class<?> k : kinds) known |= k.isInstance(e);
			// The failure message names the enemy's class that matched none of the kinds.
			assertTrue(e.getClass().getName(), known);
		}
	}

	/**
	 * Collects the objects of Level.env of the given type, in their order there.
	 */
	private static <T> List<T> units(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (StaticObject o : Level.env)
			if (type.isInstance(o)) found.add(type.cast(o));
		return found;
	}
}
