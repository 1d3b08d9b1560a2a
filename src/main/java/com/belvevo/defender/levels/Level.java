/*
 * Runs the game's screen state machine and draws each frame for whichever level is current. Almost
 * all state lives in static fields that every level shares: the current state, the background
 * bitmaps, the scenery and enemy vectors, and the overlay buttons. Subclasses supply only the
 * title, description, status drawing, win and fail checks, and enemy spawning. A frame enters
 * through process, which dispatches on the state to the intro typewriter, the play loop, or the
 * failed and done overlays. The play loop moves to the next state once a win or loss has held for
 * more than a second; scaleBackground must have run before any world is drawn.
 */
package com.belvevo.defender.levels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.belvevo.defender.FireControl;
import com.belvevo.defender.Game;
import com.belvevo.defender.GameTime;
import com.belvevo.defender.GunControl;
import com.belvevo.defender.GunFire;
import com.belvevo.defender.IStateListener;
import com.belvevo.defender.LeftControl;
import com.belvevo.defender.MovingObject;
import com.belvevo.defender.R;
import com.belvevo.defender.Radar;
import com.belvevo.defender.RightControl;
import com.belvevo.defender.Sound;
import com.belvevo.defender.StaticObject;
import com.belvevo.defender.controls.Menu;
import com.belvevo.defender.controls.NextButton;
import com.belvevo.defender.controls.SeeMoreButton;
import com.belvevo.defender.controls.ToMenuButton;
import com.belvevo.defender.controls.TryButton;
import com.belvevo.defender.efects.Explosion;
import com.belvevo.defender.enemy.EnemyFire;
import com.belvevo.defender.enemy.EnemyObject;
import com.belvevo.defender.enemy.Hind;
import com.belvevo.defender.enemy.Ka50;
import com.belvevo.defender.enemy.Mi28;
import com.belvevo.defender.friend.House;
import com.belvevo.defender.friend.Tower;
import com.belvevo.defender.friend.Tree;

import java.util.Vector;

/**
 * Instances hold only per-level timing and counts, while everything else is static, so starting
 * one level has to clear what the previous one left behind.
 */
