package com.valbetro.circlesynth;

import java.awt.Color;

/**
 * Six colour sets; ColorPallette holds the eight the key bindings index.
 */
class ColorGroups {
	Color[][] colors = {
		// each set: background color, then circle fill and marker color
		{Color.green,Color.yellow,Color.orange},
		{Color.lightGray,Color.red,Color.blue},
		{Color.red,Color.white,Color.black},		
		{Color.orange,Color.green,Color.white},	
		{Color.magenta,Color.white,Color.yellow},	
		{Color.cyan,Color.black,Color.yellow}		
	};
	
	public Color[] getColors(int i) {return colors[i];}
}
