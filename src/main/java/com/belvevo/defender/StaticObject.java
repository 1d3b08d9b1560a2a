/*
 * A stationary world object that appears on the radar and starts at full energy. When destroyed,
 * it halts horizontally, spawns a unit explosion, and keeps drawing smoke. Subclasses change its
 * durability by overriding getMaxEnergy and isDestructable.
 */
package com.belvevo.defender;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.belvevo.defender.efects.Explosion;
import com.belvevo.defender.efects.UnitExplosion;

public class StaticObject extends ImageObject{
	protected StaticObject(){
		super();
		displayOnRadar=true;	
		energy=getMaxEnergy();
	}
	public boolean canBeRemoved(){
		// The object can be removed five seconds after its destruction, or once its right edge has
		// scrolled left of the world's start.
		return (isDestroyed()&&System.currentTimeMillis()-destroyTime>5000)||
			(getX()+getWidth()<Radar.getWorldStartX());
		
	}  	
	@Override
	public void draw(Canvas c){
		super.draw(c);
		renderStatus(c);
		if(isDestroyed()&&isVisible()){
			drawSmoke(c);
		}	
	}
	public void destroy(){
		if(isDestructable()){
			setXSpeed(0);
			UnitExplosion ex=new UnitExplosion(this.getCenterRenderX(),this.getCenterY());
			Explosion.all.add(ex);
			super.destroy();
		}
	}
	public void renderStatus(Canvas c){
		if(isDestructable()){
			final int barMaxLength=getWidth()/2;
			// The bar is half the object's width, scaled by its energy share. For example, a width
			// of 80 gives a full bar of 40, and energy 5 of 10 gives d=20.
			int d=getEnergy()*barMaxLength/getMaxEnergy();
			// The bar sits 10 px below the object's bottom, starting a quarter of its width in
			// from the render x.
			int baseY=(int)(this.getY()+this.getHeight()+10);
			int baseX=(int)getRenderX()+getWidth()/4;
			RectF rc=new RectF(baseX,baseY,baseX+d,baseY+10);
			RectF rc2=new RectF(baseX,baseY,barMaxLength+baseX,baseY+10);			
			// The fill is drawn first and the full-length border second, so the outline shows the
			// empty part of the bar.
			c.drawRoundRect(rc, 7f, 7f, Player.energyPaint);
			c.drawRoundRect(rc2, 7f, 7f, Player.borderPaint);
		}		
	}
	protected int getMaxEnergy(){
		return 10;
	}
	public boolean isDestructable(){
		return true;
	}
}