public class Level {
	private static IStateListener stateListener;
	private static final int STATE_MENU = 0;
	private static final int STATE_INTRO = 1;
	private static final int STATE_PLAY = 2;
	private static final int STATE_FAILED = 3;
	private static final int STATE_DONE = 4;
	/**
	 * Current screen state, one of the STATE_ constants; it is static, so every Level instance
	 * reads and writes the same value.
	 */
	protected static int gameState;
	private static Bitmap mBackgroundImage;
	private static Bitmap mHorizont, mSky, mTrees;
	private static boolean imageScaled;
	protected long startTime;
	/**
	 * Wall-clock time of the last setIntro, setPlay, setFailed or setDone; setMenu leaves it
	 * unchanged, and it drives the intro's ten-second minimum.
	 */
	private static long stateChangeTime;
	protected static Paint paint=new Paint();
	protected static Paint donePaint=new Paint();
	private static Paint introPaint=new Paint();
	private static Paint failedPaint=new Paint();
	protected static Context ctx;
	private static TryButton tryButton;
	private static ToMenuButton toMenuButton;
	private static NextButton nextButton;
	public static SeeMoreButton seeMore;
	/**
	 * Time of the last spawn, compared by subclasses against their spawn interval; reset does not
	 * clear it.
	 */
	protected long lastEnemyTime;
	protected int totalEnemies;
	/**
	 * Set when a loss or win is first seen during play, zero meaning not yet seen, so the state
	 * only switches after the condition has lasted over 1000 ms.
	 */
	private static long failedTime;
	private static long doneTime;
	public static Vector<StaticObject> env=new Vector<StaticObject>();	
	public static Vector<EnemyObject> enemies=new Vector<EnemyObject>();
	private static int groundHeight;
	public static void SetListener(IStateListener listener) {
		stateListener=listener;
	}
	/**
	 * Prepares a fresh run: the buttons are hidden, the shared vectors and player are cleared, the
	 * world is rebuilt, and then the subclass hooks run; generateStaticObjects must follow
	 * generateStaticWorld, because the latter empties env first.
	 */
	public void start() {
		tryButton=TryButton.getInstance();
		tryButton.hide();
		toMenuButton=ToMenuButton.getInstance();
		toMenuButton.hide();
		nextButton=NextButton.getInstance();
		nextButton.hide();
		// The see-more button is static, created once and kept across levels, with its position
		// fixed from the screen size at that first creation.
		if (seeMore==null) {
			seeMore=new SeeMoreButton();
			seeMore.hide();
			seeMore.setX(Game.getScreenWidth()/2-seeMore.getWidth()*1.3f);
			seeMore.setY(Game.getScreenHeight()/2+seeMore.getHeight());
		}
		setIntro();
		introPaint.setColor(0xff35ff3c);
		introPaint.setTypeface(Typeface.DEFAULT_BOLD);
		introPaint.setTextSize(30);
		introPaint.setTextScaleX(1.2f);
		introPaint.setAntiAlias(true);
		introPaint.setTextAlign(Paint.Align.LEFT);
		failedPaint.setColor(0xffffffff);
		failedPaint.setTypeface(Typeface.DEFAULT_BOLD);
		failedPaint.setTextSize(40);
		failedPaint.setTextScaleX(1.2f);
		failedPaint.setAntiAlias(true);
		failedPaint.setTextAlign(Paint.Align.CENTER);
		donePaint.setColor(0xffffffff);
		donePaint.setTypeface(Typeface.DEFAULT_BOLD);
		donePaint.setTextSize(40);
		donePaint.setTextScaleX(1.2f);
		donePaint.setAntiAlias(true);
		donePaint.setTextAlign(Paint.Align.CENTER);
		
		// These collections are static and would otherwise still hold the previous run's shots,
		// explosions, scenery and enemies.
		EnemyFire.all.removeAllElements();
		GunFire.all.removeAllElements();
		Explosion.all.removeAllElements();
		env.removeAllElements();
		enemies.removeAllElements();
		Game.getPlayer().reset();
		
		doneTime=0;
		failedTime=0;
		generateStaticWorld();
		generateStaticObjects();
		
		// reset and setup run after the world is built, so overrides such as Level10's flag
		// clearing and view shift see the new world.
		reset();
		
		setup();
	}
	protected void reset() {
		totalEnemies=0;
		startTime=0;
	}
	protected void setup() {
		failedTime=0;
		// World x and screen x are both the screen centre, and the scroll offset is zeroed, so the
		// player starts in the middle of the view.
		Game.getPlayer().setX(Game.getScreenWidth()/2);
		Game.getPlayer().setScreenX(Game.getScreenWidth()/2);
		MovingObject.resetOffset();
	}
	/**
	 * Lays out houses, a tower and trees relative to two thirds of the screen width, each lifted
	 * 20 to 40 pixels above the ground line; on an 800 pixel screen the anchor is about 533.3, so
	 * the first house is at 583.3 and the leftmost tree at about -366.7, off screen.
	 */
	public void generateStaticWorld() {
		env.removeAllElements();
		House h=new House();
		h.setX(Game.getScreenWidth()/1.5f+50);
		h.setY(Game.getGround()-h.getHeight()-30);		
		env.add(h);
		House h2=new House();
		h2.setX(Game.getScreenWidth()/1.5f-90);
		h2.setY(Game.getGround()-h2.getHeight()-30);
		env.add(h2);
		
		
		House h3=new House();
		h3.setX(Game.getScreenWidth()/1.5f-430);
		h3.setY(Game.getGround()-h3.getHeight()-30);
		env.add(h3);
		Tower tower=new Tower();
		tower.setX(Game.getScreenWidth()/1.5f-220);
		tower.setY(Game.getGround()-tower.getHeight()-30);		
		env.add(tower);
		Tree tr=new Tree();
		tr.setX(Game.getScreenWidth()/1.5f-300);
		tr.setY(Game.getGround()-tr.getHeight()-30);		
		env.add(tr);
		Tree tr2=new Tree();
		tr2.setX(Game.getScreenWidth()/1.5f+200);
		tr2.setY(Game.getGround()-tr2.getHeight()-30);
		env.add(tr2);
		Tree tr3=new Tree();
		tr3.setX(Game.getScreenWidth()/1.5f+450);
		tr3.setY(Game.getGround()-tr3.getHeight()-20);
		env.add(tr3);
		
		Tree tr4=new Tree();
		tr4.setX(Game.getScreenWidth()/1.5f-590);
		tr4.setY(Game.getGround()-tr4.getHeight()-30);
		env.add(tr4);
		
		Tree tr5=new Tree();
		tr5.setX(Game.getScreenWidth()/1.5f-750);
		tr5.setY(Game.getGround()-tr5.getHeight()-40);
		env.add(tr5);
		
		Tree tr6=new Tree();
		tr6.setX(Game.getScreenWidth()/1.5f-900);
		tr6.setY(Game.getGround()-tr6.getHeight()-30);
		env.add(tr6);
		
		Tree tr7=new Tree();
		tr7.setX(Game.getScreenWidth()/1.5f+800);
		tr7.setY(Game.getGround()-tr7.getHeight()-40);
		env.add(tr7);
	}
	public boolean isIntro() {
		return gameState==STATE_INTRO;
	}
	public static long getTimeSinceStateChange() {
		return System.currentTimeMillis()-stateChangeTime;
	}
	public static boolean isScaled() {
		return imageScaled;
	}
	public void startPlay() {
		setPlay();
	}
	/**
	 * Clears the typewriter state so the title is retyped from its first character, and restarts
	 * the clock that gates the move to play.
	 */
	protected static void setIntro() {
		if (stateListener!=null) stateListener.onIntroState();
		gameState=STATE_INTRO;
		
		introPointer=0;
		introDone=false;
		introTitleTime=0;
		stateChangeTime=System.currentTimeMillis();
	}
	public static void setMenu() {
		if (stateListener!=null) stateListener.onMenuState();
		gameState=STATE_MENU;
	}
	/**
	 * Restarts from size 30 on each call and shrinks one point at a time until the text plus a 40
	 * pixel margin fits the screen width, stopping at size 10; for example, text 500 pixels wide
	 * at size 30 on a 480 pixel screen shrinks until it is at most 440 wide.
	 */
	private static void adjustTextSize(String text) {		
		introPaint.setTextSize(30);		
		Rect bounds = new Rect();
	    introPaint.getTextBounds(text, 0, text.length(), bounds);
	    while (Game.getScreenWidth()<bounds.width()+40 && introPaint.getTextSize()>10) {
	    	introPaint.setTextSize(introPaint.getTextSize()-1);	    	
	    	introPaint.getTextBounds(text, 0, text.length(), bounds);
	    }
	}
	/**
	 * Characters typed so far, counting through the title and then on into the description.
	 */
	private static int introPointer;
	/**
	 * When the full title was first drawn, zero until then; the description starts typing one
	 * second after it.
	 */
	private static long introTitleTime;
	private static boolean introDone;
	/**
	 * Time of the last typed character, pacing the title at one character per more than 70 ms and
	 * the description at one per more than 60 ms.
	 */
	private static long pointerTime;
	// Types out the level title, then the description, one character at a time
	private static void processIntro(Canvas c) {
		// The size is set from the description on every frame, and the title is drawn with the
		// same paint and size.
		adjustTextSize(Game.currentLevel().getDescription());
		// Play begins only when the description has fully shown and ten seconds have passed since
		// the intro began, whichever comes later.
		if (System.currentTimeMillis()-stateChangeTime>=10000 && introDone) {
			setPlay();
		} else {
			c.drawColor(Color.BLACK);		
		
			// Prefixes of introPointer characters are drawn while it is below the title length
			// minus one; a five-character title shows prefixes of 0 to 3 characters and then the
			// whole title once the pointer reaches 4.
			if (introPointer<Game.currentLevel().getTitle().length()-1) {
				c.drawText(Game.currentLevel().getTitle().substring(0, introPointer), 40, c.getHeight()/2-50, introPaint);
				if (!introDone && System.currentTimeMillis()-pointerTime>70) {
					pointerTime=System.currentTimeMillis();
					Sound.playKey();
					introPointer++;
				}
			} else {
				if (introTitleTime==0) introTitleTime=System.currentTimeMillis();				
				c.drawText(Game.currentLevel().getTitle(), 40, c.getHeight()/2-50, introPaint);
				if (System.currentTimeMillis()-introTitleTime>1000) {
					// po re-bases the same pointer to count description characters from 0; with a
					// five-character title, pointer 4 gives po 0 and pointer 7 gives po 3.
					int po=introPointer-(Game.currentLevel().getTitle().length()-1);				
					if (po<Game.currentLevel().getDescription().length()-1) {					
						c.drawText(Game.currentLevel().getDescription().substring(0, po), 40, c.getHeight()/2, introPaint);
						if (!introDone && System.currentTimeMillis()-pointerTime>60) {
							pointerTime=System.currentTimeMillis();
							Sound.playKey();
							introPointer++;
						}
					} else {
						c.drawText(Game.currentLevel().getDescription(), 40, c.getHeight()/2, introPaint);
						// Stops further typing, and together with the ten-second rule it lets the
						// next frame switch to play.
						introDone=true;
					}
				}
			}
		}		
	}
	protected static void setPlay() {
		if (stateListener!=null) stateListener.onGameState();
		gameState=STATE_PLAY;		
		stateChangeTime=System.currentTimeMillis();
	}
	/**
	 * Only the state and clock change here, with no listener callback, unlike setIntro, setMenu
	 * and setPlay.
	 */
	protected static void setFailed() {		
		gameState=STATE_FAILED;
		stateChangeTime=System.currentTimeMillis();
	}
	protected static void setDone() {		
		gameState=STATE_DONE;
		stateChangeTime=System.currentTimeMillis();
	}
	public String getTitle() {
		return "";
	}
	public String getDescription() {
		return "";
	}
	/**
	 * Each construction re-applies the same settings to the shared static paint used for status
	 * text and world bitmaps.
	 */
	public Level() {
		paint.setTextSize(20);
		paint.setColor(0xffffffff);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setAntiAlias(true);		
	}
	/**
	 * Without overrides of these hooks, a level never completes, never fails and spawns nothing.
	 */
	public void renderStatus(Canvas c) {}
	public void renderTitleAndDescription(Canvas c) {}
	public boolean isFailed() {
		return false;
	}
	public boolean isCompleted() {
		return false;
	}
	protected void generateStaticObjects() {} 
	protected void generateEnemies() {}
	/**
	 * Decodes the images and scales them against a 480 pixel reference height; for 800 by 480 the
	 * ground is 2400 by 110, the horizon 1280 by 87 and the sky 1440 by 370. The ground line is
	 * set halfway down the ground strip, which is 425 at height 480. Any exception is logged, and
	 * imageScaled is still set.
	 */
	public static void scaleBackground(Context context, int width, int height) {		
		try {
			// Kept for the resource strings that the overlays and subclasses read.
			ctx=context;
			BitmapFactory.Options options = new BitmapFactory.Options();      
	        groundHeight=110*height/480;
			mBackgroundImage=BitmapFactory.decodeResource(context.getResources(), getBackgroundId(), options);
			mHorizont=BitmapFactory.decodeResource(context.getResources(), R.drawable.horizont, options);
			mTrees=BitmapFactory.decodeResource(context.getResources(), R.drawable.trees, options);
			mSky=BitmapFactory.decodeResource(context.getResources(), R.drawable.sky, options);
			mBackgroundImage=Bitmap.createScaledBitmap(mBackgroundImage, width*3, groundHeight, true);
			mTrees=Bitmap.createScaledBitmap(mTrees, width*3, (206*height)/480, true);
			mHorizont=Bitmap.createScaledBitmap(mHorizont, (int)(width*1.6), (87*height)/480, true);
			mSky=Bitmap.createScaledBitmap(mSky, (int)(width*1.8), height-groundHeight, true);
			
			Game.setGround(height-mBackgroundImage.getHeight()/2);
		} catch (Exception e) {
			Log.e("scaleBackground", e.toString());
		}
		imageScaled=true;
	}
	private static int getBackgroundId() {
		return R.drawable.ground;
	}	
	/**
	 * Per-frame entry point: the menu state enables and draws the menu, and every other state
	 * hides it before running its own handler.
	 */
	public static void process(Canvas c, GameTime gameTime) {
		switch (gameState) {
		case STATE_MENU:
			Menu.getInstance().enable();
			Menu.getInstance().draw(c);	
			break;
		case STATE_INTRO:
			Menu.getInstance().hide();
			Level.processIntro(c);
			break;
		case STATE_PLAY:
			Menu.getInstance().hide();
			Level.processPlay(c, gameTime);
			break;		
		case STATE_FAILED:
			Menu.getInstance().hide();
			Level.processFailed(c, gameTime);
			break;
		case STATE_DONE:
			Menu.getInstance().hide();
			Level.processDone(c, gameTime);
			break;
		}
	}
	public static boolean isMenu() {
		return gameState==STATE_MENU;
	}
	public static boolean isPlay() {
		return gameState==STATE_PLAY;
	}
	public static boolean isFailureState() {
		return gameState==STATE_FAILED;
	}
	public static boolean isDoneState() {
		return gameState==STATE_DONE;
	}
	
