/*
 * Runs an escort of five tanks that start beyond the world's right end and creep left at -0.3,
 * each built with this level. The level counts saved tanks in incCount and destroyed ones in
 * incCount2. It is won at five saved and lost at three destroyed or when the player dies. Until
 * then, generateEnemies adds an aircraft every eight seconds, up to eight alive.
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
import com.belvevo.defender.enemy.Mi28;
import com.belvevo.defender.enemy.Yak;
import com.belvevo.defender.friend.Tank;

public class Level5 extends Level implements StatusCounter {
	
	private byte savedTanks, destroyedTanks;
	private static final byte tankNumber = 5;
	
	protected void reset() {
		savedTanks=0;
		destroyedTanks=0;
		super.reset();
	}
	
	@Override
	protected void setup() {
		// Shifts the world by one screen width while the player stays mid-screen; with an 800 px
		// width, the world X is 1200 and the screen X is 400.
		int offset = Game.getScreenWidth();
		Game.getPlayer().setX(Game.getScreenWidth()/2+offset);
		Game.getPlayer().setScreenX(Game.getScreenWidth()/2);
		MovingObject.setOffset(offset);
	}
	
	@Override
	public void incCount() { savedTanks++; }
	@Override
	public void incCount2() { destroyedTanks++; }
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title5); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc5); }
	@Override
	public void renderStatus(Canvas c) {
		c.drawText((String)ctx.getResources().getText(R.string.tanks) + destroyedTanks, 20, 20, paint);
	}

	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed() || destroyedTanks >= 3;
	}

	@Override
	public boolean isCompleted() {
		return savedTanks >= tankNumber;
	}
	
	@Override 
	protected void generateStaticObjects() {
		for(int i=0; i<tankNumber; i++) {
			Tank tr = new Tank(this);
			// Tanks line up 1.5 widths apart from the world end, so tank i starts at endX + 1.5 ×
			// width × i.
			tr.setX(Radar.getWorldEndX()+tr.getWidth()*i*1.5f);
			tr.setY(Game.getGround()-tr.getHeight());
			tr.setXSpeed(-0.3f);
			env.add(tr);
		}
	}

	@Override
	protected void generateEnemies() {
		if(!isCompleted() && !isFailed() && enemies.size()<8 && 
				(System.currentTimeMillis() - lastEnemyTime) > 8000) {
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
		// This gives Mi28 and Ka50 one chance in six each (r = 0 or 3) and Yak and Hind one in
		// three, so the pick is never null.
		int r = (int)Math.round(Math.random()*3);
		switch(r) {
		case 0:
			o = new Mi28(); break;
		case 1:
			o = new Yak(); break;
		case 2:
			o = new Hind(); break;
		default:
			o = new Ka50();
		}
		return o;
	}

}
