/*
 * A ground-attack enemy plane that flies across the world, turns back at both world edges, drifts
 * toward a new target height every two seconds and drops bombs when near its target. move runs the
 * per-frame cycle: base movement, height retargeting, vertical steering through goY/stopY, the jet
 * sound, then recording visibility. The subclasses Su34, Yak, T50 and Tu reuse this cycle and
 * override the image, the height range and the weapon.
 */
package com.belvevo.defender.enemy;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.belvevo.defender.Game;
import com.belvevo.defender.GameTime;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.Sound;

public class Su24 extends EnemyObject {	
	private static BitmapDrawable img1;
	private static BitmapDrawable img1_r;	
	
	/**
	 * Base bomb interval in milliseconds; the constructor adds up to 500 ms per instance, giving a
	 * value in [2000, 2500).
	 */
	private int fireRate = 2000;
	private long stopYTime;
	private long goYTime;
	protected float coef = 0.002f; //coef of fly up/down	
	protected int newHeight;
	protected long lastHeightChange;
	private boolean visibility;
	/**
	 * Static, so every Su24 and subclass instance shares one jet-sound cooldown.
	 */
	protected static long lastSoundTime;
	
	public Su24(){
		energy = 20;
		fireRate = (int) (fireRate + Math.random() * 500);
		defaultXSpeed = 3f;		
		// Images are decoded once, on the first construction, and shared by all Su24 instances;
		// subclass constructors still run this first.
		if(img1 == null){
    		img1 = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.su25, options));
    		img1_r = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.su25_r, options));
    	}
		setInitialPosition();
		setY(Game.getScreenHeight()-400);
	}
	
	@Override
	protected BitmapDrawable getImage(){		
		return isTurnedRight()?img1_r:img1;
	}
	
	//turnning on level boundaries
	//+random y offset
	protected void setNewHeight(){
		// For a screen height of 800, h is in [0, 400); 60% of the time y becomes +h, otherwise
		// -h.
		int h = (int) (Math.random()*Game.getScreenHeight()/2);
		if(Math.random() > 0.4){
			h *= -1;
		}
		setY(-h);
	}
	
	@Override
	protected void turn(){		
		 // Turns only when the next step would cross a world edge, resetting the speed to the
		 // default magnitude in the new direction.
		 if(xSpeed < 0 && x + xSpeed <= Radar.getWorldStartX()){			
			setNewHeight();
			turnRight();
			xSpeed = defaultXSpeed;
		}else if(xSpeed > 0 && x + xSpeed >= Radar.getWorldEndX()){			
			setNewHeight();
			turnLeft();
			xSpeed = -1 * defaultXSpeed;
		}else{
			super.turn();
		}		
	}	
	
	@Override
	public void useWeapon(){
		// Fires when fireRate ms have passed and the target is within screenWidth/1.5 horizontally
		// (800 px on a 1200 px screen); the bomb starts at the plane's lower edge with two thirds
		// of its x speed.
		if(System.currentTimeMillis() - lastFireTime > fireRate	 && Math.abs(getTargetCenterX() - getCenterX()) < Game.getScreenWidth()/1.5f ){			
			new Bomb(getCenterX(), getY()+getHeight(), getXSpeed()/1.5f, isTurnedRight());
			lastFireTime = System.currentTimeMillis();	
		}
	}
	
	@Override
	protected int getFireY() {
		return (int) (getCenterY()-(getHeight()/2.3f));
	}
	
	@Override
	public void move(GameTime gt) {
		// visibility must be stored after playSound so hasBecomeVisible compares last frame's
		// value with this frame's.
		super.move(gt);
		if(isTimeToChangeHeight()){
			changeHeight();
		}		
		goY(gt);	
		playSound();
		visibility = isVisible();
	}
	
	@Override
	protected void playSound(){
		if(!isDestroyed() && hasBecomeVisible()
				&& System.currentTimeMillis() - lastSoundTime > 10000 + Math.random() * 3000){				
			Sound.playJet();
			lastSoundTime = System.currentTimeMillis();
		}
	}
	
	private boolean hasBecomeVisible(){
		return !visibility && isVisible();
	}
	
	protected boolean isTimeToChangeHeight(){
		return System.currentTimeMillis() - lastHeightChange > 2000;
	}
	
	protected void changeHeight(){
		// newHeight lands in [H/5, H/5 + H/2); with H = 800 that is 160 to 559.
		newHeight = (int) (Math.random()*Game.getScreenHeight()/2) + Game.getScreenHeight()/5;
		lastHeightChange = System.currentTimeMillis();
	}
	
	protected void goY(GameTime gt){
				//------ resting when landing -------------
				//landing case
				if(ySpeed > 0 && getCenterY() > Game.getGround() - getHeight()*3){
					// Stops downward motion once the centre comes within three plane heights of
					// the ground.
					ySpeed = 0;
				}
				//-----------------------------------------
				//moving to new height
				if(Math.abs(getCenterY() - newHeight) > getWidth()/2){
					
					// goYTime marks the start of this climb or dive; it is cleared again in stopY.
					if(goYTime == 0){
						goYTime = gt.getCurrentTimeMillis();
						stopYTime = 0;
					}
					
					// Acceleration grows with time since goYTime: after 1500 ms, inc = 0.002 * 1.5
					// = 0.003, then scaled by the frame's elapsed time.
					float inc = coef * (gt.getCurrentTimeMillis() - goYTime)/1000;
					
					// Negative inc means moving up, since the target centre has a smaller y.
					if(newHeight < getCenterY()){
						inc *= -1;
					}					
					
					setYSpeed(ySpeed + inc * gt.getElapsedTime());
					if(inc > 0){
						if(ySpeed >= defaultYSpeed){
							ySpeed = defaultYSpeed;							
						}
					}else{
						if(ySpeed <= defaultYSpeed * -1){
							ySpeed = defaultYSpeed * -1;
						}
					}
			
				}else{
					// Within half a plane width of the target height the plane brakes instead of
					// accelerating.
					stopY(gt);
				}		
	}
	
	protected void stopY(GameTime gt){
		if(Math.abs(getCenterY() - newHeight) <= getWidth()/2 
				&& Math.abs(ySpeed) > 0.1){
			// The first braking frame only records stopYTime; later frames reduce the speed
			// magnitude by 0.01 per second of braking.
			if(stopYTime == 0){
				goYTime = 0;				
				stopYTime = gt.getCurrentTimeMillis();
			}else{
				float inc = 0.01f * (gt.getCurrentTimeMillis() - stopYTime)/1000;
				if(ySpeed < 0){
					inc *= -1;
				}
				setYSpeed(ySpeed - inc);
			}
		}
	}

	
}
