package com.belvevo.defender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's part under Robolectric: it builds and resumes the launcher activity and hands its
 * GameView a landscape surface through the view's own SurfaceHolder.Callback methods. Robolectric
 * calls no surface callback itself and its holder gives no canvas, so this holder gives a Canvas
 * over a Bitmap and keeps the last posted frame as the screen.
 */
public class Phone implements SurfaceHolder {
	public static final int WIDTH = 800, HEIGHT = 480;
	public final ActivityController<DefenderActivity> controller;
	public final DefenderActivity activity;
	public final GameView view;
	private volatile Bitmap back;
	private final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private int frames;

	public Phone() {
		controller = Robolectric.buildActivity(DefenderActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.deep);
		view.surfaceCreated(this);
		view.surfaceChanged(this, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		// The surface can be drawn on once it has its size.
		back = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	}

	/** Waits until the game's MainThread has posted n more frames. */
	public synchronized void awaitFrames(int n) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		for (int target = frames + n; frames < target && System.currentTimeMillis() < end; )
			wait(100);
		if (frames == 0) throw new AssertionError("MainThread posted no frame");
	}

	public synchronized int frames() {
		return frames;
	}

	public synchronized void writePng(String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public synchronized int pixel(int x, int y) {
		return screen.getPixel(x, y);
	}

	/** A finger put down and lifted at (x, y), dispatched to the GameView. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	@Override
	public Canvas lockCanvas() {
		Bitmap b = back;
		return b == null ? null : new Canvas(b);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public synchronized void unlockCanvasAndPost(Canvas canvas) {
		new Canvas(screen).drawBitmap(back, 0, 0, null);
		frames++;
		notifyAll();
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, WIDTH, HEIGHT);
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void addCallback(Callback callback) {}

	@Override
	public void removeCallback(Callback callback) {}

	@Override
	public void setType(int type) {}

	@Override
	public void setFixedSize(int width, int height) {}

	@Override
	public void setSizeFromLayout() {}

	@Override
	public void setFormat(int format) {}

	@Override
	public void setKeepScreenOn(boolean screenOn) {}
}
