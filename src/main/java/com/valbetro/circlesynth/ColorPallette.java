/*
 * Eight three-colour sets, indexed 0 to 7 by the synth-adding keys; each set colours one synth
 * panel and all its circles.
 */
package com.valbetro.circlesynth;

import java.awt.Color;

class ColorPallette {
	public static final Color[][] colors = {
		// each set: background color, then circle fill and marker color
		{Color.green,Color.yellow,Color.orange},
		{Color.lightGray,Color.red,Color.blue},
		{Color.red,Color.white,Color.black},		
		{Color.orange,Color.green,Color.white},	
		{Color.magenta,Color.white,Color.yellow},	
		{Color.cyan,Color.yellow,Color.black},		
		{Color.yellow,Color.orange,Color.green},	
		{Color.white,Color.magenta,Color.blue}	
	};
	
	/**
	 * Returns the shared array itself; an index outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Color[] getColors(int i) {return colors[i];}
}
