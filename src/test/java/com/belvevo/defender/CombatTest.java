/*
 * Drives combat in level 1 with its enemies cleared: each test places enemies or shots by hand,
 * runs frames through GameTest.frame and checks energy, destruction, explosions and falling parts.
 * Timers are moved back with age so that the touch control and the player's fire limit accept the
 * next press, and private fields are read by reflection. The last test checks the bitmap overlap
 * of IsHit on two built ImageObjects, apart from the running level.
 */
package com.belvevo.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.belvevo.defender.efects.AirExplosion;
import com.belvevo.defender.efects.Explosion;
import com.belvevo.defender.efects.ExplosionPoint;
import com.belvevo.defender.efects.UnitExplosion;
import com.belvevo.defender.enemy.BigBomb;
import com.belvevo.defender.enemy.Bomb;
import com.belvevo.defender.enemy.EnemyFire;
import com.belvevo.defender.enemy.EnemyGun;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Mi28;
import com.belvevo.defender.enemy.Missile;
import com.belvevo.defender.enemy.Rocket;
import com.belvevo.defender.friend.Tree;
import com.belvevo.defender.levels.Level;

import org.junit.Before;
import org.junit.Test;

import java.util.Vector;

public class CombatTest extends GameTest {
	private Player player;

	@Before
	public void startPlay() {
		player = playAlone();
	}

	@Test
	public void shotsAimedAtAHelicopterDamageItAndFourDestroyItWithAnExplosion() throws Exception {
		Hind hind = new Hind();
		// Centred over the player on x, so that a shot fired straight up meets it.
		hind.setX(player.getCenterX() - hind.getWidth() / 2);
		hind.setY(280);
		Level.enemies.add(hind);
		// A slider press at x 130 sets the gun to 270 degrees, the same point ControlsTest checks,
		// so every shot below goes straight up.
		phone.touch(MotionEvent.ACTION_DOWN, 130, 450);
		for (int shot = 1; shot <= 4; shot++) {
			// Without both ageings the press would be dropped: the control takes one touch each 70
			// ms, and the player fires at most once each 200 ms.
			age(GunControl.class, GunControl.getInstance(), "lastEventTime", 70);
			age(Player.class, player, "lastFired", 201);
			phone.touch(MotionEvent.ACTION_DOWN, 760, 438);
			// Re-centred before each shot, since the helicopter moves between frames.
			hind.setX(player.getCenterX() - hind.getWidth() / 2);
			// The helicopter's own shots are taken away, so that none meets ours on its way.
			for (int i = 0; i < 5000 && hind.getEnergy() > 20 - 5 * shot; i++) {
				EnemyFire.all.clear();
				frame();
			}
			// Each hit takes 5 from 20: after shots 1 to 4 the energy is 15, 10, 5 and 0. Only the
			// fourth destroys it and leaves an AirExplosion last in Explosion.all.
			assertEquals(20 - 5 * shot, hind.getEnergy());
			assertEquals(shot == 4, hind.isDestroyed());
			assertEquals(shot == 4, Explosion.all.lastElement() instanceof AirExplosion);
		}
	}

