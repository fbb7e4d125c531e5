package com.valbetro.circlesynth;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The w by h area the synth panels are placed on; it has no layout manager, so their bounds and
 * locations hold.
 */
class WorkArea extends JPanel {
	public WorkArea(int w, int h, Color color) {
		// Without a layout manager, only this preferred size tells an enclosing container how big
		// the area is.
		super(null);
		setPreferredSize(new Dimension(w,h));
		setBackground(color);
	}
}
