package com.valbetro.circlesynth;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

/**
 * On each added component it prints a trace line, repaints, validates, sets the parent opaque and
 * refreshes its UI; on removal it only repaints the parent.
 */
class SynthJComponentContainerListener extends ContainerAdapter {
	private final SynthJComponent parent;
	
	SynthJComponentContainerListener(SynthJComponent parent) {
		super();
		this.parent=parent;
	}
	
	public void componentAdded(ContainerEvent ce) {
System.out.println("here");
		
parent.repaint();
parent.validate();
parent.setOpaque(true);
parent.updateUI();
	}
	
	public void componentRemoved(ContainerEvent ce) {
		parent.repaint();
	}
}