	@Test
	public void aShotAndAnEnemyBombDestroyEachOther() {
		// The shot starts at the bomb's centre, so the two overlap in the first frame.
		BigBomb bomb = new BigBomb(300, 200, 0, false);
		new GunFire(bomb.getCenterX(), bomb.getCenterY(), 270);
		frame();
		// Both are gone after that one frame, and exactly one explosion is left for the pair.
		assertTrue(GunFire.all.isEmpty());
		assertFalse(EnemyFire.all.contains(bomb));
		assertEquals(1, Explosion.all.size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void enemyFireDamagesThePlayerAndItsTurretFallsWhenItIsDestroyed() throws Exception {
		// Each piece of enemy fire starts on the player's centre, so it hits in the next frame.
		int x = (int) player.getCenterX(), y = (int) player.getCenterY();
		new Rocket(x, y, x + 1, 1000);
		frame();
		// The rocket leaves 6 and the bomb 3; the missile then destroys the player.
		assertEquals(6, player.getEnergy());
		new Bomb(x, y, 0, false);
		frame();
		assertEquals(3, player.getEnergy());
		new Missile(x, y, x + 1, 1000, player);
		frame();
		assertTrue(player.isDestroyed());
		// The turret is destroyed with the player and then falls on its own.
		Turret turret = player.getTurret();
		assertTrue(turret.isDestroyed());
		// The smoke trails of its burst may all fade before the next dot is due; the frames go on.
		frame();
		for (Explosion burst : Explosion.all)
			if (burst instanceof UnitExplosion)
				for (ExplosionPoint puff : (Vector<ExplosionPoint>) get(AirExplosion.class, burst, "points"))
					for (ExplosionPoint dot : puff.subPoints) dot.alfa = 1;
		frame();
		// The cap of 100000 frames ends the loop if the turret never lands; the assertion then
		// fails.
		for (int i = 0; i < 100000 && turret.getY() + turret.getHeight() < Game.getGround(); i++) frame();
		assertTrue(turret.getY() + turret.getHeight() >= Game.getGround());
	}

	@Test
	public void enemyFirePassesTheTrees() {
		// Takes the last Tree in Level.env; if level 1 held none, the next line would throw a
		// NullPointerException.
		Tree tree = null;
		for (StaticObject o : Level.env)
			if (o.getClass() == Tree.class) tree = (Tree) o;
		// Fired from the tree's centre on x, 40 px above the ground, aimed nearly straight down
		// through the tree.
		EnemyGun shot = new EnemyGun((int) tree.getCenterX(), Game.getGround() - 40, (int) tree.getCenterX() + 1, 1000);
		frame();
		// The tree still has energy 10 and the shot is still in EnemyFire.all, so the overlap
		// neither hurt the tree nor used up the shot.
		assertEquals(10, tree.getEnergy());
		assertTrue(EnemyFire.all.contains(shot));
	}

	@Test
	public void helicoptersOutOfGunRangeHoldTheHeightTheyChose() throws Exception {
		// Mi28 is a Hind, so the same private field newHeight is read from both.
		for (Hind helicopter : new Hind[] { new Hind(), new Mi28() }) {
			Level.enemies.clear();
			// One screen width to the right of the player, out of gun range.
			helicopter.setX(player.getX() + Game.getScreenWidth());
			Level.enemies.add(helicopter);
			frame();
			// The height is taken after the first frame; assertEquals compares the boxed values
			// with equals over the next 20 frames.
			Object height = get(Hind.class, helicopter, "newHeight");
			for (int i = 0; i < 20; i++) {
				frame();
				assertEquals(helicopter.getClass().getName(), height, get(Hind.class, helicopter, "newHeight"));
			}
		}
	}

	@Test
	public void aHitIsFoundWhereverTheBitmapsOverlap() {
		// Only the lower right quarter of the shot is opaque.
		Bitmap quarter = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// Columns and rows 10 to 19 are red; the rest of the 20 x 20 bitmap stays transparent.
		for (int x = 10; x < 20; x++)
			for (int y = 10; y < 20; y++) quarter.setPixel(x, y, Color.RED);
		ImageObject shot = new ImageObject();
		shot.images.add(new BitmapDrawable(quarter));
		// A target starting just right of the shot's left edge and reaching past its right edge, then one just below its top.
		assertNotNull(solid(40, 20, 2, 0).IsHit(shot));
		assertNotNull(solid(20, 40, 0, 2).IsHit(shot));
	}

	/**
	 * A fully opaque target of the given size, placed at (x, y).
	 */
	private static ImageObject solid(int width, int height, int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		ImageObject o = new ImageObject();
		o.images.add(new BitmapDrawable(bitmap));
		o.setX(x);
		o.setY(y);
		return o;
	}
}
