/*
 * A level won when a missile is launched and lost if the player or the Iscander is destroyed; the
 * two StatusCounter callbacks set the flags that isCompleted and isFailed read. The Iscander
 * starts past the world's end and drifts left. Mi28, Ka50 and Su34 enemies spawn every five
 * seconds, up to seven at once, until the outcome is decided.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.MovingObject;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Ka50;
import com.belvevo.defender.enemy.Mi28;
import com.belvevo.defender.enemy.Su34;
import com.belvevo.defender.friend.Iscander;

public class Level10 extends Level implements StatusCounter {
	private boolean missileLaunched, iscanderDestroyed;
	@Override
	protected void reset() {
		iscanderDestroyed=false;
		missileLaunched=false;
		super.reset();
	}
	@Override
	protected void setup() {
		// The view starts one screen width to the right; on an 800 pixel screen the player's world
		// x is 1200 while its screen x stays 400.
		int offset=Game.getScreenWidth();
		Game.getPlayer().setX(Game.getScreenWidth()/2+offset);
		Game.getPlayer().setScreenX(Game.getScreenWidth()/2);
		MovingObject.setOffset(offset);
	}
	@Override
	public void incCount() {
		missileLaunched=true;		
	}
	@Override
	public void incCount2() {
		iscanderDestroyed=true;
	}
	@Override
	public String getTitle() {
		return (String)ctx.getResources().getText(R.string.title10);
	}
	@Override
	public String getDescription() {
		return (String)ctx.getResources().getText(R.string.desc10);
	}
	@Override
	public void renderStatus(Canvas c) {}
	@Override
	public boolean isCompleted() {
		return missileLaunched;
	}
	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed() || iscanderDestroyed;
	}
	@Override
	protected void generateEnemies() {
		if (!isCompleted() && !isFailed() && enemies.size()<7 && System.currentTimeMillis()-lastEnemyTime>5000) {
			totalEnemies++;
			EnemyObject e=getNewEnemy();
			if (e!=null) {
				enemies.add(e);
				lastEnemyTime=System.currentTimeMillis();
			}
		}
	}
	protected EnemyObject getNewEnemy() {
		EnemyObject ret;
		// r is 3 about one time in six, which gives null; generateEnemies still counts the attempt
		// but leaves lastEnemyTime unchanged, so it tries again on the next frame.
		int r=(int)Math.round(Math.random()*3);		
		switch (r) {
			case 0: ret=new Mi28(); break;
			case 1: ret=new Ka50(); break;
			case 2: ret=new Su34(); break;
			default: ret=null; break;
		}
		return ret;
	}
	@Override
	protected void generateStaticObjects() {
		Iscander tr=new Iscander(this);		
		tr.setX(Radar.getWorldEndX()+tr.getWidth());
		tr.setXSpeed(-0.7f);
		tr.setY(Game.getGround()-tr.getHeight());
		env.add(tr);		
	} 
}
