/*
 * Models a player shot that flies in a straight line and draws a short tracer trail. Each new shot
 * adds itself to the shared static list, and processAll runs once per frame over that list. For
 * each shot, processAll drops it if it has left the world bounds; otherwise it moves and draws the
 * shot, then tests it against enemies and then enemy fire. A hit damages or removes the target,
 * spawns an explosion and removes the shot. The line paints and the image are static, so they are
 * set up by the first shot and shared by all later ones.
 */
package com.belvevo.defender;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.efects.Explosion;
import com.belvevo.defender.enemy.Ammo;
import com.belvevo.defender.enemy.EnemyFire;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Man;
import com.belvevo.defender.levels.Level;

import java.util.ArrayList;
import java.util.Vector;

public class GunFire extends Ammo
{
    /**
     * Live shots; processAll removes entries in place, so every other user of this list sees those
     * removals.
     */
    public static Vector<GunFire> all = new Vector<GunFire>();  
    private static Paint p = new Paint();
    private static Paint glowPaint = new Paint();
    /**
     * Trail length in recorded positions, i.e. the tracer joins the current point to the position
     * about five moves back.
     */
    private static int fireLength = 5;
    private static BitmapDrawable img;
    private float speed = 8;
    /**
     * Per-shot history of integer positions, one entry added per move and trimmed from the front
     * in draw.
     */
    private ArrayList<Integer> previousX = new ArrayList<Integer>();
    private ArrayList<Integer> previousY = new ArrayList<Integer>();
    protected int hitPoint = 3;
    
    public GunFire(float aX, float aY, float angle)
    {
    	damage = 5;
    	setX(aX);
    	setY(aY);
    	this.angle = angle;
    	// The null image marks first construction, so the shared paints are configured once.
    	if(img == null)
    	{
		    p.setColor(0xFFFFFF07);
		    p.setStrokeWidth(3f);
		    p.setStrokeCap(Paint.Cap.ROUND);
		    p.setAntiAlias(true);
		    
		    glowPaint.setColor(0x90FF4F23);
		    glowPaint.setStrokeWidth(8f);
		    
    		img = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.fire));
    	}
    	all.add(this);
   	}
    
    @Override
    public float getRenderX()
    {
    	// Screen drawing uses raw x, while getX adds offset for world-space checks such as isOut.
    	return x;
    }
    
    @Override
    public float getX()
    {
    	return x + offset;
    }
    
    @Override
    protected BitmapDrawable getImage()
	{
    	return img;
	}
    
    public void move(GameTime gt)
    {
    	// The position is recorded before moving, so the trail's tail always lags the head.
    	previousX.add((int)x);
		previousY.add((int)y);
		
    	// Example: elapsed time 3 (one tick), speed 8, angle 270 gives cos 0 and sin -1, so y
    	// drops by 24 and x is unchanged.
    	x += gt.getElapsedTime() * speed * (float) Math.cos(Math.toRadians(angle));
    	y += gt.getElapsedTime() * speed * (float) Math.sin(Math.toRadians(angle));
    }
    
    public void draw(Canvas c)
    {
    	int prevX = 0, prevY = 0;
    	// Once five positions are stored, the oldest is popped on each draw, keeping the history
    	// from growing.
    	if(previousX.size() >= fireLength)
    	{
    		prevX = previousX.remove(0);
    		prevY = previousY.remove(0);
    	}
    	else if(previousX.size() > 0)
		{
			prevX = previousX.get(0);
			prevY = previousY.get(0);
		}
    	
    	// With no history yet, prevY stays 0 and the line is skipped, so the first frame draws no
    	// tracer.
    	if(prevY>0 && isVisible())
    	{
	    	c.drawLine(x, y, prevX, prevY, glowPaint);
	    	c.drawLine(x, y, prevX, prevY, p);
    	}
    	
    	// The radar mark is drawn even when the shot is off screen.
    	drawOnRadar(c);
    }
    
    public boolean isOut()
	{
		if(getX()< Radar.getWorldStartX() || getX() > Radar.getWorldEndX() || y < Radar.getWorldStartY() || y > Radar.getWorldEndY())
			return true;
		return false;
	}
    
    public static void processAll(Canvas c, GameTime gt)
    {
    	int i=0;
    	// A manual index is used because removing at i shifts the next shot into slot i, which
    	// must not be skipped.
    	while(i < all.size())
    	{
    		GunFire gf = all.get(i);
    		if(!gf.isOut())
    		{
    			gf.move(gt);
    			gf.draw(c);
    			boolean inc = true;
    			for(int j=0;j<Level.enemies.size();j++)
	        	{
	        		EnemyObject e = Level.enemies.get(j);
	        		// A non-null IsHit result counts as a hit; enemies already destroyed are
	        		// passed over.
	        		if(!e.isDestroyed() && e.IsHit(gf) != null)
	        		{
	        			e.damage(gf);
	        			all.remove(i);
	        			inc = false;
	        			if(e.isVisible())
	        			{
		        			// The explosion appears at the shot when the enemy survives or is a
		        			// Man; otherwise an air explosion is drawn at the destroyed enemy.
		        			if(!e.isDestroyed() || e instanceof Man)
		        				Explosion.createNewExplosion(gf);
	        				else
	        					Explosion.createNewAirExplosion(e);
	        			}
	        			break;
	        		}
	        	}
    			
    			// Enemy fire is tested only if no enemy was hit, since a shot can hit at most one
    			// target per frame.
    			if(inc)
    			{
    				for(int j=0;j<EnemyFire.all.size();j++)
		        	{
		        		EnemyFire ef = EnemyFire.all.get(j);
		        		if(ef.IsHit(gf) != null)
		        		{
		        			// Both projectiles are removed, so a shot cancels one enemy bullet.
		        			EnemyFire.all.remove(j);
		        			all.remove(i);
		        			inc = false;
		        			Explosion.createNewExplosion(gf);
		        			break;
		        		}
		        	}
    			}
    			
    			if(inc)
    				i++;
    		}
    		else
    			all.remove(i);
    	}
    }
}
