/*
 * Runs a wave of 20 aircraft and 10 cruise missiles, which generateEnemies adds on separate timers
 * under one cap of eight alive objects. Each missile is built with this level, and incCount adds
 * to missedMissiles. Three misses or the player's death fail the level. It is won once both totals
 * are reached, even if enemies are still alive.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.enemy.CruiseMissile;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Mi28;
import com.belvevo.defender.enemy.Yak;

public class Level4 extends Level implements StatusCounter {

	private byte missedMissiles;
	private int totalMissiles;
	private long nextMissileTime;
	private static final int maxEnemyCount = 20, maxMissiles = 10;
	private EnemyObject prevEnemy;

	@Override
	protected void reset() {
		nextMissileTime = 0;
		missedMissiles = 0;
		totalMissiles = 0;
		super.reset();
	}
	
	@Override
	public void incCount() {
		missedMissiles++;
	}

	@Override
	public void incCount2() {}
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title4); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc4); }
	@Override
	public void renderStatus(Canvas c) {
		c.drawText((String)ctx.getResources().getText(R.string.missiles) + missedMissiles, 20, 20, paint);
	}

	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed() || missedMissiles >= 3;
	}

	@Override
	public boolean isCompleted() {
		return totalEnemies >= maxEnemyCount && totalMissiles >= maxMissiles;
	}

	@Override
	protected void generateEnemies() {
		if(totalEnemies < maxEnemyCount && 
				enemies.size()<8 && 
				(System.currentTimeMillis() - lastEnemyTime) > 8000) {
			// This is counted before the pick, so a null pick still uses one of the 20 slots.
			// Because lastEnemyTime stays unchanged, the next frame tries again.
			totalEnemies++;
			EnemyObject e = getNewEnemy();
			if(e!=null) {
				prevEnemy = e;
				enemies.add(prevEnemy);
				lastEnemyTime = System.currentTimeMillis();
			}
		}
		
		if(enemies.size()<8 && totalMissiles<maxMissiles && System.currentTimeMillis()>=nextMissileTime) {
			enemies.add(new CruiseMissile(this));
			// The next missile comes 3000 to 7999 ms from now; the first comes at once because
			// nextMissileTime starts at 0.
			nextMissileTime = System.currentTimeMillis()+(int)(Math.random()*5000)+3000;
			totalMissiles++;
		}
	}

	protected EnemyObject getNewEnemy() {
		EnemyObject o;
		int r = (int)Math.round(Math.random()*3);
		switch(r) {
		case 0:
			// no two Mi28 in a row; a Yak comes instead
			o = (prevEnemy instanceof Mi28?new Yak():new Mi28()); break;
		case 1:
			o = new Yak(); break;
		case 2:
			// A second Hind in a row is refused, and both that case and r = 3 (one chance in six)
			// yield null.
			o = (prevEnemy instanceof Hind?null:new Hind()); break;
		default:
			o = null;
		}
		return o;
	}

}
