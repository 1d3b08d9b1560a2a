/*
 * An empty class with no fields or methods.
 */
package com.belvevo.defender.enemy;

public class EnemyGroup {
}
