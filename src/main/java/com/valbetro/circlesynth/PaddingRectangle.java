/*
 * Paints a filled rectangle, 150 wide and three times `factor` tall, at its origin in the given
 * colour, whatever the component's size.
 */
package com.valbetro.circlesynth;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

class PaddingRectangle extends JComponent {
	int factor;
	Color color;
	
	public PaddingRectangle(int factor,Color color) {
		super();
		this.factor=factor;
		this.color=color;
	}
	
	public void paint(Graphics g) {
		Graphics2D g2=(Graphics2D)g;
	    
		g2.setPaint(color);
	    g2.fillRect(0,0,150,3*factor);
	}
}
