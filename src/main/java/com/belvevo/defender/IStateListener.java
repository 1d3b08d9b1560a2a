/*
 * Declares one callback for each of the intro, game and menu states.
 */
package com.belvevo.defender;

public interface IStateListener
{
	void onIntroState();
	void onGameState();
	void onMenuState();

}
