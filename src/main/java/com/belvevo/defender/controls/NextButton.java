/*
 * Provides one shared button, labelled from the next string resource, that asks Menu to start the
 * level after the last one played.
 */
package com.belvevo.defender.controls;

import com.belvevo.defender.R;

public class NextButton extends TryButton {

	private static NextButton instance;

	public static NextButton getInstance() {
		if (instance == null)
			instance = new NextButton();
		return instance;
	}

	@Override
	protected String getText() {
		return (String) context.getText(R.string.next);
	}

	@Override
	protected void performAction() {
		Menu.startNextLevel();
	}
}
