/*
 * Drags the parent's `sjc` panel so its location becomes the event's pointer coordinates.
 */
package com.valbetro.circlesynth;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CircleSynthDragListener extends MouseMotionAdapter {
	private final CircleSynth parent;
	
	CircleSynthDragListener(CircleSynth parent) {
		super();
		this.parent=parent;
	}
	
	public void mouseDragged(MouseEvent me) { // only this one method implemented!
       parent.sjc.setLocation(me.getX(),me.getY());
    }
}
