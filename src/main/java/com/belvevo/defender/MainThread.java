/*
 * Game loop thread that runs until Stop is called. Each pass while not paused resets the game
 * time, locks the surface canvas, advances the tick and hands the canvas and time to
 * Level.process, then posts the canvas. While paused, each pass sleeps one second. Any exception
 * ends the loop after being logged. The constructor also installs the context into ImageObject,
 * which all bitmap loading depends on.
 */
package com.belvevo.defender;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.belvevo.defender.levels.Level;

public class MainThread extends Thread
{
	private SurfaceHolder mSurfaceHolder;
    
    private volatile boolean mRun = true;
    
	private static Handler mHandler;
	private Context mContext;
	
	private volatile boolean isPause;
	   
	private GameTime gameTime = new GameTime();
	
	private long beforeTime = 0, afterTime = 0;
	
	public MainThread(SurfaceHolder surfaceHolder, Context context,
			Handler handler) {
		try {
			// get handles to some important objects
			mContext = context;
			mHandler = handler;
			mSurfaceHolder = surfaceHolder;
			ImageObject.setContext(context);					
		} catch (Exception ex) {

		}
	}

	public static Handler GetHandler() {
		return mHandler;
	}

	public void Stop() {
		mRun = false;		
	}
	
	public void Pause() {
		isPause = true;
	}
	
	public void UnPause() {
		isPause = false;		
	}

	public void setSurfaceSize(int width, int height) {
		// Takes the same lock as frame processing, so Game.init never runs halfway through a
		// frame.
		synchronized (mSurfaceHolder) {		
			Game.init(mContext, width, height);	
		}
	}
		
	@Override
	public void run() {
		try{
			while (mRun) {			
				if (!isPause){
					gameTime.Reset();										
				
					if (!isPause) {
						Canvas c = null;
						try {
							c = mSurfaceHolder.lockCanvas(null);
							if (c != null) {
								synchronized (mSurfaceHolder) {										    									
									gameTime.SetNewTick();											
									Level.process(c, gameTime);	
								}
							}
						} finally {
							// Done in finally so the canvas is released and posted even if
							// processing throws.
							if (c != null) {
								mSurfaceHolder.unlockCanvasAndPost(c);
							}
						}
					}
				}
				else {
					Thread.sleep(1000);
				}
			}
		}
		catch(Exception ex) {
			Log.e("MainThread.run", ex.toString());
		}
	}
}
