/*
 * Base type for enemy projectiles, holding the damage a hit applies, one by default.
 */
package com.belvevo.defender.enemy;

import com.belvevo.defender.ImageObject;

public class Ammo extends ImageObject {

	protected int damage = 1;
	
	public int getDamage() {
		return damage;
	}
}
