/*
 * Runs an air battle that is won by destroying four fighters, which incCount tallies; only the
 * player's death loses. getNewEnemy releases a T50, built with this level, at most once per ten
 * seconds and four times in all. Otherwise it picks a random Su34, Ka50 or Hind. generateEnemies
 * stops adding enemies once either outcome holds.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Ka50;
import com.belvevo.defender.enemy.Su34;
import com.belvevo.defender.enemy.T50;

public class Level6 extends Level implements StatusCounter {

	private long lastT50Time;
	private byte totalT50, destroyedPlanes;

	@Override
	protected void reset() {
		lastT50Time = 0;
		totalT50 = 0;
		destroyedPlanes = 0;
		super.reset();
	}

	@Override
	public void incCount() { destroyedPlanes++; }
	@Override
	public void incCount2() { }
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title6); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc6); }
	@Override
	public void renderStatus(Canvas c) {
		c.drawText((String)ctx.getResources().getText(R.string.fighters) + destroyedPlanes, 20, 20, paint);
	}

	@Override
	public boolean isCompleted() {
		return destroyedPlanes >= 4;
	}

	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed();
	}

	@Override
	protected void generateEnemies() {
		if(!isCompleted() && !isFailed() && enemies.size()<8 && 
				(System.currentTimeMillis() - lastEnemyTime) > 7000) {
			totalEnemies++;
			EnemyObject e = getNewEnemy();
			if(e!=null) {			
				enemies.add(e);
				lastEnemyTime = System.currentTimeMillis();
			}
		}
	}

	protected EnemyObject getNewEnemy() {
		EnemyObject o;
		// Spawns come at least seven seconds apart, so T50s alternate with other types. A T50 at t
		// = 0 blocks the next one at 7 s, and 14 s allows another. lastT50Time starting at 0 makes
		// the first pick a T50.
		if ((System.currentTimeMillis() - lastT50Time) > 10000 && totalT50 < 4) {
			lastT50Time = System.currentTimeMillis(); 
			totalT50++;
			o = new T50(this); 
		} else {		
			int r = (int)Math.round(Math.random()*3);
			switch(r) {
			case 0:
				o = new Su34(); break;
			case 1:
				o = new Ka50(); break;
			case 2:
				o = new Hind(); break;
			default:
				// r = 3 (one chance in six) gives null, and generateEnemies then leaves
				// lastEnemyTime unchanged and retries on the next frame.
				o = null;
			}
		}
		return o;
	}	
}
