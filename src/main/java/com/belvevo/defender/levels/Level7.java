/*
 * Runs a convoy escort of five trucks, each built with this level, which enter from beyond the
 * world's right end behind a Btr, all moving left at -0.5. incCount counts saved trucks and
 * incCount2 counts destroyed ones. Three saved wins, while three destroyed or the player's death
 * loses. Enemies arrive every seven seconds, up to eight alive, until the outcome is decided.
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
import com.belvevo.defender.enemy.T50;
import com.belvevo.defender.friend.Btr;
import com.belvevo.defender.friend.Truck;

public class Level7 extends Level implements StatusCounter {
	
	private byte savedTrucks, destroyedTrucks;
	private static final byte truckNumber = 5;

	@Override
	protected void reset() {
		destroyedTrucks=0;
		savedTrucks=0;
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
	public void incCount() { savedTrucks++; }
	@Override
	public void incCount2() { destroyedTrucks++; }
	@Override
	public String getTitle() { return (String)ctx.getResources().getText(R.string.title7); }
	@Override
	public String getDescription() { return (String)ctx.getResources().getText(R.string.desc7); }
	@Override
	public void renderStatus(Canvas c) {
		c.drawText((String)ctx.getResources().getText(R.string.trucksdestroyed) + destroyedTrucks, 20, 20, paint);
	}

	@Override
	public boolean isCompleted() {
		return savedTrucks >= 3;
	}

	@Override
	public boolean isFailed() {
		return Game.getPlayer().isDestroyed() || destroyedTrucks > 2;
	}
	
	@Override 
	protected void generateStaticObjects() {
		// The counters are zeroed here as well as in reset, so they start fresh whenever the
		// convoy is built.
		destroyedTrucks=0;
		savedTrucks=0;
		for(int i=0; i<truckNumber; i++) {
			Truck tr = new Truck(this);
			tr.setX(Radar.getWorldEndX()+tr.getWidth()*i*1.5f);
			tr.setY(Game.getGround()-tr.getHeight());
			tr.setXSpeed(-0.5f);
			env.add(tr);
		}
		Btr btr = new Btr();
		// The Btr starts 1.5 of its widths inside the world end, ahead of the first truck, which
		// sits at the end itself.
		btr.setX(Radar.getWorldEndX()-(btr.getWidth()*1.5f));
		btr.setXSpeed(-0.5f);
		btr.setY(Game.getGround()-btr.getHeight());
		env.add(btr);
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
		// Math.round gives 0 to 4, with the ends half as likely. Hind (0 or 2) comes 3 times in 8,
		// Ka50 and Mi28 a quarter each, and T50 one time in 8; no pick is null.
		int r = (int)Math.round(Math.random()*4);
		switch(r) {
		case 0:
			o = new Hind(); break;
		case 1:
			o = new Ka50(); break;
		case 2:
			o = new Hind(); break;
		case 3:
			o = new Mi28(); break;
		case 4:
			// Unlike Level6, the T50 here is given null instead of the level.
			o = new T50(null); break;
		default:
			o = null;
		}
		return o;
	}
}
