/*
 * Runs a convoy escort of three Typhuns, built with this level, which enter beyond the world's
 * right end moving left; incCount counts survivors and incCount2 counts losses. All three must get
 * through, since one loss or the player's death fails the level. getNewEnemy sends one Tu bomber
 * first, then random Hind, Ka50 or Su34. These come every five seconds, up to eight alive.
 */
package com.belvevo.defender.levels;

import android.graphics.Canvas;

import com.belvevo.defender.Game;
import com.belvevo.defender.MovingObject;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Ka50;
import com.belvevo.defender.enemy.Su34;
import com.belvevo.defender.enemy.Tu;
import com.belvevo.defender.friend.Typhun;

public class Level9 extends Level implements StatusCounter {

	private int bombersCount, trucksDestroyed, trucksSaved;
	private final static int maxBombers = 1;
	
	@Override
	protected void reset() {
		bombersCount = 0;
		trucksDestroyed = 0;
		trucksSaved = 0;
		super.reset();
	}
	
	@Override
	protected void setup() {
		// As in Level5, the world is shifted one screen width while the player stays mid-screen.
		int offset = Game.getScreenWidth();
		Game.getPlayer().setX(Game.getScreenWidth()/2+offset);
		Game.getPlayer().setScreenX(Game.getScreenWidth()/2);
		MovingObject.setOffset(offset);
	}

	@Override
	public void incCount() { trucksSaved++; }
	@Override
	public void incCount2() { trucksDestroyed++; }
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title9); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc9); }
	@Override
	public void renderStatus(Canvas c) {
		c.drawText((String)ctx.getResources().getText(R.string.survived)+trucksSaved, 20, 20, paint);
	}
	@Override
	public boolean isCompleted() {
		return trucksSaved >= 3;
	}
	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed() || trucksDestroyed >= 1;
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
		// bombersCount starts at 0, so the very first spawn is the single bomber.
		if (bombersCount<maxBombers) {
			bombersCount++;
			// The bomber is built with null, so this level does not receive it.
			o = new Tu(null);
		} else {
			int r = (int)Math.round(Math.random()*3);
			switch(r) {
			case 0:
				o = new Hind(); break;
			case 1:
				o = new Ka50(); break;
			case 2:
				o = new Su34(); break;
			default:
				// r = 3 (one chance in six) gives null and a retry on the next frame.
				o = null;
			}
		}
		return o;
	}

	@Override 
	protected void generateStaticObjects() {
		Typhun tr = new Typhun(this);
		// Typhun k starts at endX + width × (k + 0.3) + 60k for k = 1 to 3; for a 100 px width
		// that is 190, 350 and 510 px beyond the end.
		tr.setX(Radar.getWorldEndX()+tr.getWidth()*1.3f+60.0f);
		tr.setXSpeed(-0.7f);
		tr.setY(Game.getGround()-tr.getHeight());
		env.add(tr);
		Typhun tr1 = new Typhun(this);
		tr1.setX(Radar.getWorldEndX()+tr1.getWidth()*2.3f+120.0f);
		tr1.setXSpeed(-0.7f);
		tr1.setY(Game.getGround()-tr1.getHeight());
		env.add(tr1);
		Typhun tr2 = new Typhun(this);
		tr2.setX(Radar.getWorldEndX()+tr2.getWidth()*3.3f+180.0f);
		tr2.setXSpeed(-0.7f);
		tr2.setY(Game.getGround()-tr2.getHeight());
		env.add(tr2);
	}	
}
