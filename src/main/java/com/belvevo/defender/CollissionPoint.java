/*
 * Holds two integer coordinate pairs, x1,y1 and x2,y2, as public mutable fields.
 */
package com.belvevo.defender;

public class CollissionPoint
	{
		public int x1;
		public int y1;
		public int x2;
		public int y2;
	}
