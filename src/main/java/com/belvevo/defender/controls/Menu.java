/*
 * Builds and runs the main menu as one shared instance. refresh lays out ten numbered level
 * buttons in two centred rows of five, plus a play button and two see-more buttons along the
 * bottom edge. refresh must run before enable, hide or draw, since only refresh creates the bottom
 * buttons. enable shows every button and locks the level buttons past the highest reached level.
 * draw paints the world and then the buttons. onTouch hands each event to the buttons in order.
 * startLevel creates the numbered level, starts it and records progress.
 */
package com.belvevo.defender.controls;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.belvevo.defender.Game;
import com.belvevo.defender.levels.Level;
import com.belvevo.defender.levels.Level1;
import com.belvevo.defender.levels.Level10;
import com.belvevo.defender.levels.Level2;
import com.belvevo.defender.levels.Level3;
import com.belvevo.defender.levels.Level4;
import com.belvevo.defender.levels.Level5;
import com.belvevo.defender.levels.Level6;
import com.belvevo.defender.levels.Level7;
import com.belvevo.defender.levels.Level8;
import com.belvevo.defender.levels.Level9;

import java.util.ArrayList;

/**
 * Implements main menu of the game.
 * 
 */
public class Menu implements View.OnTouchListener {

	/**
	 * After refresh this holds ten buttons in level order, so index i is level i+1; enable relies
	 * on this order when locking.
	 */
	private ArrayList<MenuButton> levelButtons = new ArrayList<MenuButton>();
	private static Menu instance;
	private boolean enabled;
	private PlayButton playButton;
	private SeeMoreButton seeMoreButton;
	private SeeMore2 seeMore2;
	/**
	 * Set only when the menu goes from disabled to enabled, so calling enable again does not
	 * extend the one-second touch pause.
	 */
	private long enabledTime;

	/**
	 * Stays 0 until a level starts, so startNextLevel would then start level 1.
	 */
	private static int lastPlayedLevel;

	private Menu() {
	}
	
	/*
	 * Refresh all buttons for the menu. Positions depend on the current
	 * screen size.
	 */
	public void refresh() {
		levelButtons.clear();
		int py = 0;
		int i;
		int rowWidth = 0;

		// create first row of buttons
		py = Game.getScreenHeight() / 2 - 90;
		// If half the screen height is 90 or less, no buttons are built.
		if (py > 0) {

			for (i = 1; i <= 5; i++)
				rowWidth = addRow(rowWidth, i, py, 0, i);

			// create second row of buttons
			py = Game.getScreenHeight() / 2 + 30;
			for (i = 6; i <= 10; i++)
				rowWidth = addRow(rowWidth, i, py, 0, i - 5);

			playButton = new PlayButton();
			playButton.setY(Game.getScreenHeight() - playButton.getHeight());
			playButton.setX(Game.getScreenWidth() / 2 - playButton.getWidth()
					/ 2);

			// Both see-more buttons use the play button's height for their Y, and sit right of
			// centre at 0.9 and 2.2 play widths.
			seeMoreButton = new SeeMoreButton();
			seeMoreButton
					.setY(Game.getScreenHeight() - playButton.getHeight());
			seeMoreButton.setX(Game.getScreenWidth() / 2
					+ playButton.getWidth() * 0.9f);

			seeMore2 = new SeeMore2();
			seeMore2.setY(Game.getScreenHeight() - playButton.getHeight());
			seeMore2.setX(Game.getScreenWidth() / 2
					+ playButton.getWidth() * 2.2f);
		}
	}

	private int addRow(int rowWidth, int number, int py, int startX, int column) {
		int px = 0;
		MenuButton mb = new MenuButton(number, px, py);

		// Each slot is the button width plus a 10 gap. With width 80 on an 800-wide screen,
		// rowWidth is 450, column 1 starts at 400-225+90-80 = 185 and column 5 at 545.
		rowWidth = (mb.getWidth() + 10) * 5;
		px = Game.getScreenWidth() / 2 - rowWidth / 2
				+ (mb.getWidth() + 10) * (column) - mb.getWidth();

		mb.setX(px);
		levelButtons.add(mb);
		return rowWidth;
	}
	
	public static Menu getInstance() {
		if (instance == null)
			instance = new Menu();
		return instance;
	}
	
	public void enable() {
		if (!enabled) {
			enabled = true;
			enabledTime = System.currentTimeMillis();
		}
		
		for (int i=0; i<levelButtons.size(); i++) {
			levelButtons.get(i).enable();
			if (i+1 > Game.getMaxLevel())
				levelButtons.get(i).lock();
			else
				levelButtons.get(i).unlock();
		}
		playButton.enable();
		seeMoreButton.enable();
		seeMore2.enable();
	}
	
	public void hide() {
		enabled = false;
		
		for (int i=0; i<levelButtons.size(); i++) {
			levelButtons.get(i).hide();
		}
		
		playButton.hide();
		seeMoreButton.hide();
		seeMore2.hide();
	}
	
	public void draw(Canvas canvas) {
		if (enabled) {
			
			Level.drawWorld(canvas);
			for (int i=0; i<levelButtons.size(); i++) {
				levelButtons.get(i).draw(canvas);
			}
			playButton.draw(canvas);
			seeMoreButton.draw(canvas);
			seeMore2.draw(canvas);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (enabled) {
			
			// for 1 second do not track touches
			if (enabled && System.currentTimeMillis() - enabledTime < 1000)
				return true;
			
			// The first level button that acts ends the dispatch. The see-more results are
			// ignored, and every event is reported as consumed.
			for (int i=0; i<levelButtons.size(); i++) {
				if (levelButtons.get(i).onTouch(v, event))
					return true;
			}
			
			if (playButton.onTouch(v, event))
				return true;
			
			seeMoreButton.onTouch(v, event);
			seeMore2.onTouch(v, event);
		}
		return true;
	}
	
	public static int getLastPlayedLevel() {
		return lastPlayedLevel;
	}

	static public void startNextLevel() {
		if (lastPlayedLevel < 10)
			Menu.startLevel(lastPlayedLevel + 1);
	}
	
	static public void startLevel(int number) {
		Level level = null;

		switch (number) {
		case 1:
			level = new Level1();
			break;
		case 2:
			level = new Level2();
			break;
		case 3:
			level = new Level3();
			break;
		case 4:
			level = new Level4();
			break;
		case 5:
			level = new Level5();
			break;
		case 6:
			level = new Level6();
			break;
		case 7:
			level = new Level7();
			break;
		case 8:
			level = new Level8();
			break;
		case 9:
			level = new Level9();
			break;
		case 10:
			level = new Level10();
			break;
		}

		// change current level and start the game
		Game.setLevel(level);
		Game.start();
		
		// The maximum level only grows, so replaying an earlier level keeps the later ones
		// unlocked.
		lastPlayedLevel = number;
		
		if (number > Game.getMaxLevel())
			Game.setMaxLevel(number);
	}
}
