package com.belvevo.defender;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback 
{

    /** Handle to the surface manager object we interact with */
    private SurfaceHolder mSurfaceHolder;
    private Context ctx;
    
    public GameView(Context context, AttributeSet attrs) 
    {
    	super(context, attrs);
    	try{
    	
	        // register our interest in hearing about changes to our surface
	        SurfaceHolder holder = getHolder();
	        holder.addCallback(this);
	        ctx = context;
    	}catch (Exception e) 
    	{
		}
    }
    
    /**
     * Static, so the static pause/stop/resume calls reach the current surface's thread and do
     * nothing before one exists.
     */
    private static MainThread thread;
    
    public static void PauseThread()
    {
    	if(thread!=null)
    		thread.Pause();
    }
    
    public static void StopThread()
    {
    	if(thread!=null)
    		thread.Stop();
    }
    
    public static void ResumeThread()
    {
    	if(thread!=null)
    		thread.UnPause();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) 
    {
		mSurfaceHolder = holder;
        // Update the thread with the changed surface size.
        if (thread != null) 
        	thread.setSurfaceSize(width, height);
        
        // GunControl.Init positions itself from Game's screen height, so Game must be initialised
        // before the surface changes.
        GunControl.getInstance().Init();
        setOnTouchListener(GunControl.getInstance());
    }
    public void surfaceCreated(SurfaceHolder holder) 
    {
    	try{
    	// Any earlier thread is stopped before the static reference is replaced.
    	if(thread != null)
    		thread.Stop();
    	
       thread = new MainThread(holder, ctx, new Handler() 
        {
        });
        
        thread.start();
    	}catch (Exception e) 
    	{
		}
    }

    public void surfaceDestroyed(SurfaceHolder holder) 
    {
        // we have to tell thread to shut down & wait for it to finish, or else
        // it might touch the Surface after we return and explode
    	thread.Stop();
    	
        // join is retried after every interrupt, so this returns only once the thread has ended.
        boolean retry = true;
        while (retry) 
        {
            try 
            {
            	thread.join();
                retry = false;
            } 
            catch (InterruptedException e) 
            {
            }
        }

    }
}
