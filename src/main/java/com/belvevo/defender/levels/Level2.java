/*
 * Runs a ten-enemy wave guarding a radar truck. generateStaticObjects places the truck two thirds
 * of the way across the screen, on the ground. generateEnemies adds an enemy at most every two
 * seconds, with up to four alive at once. The level is won when all ten have appeared and none
 * remain, and lost when the player or the truck is destroyed.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Su24;
import com.belvevo.defender.enemy.Yak;
import com.belvevo.defender.friend.RadarTruck;

public class Level2 extends Level {

	private static int maxEnemyCount = 10;	
	
	private RadarTruck tr;
	
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title2); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc2); }
	@Override
	public boolean isCompleted() { return totalEnemies>=maxEnemyCount && enemies.size()==0; };
	@Override
	public boolean isFailed() {
		// The radar truck is lost once it is destroyed.
		return (Game.getPlayer().isDestroyed() || tr.isDestroyed());
	}
	@Override
	public void renderStatus(Canvas c) {
		// Shows enemies still to face, counting those not yet spawned plus those alive, e.g. 10 -
		// 6 + 2 = 6.
		c.drawText((String)ctx.getResources().getText(R.string.enemies) + (maxEnemyCount-totalEnemies+enemies.size()), 20, 20, paint);
	}
	
	@Override
	protected void generateStaticObjects() {
		tr = new RadarTruck();
		tr.setX(Game.getScreenWidth()/1.5f);
		tr.setY(Game.getGround()-tr.getHeight());
		env.add(tr);
	}

	@Override
	protected void generateEnemies() {
		if(totalEnemies < maxEnemyCount && 
				enemies.size()<4 && 
				(System.currentTimeMillis() - lastEnemyTime) > 2000) {
				enemies.add(getNewEnemy());
				lastEnemyTime = System.currentTimeMillis();
		}
	}
	
	protected EnemyObject getNewEnemy() {
		EnemyObject o;
		// The count rises here rather than in generateEnemies, so each call uses one of the ten
		// slots.
		totalEnemies++;
		// Math.round gives 0 to 3, with 0 and 3 half as likely as 1 or 2; both ends map to Hind,
		// so each type comes a third of the time.
		int r = (int)Math.round(Math.random()*3);
		switch(r) {
		case 0:
			o = new Hind(); break;
		case 1:
			o = new Su24(); break;
		case 2:
			o = new Yak(); break;
		default:
			o = new Hind();
		}
		return o;
	}	
}
