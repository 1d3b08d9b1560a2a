/*
 * Labels a button from the play resource and starts the highest reached level when pressed;
 * Menu.refresh replaces its placeholder position.
 */
package com.belvevo.defender.controls;

import com.belvevo.defender.Game;
import com.belvevo.defender.R;

public class PlayButton extends MenuButton {

	public PlayButton() {
		super(1, 1, 1);
	}
	
	@Override
	protected String getText() {
		return (String) context.getText(R.string.play);
	}

	@Override
	protected void performAction() {
		Menu.startLevel(Game.getMaxLevel());
	}	
}
