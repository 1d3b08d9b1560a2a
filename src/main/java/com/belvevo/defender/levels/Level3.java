/*
 * Runs a 23-enemy wave of ground units and helicopters that must not land. generateEnemies adds
 * one every three seconds while fewer than eight are alive. Each isFailed call counts the landed
 * units and stores the tally in landedCount, which renderStatus shows. The level is lost at five
 * landed at once or when the player dies, and won once all 23 have appeared and been cleared.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.enemy.Bmd;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Man;

public class Level3 extends Level {

	private byte maxEnemies = 23;
	private EnemyObject prevEnemy;
	private byte landedCount;
	
	protected void reset() {
		landedCount = 0;
		super.reset();
	}
	
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title3); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc3); }
	@Override
	public void renderStatus(Canvas c) {
		c.drawText((String)ctx.getResources().getText(R.string.units) + landedCount, 20, 20, paint);
	}

	@Override
	protected void generateEnemies() {
		if(totalEnemies < maxEnemies && 
			enemies.size()<8 && 
			(System.currentTimeMillis() - lastEnemyTime) > 3000) {
			totalEnemies++;
			prevEnemy = getNewEnemy();
			enemies.add(prevEnemy);
			lastEnemyTime = System.currentTimeMillis();
		}
	}

	protected EnemyObject getNewEnemy() {
		EnemyObject o;
		int r = (int)Math.round(Math.random()*3);
		switch(r) {
		case 0:
			o = new Man(); break;
		case 1:
			o = new Bmd(); break;
		case 2:
			// Two Hinds never follow each other; a Man takes the second slot instead.
			o = (prevEnemy instanceof Hind?new Man():new Hind()); break;
		default:
			o = new Man();
		}
		return o;
	}

	@Override
	public boolean isCompleted() {
		return (totalEnemies>=maxEnemies && enemies.size()==0);
	}

	@Override
	public boolean isFailed() {
		byte count = 0;
		if(!Game.getPlayer().isDestroyed()) {
			for(int i=0; i<enemies.size(); i++) {
				EnemyObject e = enemies.get(i);
				if( (e instanceof Bmd || e instanceof Man) && ((Bmd)e).isLanded()) count++;
			}
			// This is refreshed only while the player lives, so the status text shows the count
			// from the latest isFailed call that got this far.
			landedCount = count;
			return (count>=5)?true:false;
		} else return true;		
	}
}
