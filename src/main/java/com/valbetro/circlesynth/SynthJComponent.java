/*
 * Stacks up to four circles in a one-column grid and keeps each circle's oscillator at the same
 * index in its `Synth`. Adding, removing and retuning a circle update both arrays together.
 * Clicking a circle makes it the target of removal and retuning.
 */
package com.valbetro.circlesynth;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public class SynthJComponent extends JPanel implements MouseListener {
	SoundCircleJComponent[] circles=new SoundCircleJComponent[4];
	Synth synth = new Synth();
	Color[] colors;
	/**
	 * `active` is -1 after the last circle is removed.
	 */
	int count=0, active=0, w;
	
	public SynthJComponent(int w, int h, Color[] colors) {
		super();
		this.w=w; this.colors=colors;
		setPreferredSize(new Dimension(w,h));
		setBackground(colors[0]);
		setLayout(new GridLayout(4,1)); // 4 max SoundCircleJComponents
	}
	
	public void addCircle(int freq) {
		if (count<circles.length) {
			circles[count]= new SoundCircleJComponent(w,freq,colors);
			circles[count].addMouseListener(this);
			add(circles[count]);			
			synth.addOscillator(circles[count].getOscillator());
			// The newest circle becomes active.
			active=count; count++;
		}
	}
	
	public void removeCircle() {
		int last=count-1;
		if (last>=0) {
			// Removes the active circle from the panel and its oscillator from the synth, then
			// shifts both arrays down.
			remove(circles[active]);
			synth.removeOscillator(active);
			for (int i=active; i<last; i++)
				circles[i]=circles[i+1];
			// `last - 1` is the new final index, or -1 when the panel becomes empty.
			circles[last]=null; count--; active=last-1;
		}
	}
	
	public void changeFreq(int step) {
		if (active<0) return; // no circle left to change
		// The new oscillator takes the old one's index, so the indexes still pair with the circles.
		circles[active].setFrequency(step + circles[active].getFrequency());
		synth.getOscillators()[active]=circles[active].getOscillator();
	}
	
	public int getCount() {return count;}
	
	public void play() {
		synth.play();
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		if (me.getSource()instanceof SoundCircleJComponent) {
			for (int i=0; i<circles.length; i++) {
 				// Selection is by identity, as in CircleSynth.
 				if (circles[i]==me.getSource()) active=i;				
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent me) {}
	@Override
	public void mouseReleased(MouseEvent me) {}
	@Override
	public void mouseExited(MouseEvent me) {}
	@Override
	public void mouseEntered(MouseEvent me) {}
}
