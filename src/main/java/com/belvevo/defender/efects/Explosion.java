/*
 * Holds every live effect in the static list all. The factory methods add an effect at a shot's or
 * unit's center, and processAll draws each one every frame. An entry is removed once getTimeLength
 * ms have passed since its startTime, so subclasses override that method, and getImage, to change
 * the lifetime and look.
 */
package com.belvevo.defender.efects;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.GunFire;
import com.belvevo.defender.ImageObject;
import com.belvevo.defender.R;
import com.belvevo.defender.Sound;
import com.belvevo.defender.enemy.EnemyFire;
import com.belvevo.defender.enemy.EnemyObject;

import java.util.Vector;

public class Explosion  extends ImageObject{
	private static BitmapDrawable img;
	public static Vector<Explosion> all = new Vector<Explosion>();	
	protected long startTime;
	
	
	protected Explosion(int ex, int ey) {
		displayOnRadar = false;
		if(img == null)
			img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.exp, options));
		// Centers the base bitmap on (ex, ey). startTime starts the lifetime clock that processAll
		// reads.
		setX(ex - getWidth() / 2);
		setY(ey - getHeight() / 2);
		startTime = System.currentTimeMillis();
	}
	public static void createNewExplosion(GunFire gf) {
		Explosion ex = new Explosion(gf.getCenterX(), gf.getCenterY());
		all.add(ex);
	}
	
	public static void createNewAirExplosion(EnemyObject gf) {
		AirExplosion ex = new AirExplosion(gf.getCenterRenderX(), gf.getCenterY());
		all.add(ex);
		Sound.playBigEx();
	}
	
	public static void createNewExplosion(EnemyFire gf) {
		Explosion ex = new Explosion(gf.getCenterX(), gf.getCenterY());
		all.add(ex);
	}
	
	public static void createUnitExplosion(EnemyFire gf) {
		UnitExplosion ex = new UnitExplosion(gf.getCenterX(), gf.getCenterY());
		all.add(ex);
	}
	
	public static void createNewGroundExplosion(EnemyFire gf) {
		// Placed on the ground line rather than at the shot's height.
		Explosion ex = new GroundExplosion(gf.getCenterRenderX(), Game.getGround());
		all.add(ex);
	}
	
	public static void createNewPlayerExplosion() {
		UnitExplosion ex = new UnitExplosion(Game.getPlayer().getCenterRenderX(), Game.getPlayer().getCenterY());
		all.add(ex);
	}

	
	@Override
	protected BitmapDrawable getImage() {
		
		return img;
	}
	
	
	public static void processAll(Canvas c) {
		int i = 0;
		// i advances only when the entry is kept, because removing one shifts the next entry into
		// slot i.
		while(i < all.size()) {
			Explosion ex = all.get(i);
			if(System.currentTimeMillis() - ex.startTime < ex.getTimeLength()) {
				ex.draw(c);
				i++;
			}else {
				all.remove(i);
			}
			
		}
	}

	protected   int getTimeLength() {
		// A base explosion lives 50 ms.
		return 50;
	}
}
