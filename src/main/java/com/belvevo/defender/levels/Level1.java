/*
 * A two-minute survival level: the player must stay intact until the countdown ends, while a new
 * enemy is added every two seconds as long as fewer than four are present.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Su24;
import com.belvevo.defender.enemy.Yak;

public class Level1 extends Level {
	private final static int timeLimit=120;
	@Override
	public String getTitle() {
		return (String)ctx.getResources().getText(R.string.title1);
	}
	@Override
	public String getDescription() {
		return (String)ctx.getResources().getText(R.string.desc1);
	}
	@Override
	public void renderStatus(Canvas c) {
		// The clock starts on the first status draw, and isCompleted also requires startTime to be
		// set; 45,500 ms elapsed shows 75, and completion comes once 121 whole seconds have
		// passed.
		if (startTime==0) startTime=System.currentTimeMillis();
		int t=timeLimit-(int)(System.currentTimeMillis()-startTime)/1000;
		if (t<0) t=0;
		c.drawText((String)ctx.getResources().getText(R.string.time)+t, 20, 20, paint);
	}
	@Override
	protected void generateEnemies() {
		if (enemies.size()<4 && System.currentTimeMillis()-lastEnemyTime>2000) {
			enemies.add(getNewEnemy());
			lastEnemyTime=System.currentTimeMillis();
		}
	}
	protected EnemyObject getNewEnemy() {
		EnemyObject ret;
		// r is 0 to 3, with 0 and 3 half as likely as 1 and 2; 2 falls to the default, so Hind
		// comes up half the time, Su24 a third and Yak a sixth.
		int r=(int)Math.round(Math.random()*3);		
		switch (r) {
			case 0: ret=new Hind(); break;			
			case 1: ret=new Su24(); break;			
			case 3: ret=new Yak(); break;			
			default: ret=new Hind(); break;
		}
		return ret;
	}
	@Override
	public boolean isCompleted() {
		long time=(System.currentTimeMillis()-startTime)/1000;
		return time>timeLimit && startTime>0;
	}
	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed();
	}
	
}
