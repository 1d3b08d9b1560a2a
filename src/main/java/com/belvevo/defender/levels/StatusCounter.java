/*
 * Lets a level receive two counts from objects it passes itself to.
 */
package com.belvevo.defender.levels;

public interface StatusCounter {
	public void incCount();
	public void incCount2();
}
