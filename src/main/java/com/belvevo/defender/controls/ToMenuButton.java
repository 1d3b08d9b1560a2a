/*
 * Provides one shared button, labelled from the menu resource, that returns to the menu only while
 * the level has failed or is done.
 */
package com.belvevo.defender.controls;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;
import com.belvevo.defender.levels.Level;

public class ToMenuButton extends TryButton {

	private static ToMenuButton instance;

	public static ToMenuButton getInstance() {
		if (instance == null) {
			instance = new ToMenuButton();
			// On first creation the button moves right of centre by 0.3 of its width and keeps the
			// default Y from TryButton.
			instance.setX(Game.getScreenWidth() / 2 + instance.getWidth()
					* 0.3f);
		}
		return instance;
	}

	@Override
	protected String getText() {
		return (String) context.getText(R.string.menu);
	}
	
	@Override
	protected void performAction() {
		if (Level.isFailureState() || Level.isDoneState())
			Level.setMenu();
	}
}
