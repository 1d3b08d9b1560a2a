package com.belvevo.defender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvevo.defender.controls.Menu;
import com.belvevo.defender.levels.Level;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test from a fresh launch: the game keeps its state in static fields, which outlive
 * a test here as they would not outlive the process on a phone, so Game.init is let run again and
 * the menu and the touch control are built anew before the phone hands the surface over.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Phone phone;
	/** The texts drawn in the last frame. */
	protected final List<String> texts = new ArrayList<String>();
	protected final Bitmap screen = Bitmap.createBitmap(Phone.WIDTH, Phone.HEIGHT, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen) {
		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			super.drawText(text, x, y, paint);
		}
	};
	private final GameTime time = new GameTime();

	@Before
	public void launch() throws Exception {
		set(Game.class, null, "initialized", false);
		set(Menu.class, null, "instance", null);
		set(GunControl.class, null, "instance", null);
		Game.setMaxLevel(1);
		phone = new Phone();
	}

	@After
	public void close() {
		if (!phone.activity.isDestroyed()) phone.controller.pause().stop().destroy();
	}

	/** Ends the game's render thread through the view's own surfaceDestroyed, so that the test draws each frame. */
	protected void holdFrames() {
		phone.view.surfaceDestroyed(phone);
	}

	/** Starts a level from the menu and ends its intro, as taps on its button and on the intro do. */
	protected Level play(int level) {
		holdFrames();
		Menu.startLevel(level);
		Game.currentLevel().startPlay();
		frame();
		return Game.currentLevel();
	}

	/** Level 1 in play, with no enemy yet on the field. */
	protected Player playAlone() {
		play(1);
		Level.enemies.clear();
		return Game.getPlayer();
	}

	/** One frame as MainThread draws it. */
	protected void frame() {
		texts.clear();
		time.Reset();
		time.SetNewTick();
		Level.process(canvas, time);
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** Moves a timer of the game back by ms, as if that much time had passed. */
	protected static void age(Class<?> type, Object owner, String timer, long ms) throws Exception {
		Field f = field(type, timer);
		f.setLong(owner, f.getLong(owner) - ms);
	}

	protected static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
		field(type, name).set(owner, value);
	}

	protected static Object get(Class<?> type, Object owner, String name) throws Exception {
		return field(type, name).get(owner);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
