package com.belvevo.defender;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.belvevo.defender.controls.SeeMoreButton;
import com.belvevo.defender.levels.Level;

/**
 * Launcher activity: shows the GameView, hands the see-more buttons this activity, keeps the
 * screen on while a level runs and passes the life cycle on to the render thread and the sounds.
 */
public class DefenderActivity extends Activity implements IStateListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		SeeMoreButton.setActivity(this);
		Level.SetListener(this);
	}
	@Override
	public void onIntroState() {
		keepScreenOn(true);
	}
	@Override
	public void onGameState() {
		keepScreenOn(true);
	}
	@Override
	public void onMenuState() {
		keepScreenOn(false);
		Sound.pause();
	}
	/**
	 * The state callbacks also come from the render thread, so the window is changed on the UI
	 * thread.
	 */
	private void keepScreenOn(final boolean on) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (on) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
		GameView.PauseThread();
		Sound.pause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		GameView.ResumeThread();
	}
	@Override
	protected void onDestroy() {
		GameView.StopThread();
		Sound.release();
		super.onDestroy();
	}
}
