/*
 * Labels a button with its level number and starts that level through Menu.startLevel when
 * pressed.
 */
package com.belvevo.defender.controls;

public class MenuButton extends TryButton {

	private int number;
	private String txt;
	
	public MenuButton(int n, int px, int py) {
		number = n;
		txt = "" + number;
		
		setX(px);
		setY(py);
	}
	
	@Override
	protected String getText() {
		return txt;
	}

	@Override
	protected void performAction() {
		Menu.startLevel(number);
	}
}