	/**
	 * Keeps moving and drawing the world, enemies and scenery behind the overlay; the text is
	 * lifted by introPaint's current size, which adjustTextSize left from the intro.
	 */
	private static void processFailed(Canvas c, GameTime gameTime) {
		Level.drawWorld(c);
		Level.processEnemies(c, gameTime);
		Level.processFriends(c, gameTime);
		Radar.getInstance().draw(c);
		Game.getPlayer().draw(c);
		Game.currentLevel().renderStatus(c);		
		tryButton.enable();
		toMenuButton.enable();
		c.drawText((String)ctx.getText(R.string.failed), c.getWidth()/2, c.getHeight()/2-introPaint.getTextSize(), failedPaint);		
		tryButton.draw(c);
		toMenuButton.draw(c);
	}
	/**
	 * Shows the same background as the failed screen, offering a next-level button while the last
	 * played level is below 10, and otherwise the end text with the see-more button.
	 */
	private static void processDone(Canvas c, GameTime gameTime) {
		Level.drawWorld(c);
		Level.processEnemies(c, gameTime);
		Level.processFriends(c, gameTime);
		Radar.getInstance().draw(c);
		Game.getPlayer().draw(c);
		Game.currentLevel().renderStatus(c);		
		toMenuButton.enable();
		toMenuButton.draw(c);
		if (Menu.getLastPlayedLevel()<10) {
			c.drawText((String)ctx.getText(R.string.done), c.getWidth()/2, c.getHeight()/2-introPaint.getTextSize(), donePaint);		
			nextButton.enable();
			nextButton.draw(c);
		} else {
			c.drawText((String)ctx.getText(R.string.over), c.getWidth()/2, c.getHeight()/2-introPaint.getTextSize(), donePaint);		
			seeMore.enable();
			seeMore.draw(c);
		}
	}
	/**
	 * Draw order matters: the world comes first, then scenery, enemies and controls, with the
	 * radar and player last so they stay on top.
	 */
	private static void processPlay(Canvas c, GameTime gameTime) {
		// Nothing is drawn until scaleBackground has loaded the ground bitmap.
		if (mBackgroundImage==null) return;
		Level.drawWorld(c);
		Level.processFriends(c, gameTime);
		Level.processEnemies(c, gameTime);
		GunControl.getInstance().draw(c);
		FireControl.getInstance().draw(c);
		LeftControl.getInstance().draw(c);
		RightControl.getInstance().draw(c);		
		// The helicopter sound stops as soon as the win is seen, but play continues until the
		// condition has been seen for more than 1000 ms.
		if (Game.currentLevel().isCompleted()) {
			Sound.stopHelicopter();
			if (doneTime==0) { 
				doneTime=System.currentTimeMillis();								
			}
			if (System.currentTimeMillis()-doneTime>1000) {
				setDone();				
			}
		}
		
		if (Game.currentLevel().isFailed()) {
			Sound.stopHelicopter();
			if (failedTime==0) { 
				failedTime=System.currentTimeMillis();								
			}
			if (System.currentTimeMillis()-failedTime>1000) {
				setFailed();
			}
		}
		if (Game.getPlayer()==null) return;
		Game.getPlayer().fire(gameTime);
		Game.currentLevel().renderStatus(c);
		Game.currentLevel().generateEnemies();
		
		GunFire.processAll(c, gameTime);
		Explosion.processAll(c);
		// After completion, enemy shots and player movement stop, while the player's fire and the
		// explosions keep running.
		if (!Game.currentLevel().isCompleted()) {
			EnemyFire.processAll(c, gameTime);
			Game.getPlayer().move(gameTime);
		}		
		Radar.getInstance().draw(c);
		Game.getPlayer().draw(c);
	}
	// The index only advances when the current element was kept
	private static void processFriends(Canvas c, GameTime gameTime) {
		int i=0;
		while (i<env.size()) {
			StaticObject so=env.get(i);
			if (so.canBeRemoved()) {
				env.remove(i);
				so.remove();
				continue;
			}
			so.move(gameTime);
			so.draw(c);
			i++;
		}
	}	
	/**
	 * Enemies fire only during play, and only while both they and the player are intact. Each
	 * enemy is moved and drawn before its removal check, so it still appears on the frame it
	 * leaves. The helicopter sound runs only while a visible, intact Hind, Mi28 or Ka50 is present
	 * during play.
	 */
	private static void processEnemies(Canvas c, GameTime gameTime) {
		int i=0;
		boolean helicopterVisible=false;
		while (i<enemies.size()) {
			EnemyObject e=enemies.get(i);			
			if (isPlay() && e.canFire() && !e.isDestroyed() && !Game.getPlayer().isDestroyed()) e.useWeapon();
			e.move(gameTime);
			e.draw(c);
			if (e.canBeRemoved()) {
				enemies.remove(i);
				e.remove();
				continue;
			}
			if ((!helicopterVisible) && (!e.isDestroyed()) && (e.isVisible()) && ((e instanceof Hind) || (e instanceof Mi28) || (e instanceof Ka50))) helicopterVisible=true;
			i++;
		}
		if (helicopterVisible && isPlay()) {
			Sound.playHelicopter();
		} else {
			Sound.stopHelicopter();
		}
	}
	
	// Sky and horizon scroll slower than the ground for a parallax effect
	public static void drawWorld(Canvas c) {		
		// The sky moves at one third and the horizon at one half of the ground's scroll; for a
		// ground x of -300, the sky is drawn at -100 and the horizon at -150.
		c.drawBitmap(mSky, (Radar.getWorldStartX()-MovingObject.getOffset())/3.0f, 0, paint);
		c.drawBitmap(mBackgroundImage, Radar.getWorldStartX()-MovingObject.getOffset(), Game.getScreenHeight()-mBackgroundImage.getHeight(), paint);
		// horOffset equals the horizon's scaled height when the screen height matches the height
		// given to scaleBackground, so the horizon rests on the ground strip and overlaps it by 4
		// pixels.
		int horOffset=(Game.getScreenHeight()*87)/480;
		if (mHorizont!=null) c.drawBitmap(mHorizont, (Radar.getWorldStartX()-MovingObject.getOffset())/2.0f, Game.getScreenHeight()-(mBackgroundImage.getHeight()+horOffset)+4, paint);
	}
}
