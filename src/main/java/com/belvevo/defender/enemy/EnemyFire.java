/*
 * Keeps every live enemy projectile in the static all list and updates it once per frame in
 * processAll. For each entry, processAll drops removable ones, moves it, and explodes bombs that
 * reach the ground. It then draws the projectile and, within 50 pixels of the ground, checks hits
 * against the player's turret, then the player, then destructible environment objects. A hit
 * applies damage, plays sounds and creates explosions.
 */
package com.belvevo.defender.enemy;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.GameTime;
import com.belvevo.defender.Sound;
import com.belvevo.defender.StaticObject;
import com.belvevo.defender.efects.Explosion;

import java.util.Vector;

public class EnemyFire extends Ammo {

	public static Vector<EnemyFire> all = new Vector<EnemyFire>();

	public boolean canBeRemoved() {
		return isOut() || isDestroyed();
	}

	public boolean isBomb() {
		// Matches by class name, so Bomb and BigBomb count. The match must be past index zero,
		// which holds for package-qualified names.
		return getClass().getName().indexOf("Bomb") > 0;
	}

	public static void processAll(Canvas c, GameTime gt) {
		for (int i = 0; i < all.size(); i++) {
			EnemyFire gf = all.get(i);
			if (gf.canBeRemoved()) {
				all.remove(i);
				// The index steps back after each removal so the element shifted into slot i is
				// not skipped.
				i--;
				continue;
			}
			gf.move(gt);
			if (gf.getY() + gf.getHeight() >= Game.getGround() && gf.isBomb()) {
				Explosion.createNewGroundExplosion(gf);	
				if (gf.isVisible()) {
					Sound.playBomb();
				}
				all.remove(i);
				i--;
				continue;
			}

			gf.draw(c);
			if (gf.getY() >= Game.getGround() - 50) {
				if (((!Game.getPlayer().isDestroyed() && Game.getPlayer().getTurret().IsHit(gf) != null) || Game.getPlayer().IsHit(gf) != null)) {
					all.remove(i);
					i--;
					Game.getPlayer().damage(gf);
					if (Game.getPlayer().isDestroyed()) {
						Sound.playBomb();
					} else {

						Explosion.createNewExplosion(gf);
						if (gf.isBomb()) {
							Sound.playBomb();
						}
					}
				} else {
					// try to hit damageable object
					for (int j = 0; j < Game.currentLevel().env.size(); j++) {
						StaticObject so = Game.currentLevel().env.get(j);
						if (so.isDestructable() && !so.isDestroyed() && so.IsHit(gf) != null) {
							so.damage(gf);
							all.remove(i);
							i--;
							if (so.isDestroyed()) {
								Sound.playBomb();
							} else {
								Explosion.createNewExplosion(gf);
								if (gf.isBomb()) {
									Sound.playBomb();
								}

							}
							break;
						}
					}
				}

			}
		}
	}

}
