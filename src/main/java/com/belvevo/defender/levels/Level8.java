/*
 * Runs a bomber hunt that is won by destroying four Tu bombers, each built with this level, whose
 * incCount tallies bombersDestroyed; only the player's death loses. A Tiger and three Typhuns roll
 * left from the world centre. generateEnemies adds an enemy every five seconds, up to eight alive,
 * until the outcome is decided.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.StaticObject;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Ka50;
import com.belvevo.defender.enemy.T50;
import com.belvevo.defender.enemy.Tu;
import com.belvevo.defender.friend.Tiger;
import com.belvevo.defender.friend.Typhun;

public class Level8 extends Level implements StatusCounter {

	private int bombersCount, bombersDestroyed;
	private long lastBomberTime;
	private final static int maxBombers = 4;
	
	@Override
	protected void reset() {
		bombersCount = 0;
		lastBomberTime = 0;
		bombersDestroyed = 0;
		super.reset();
	}

	@Override
	public void incCount() { bombersDestroyed++; }
	@Override
	public void incCount2() { }
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title8); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc8); }
	@Override
	public void renderStatus(Canvas c) {
		c.drawText((String)ctx.getResources().getText(R.string.bombers) + bombersDestroyed, 20, 20, paint);
	}

	@Override
	public boolean isCompleted() {
		return bombersDestroyed >= maxBombers;
	}

	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed();
	}

	@Override
	protected void generateEnemies() {
		if(!isCompleted() && !isFailed() && enemies.size()<8 && 
				(System.currentTimeMillis() - lastEnemyTime) > 5000) {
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
		// Calls from generateEnemies come at least five seconds apart, and lastBomberTime starts
		// at 0. This 15 ms gap therefore passes each time, so the first four enemies are bombers
		// and random types follow.
		if (bombersCount<maxBombers && (System.currentTimeMillis() - lastBomberTime) > 15) {
			lastBomberTime = System.currentTimeMillis(); 
			bombersCount++;
			o = new Tu(this);
		} else {
			int r = (int)Math.round(Math.random()*3);
			switch(r) {
			case 0:
				o = new Hind(); break;
			case 1:
				o = new Ka50(); break;
			case 2:
				o = new T50(null); break;
			default:
				// r = 3 yields null, so generateEnemies retries on the next frame.
				o = null;
			}
		}
		return o;
	}
	
	@Override 
	protected void generateStaticObjects() {
		StaticObject tr = new Tiger();
		// The Tiger leads from the world centre at -0.6, and the Typhuns, faster at -0.7, start
		// behind it and close the gap. Typhun k starts at centre + width × (k + 0.3) + 60k; for a
		// 100 px width that is 190, 350 and 510 px.
		tr.setX(Radar.getWorldCenter());
		tr.setXSpeed(-0.6f);
		tr.setY(Game.getGround()-tr.getHeight());
		env.add(tr);
		StaticObject tr1 = new Typhun(null);
		tr1.setX(Radar.getWorldCenter()+tr1.getWidth()*1.3f+60.0f);
		tr1.setXSpeed(-0.7f);
		tr1.setY(Game.getGround()-tr1.getHeight());
		env.add(tr1);
		StaticObject tr2 = new Typhun(null);
		tr2.setX(Radar.getWorldCenter()+tr2.getWidth()*2.3f+120.0f);
		tr2.setXSpeed(-0.7f);
		tr2.setY(Game.getGround()-tr2.getHeight());
		env.add(tr2);
		StaticObject tr3 = new Typhun(null);
		tr3.setX(Radar.getWorldCenter()+tr3.getWidth()*3.3f+180.0f);
		tr3.setXSpeed(-0.7f);
		tr3.setY(Game.getGround()-tr3.getHeight());
		env.add(tr3);
	}	
}
