/*
 * Draws one circle whose marker point rides the edge, driven by a 1 Hz pacer oscillator sampled
 * from its own thread. A separate oscillator at `freq` supplies the audio that the synth mixes.
 */
package com.valbetro.circlesynth;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class SoundCircleJComponent extends JComponent implements Runnable {
	Color bgColor, fgColor1, fgColor2;
	int w, freq;
	Oscillator pacer, os;
	/**
	 * Written by the animation thread and read by `paint`; the two consecutive values give the
	 * direction of movement.
	 */
	short val=0, lastval=0;
	Thread t;
	
	public SoundCircleJComponent(int w, int freq, Color[] colors) {
		super();
		setDoubleBuffered(true);
		bgColor=colors[0]; fgColor1=colors[1]; fgColor2=colors[2];
		this.w=w;
		this.freq=freq;
		os = new Oscillator(this.freq,Oscillator.SIN);
		pacer = new Oscillator(1,Oscillator.SIN);
		(t=new Thread(this)).start();
	}
	
	public void paint(Graphics g) {
		Graphics2D g2=(Graphics2D)g;
		    
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);		
				
		g2.setPaint(bgColor);
		g2.fillRect(0,0,w,w);

		// Circle diameter is 0.8w starting at 0.1w, so it is centred: w=100 gives radius 40,
		// offset 10, centre 50.
		int radius = (int)(w*.8/2), xy = (int)(w-(w*.9));		
		int center=w/2;
				
		g2.setPaint(fgColor1); g2.fillOval(xy, xy, radius*2, radius*2);

		g2.setPaint(fgColor2);		
		int direction;
		// A rising value draws the marker on the right half, a falling value on the left.
		if (val>lastval) direction=1;
		else if (val<lastval) direction=-1;
		else direction=1;
		int dy=(int)((val/32766.0)*radius);
		// `dx` is chosen so the point (`dx`, `dy`) lies on the circle.
		int dx=(int)((Math.cos(Math.asin(val/32766.0)))*radius);
		g2.drawLine(center, center, center+(direction*dx), center);	
		g2.drawLine(center+(direction*dx), center, center+(direction*dx), center-dy);	
		g2.drawLine(center, center, center+(direction*dx), center-dy);	
		int dotsize = (int)(radius*.1);
		g2.fillOval(center+(direction*dx)-(dotsize),center-dy-(dotsize),
				dotsize*2,dotsize*2
		);
	}
	
	public Oscillator getOscillator() {return os;}
	public int getFrequency() {return freq;}
	/**
	 * Replaces the oscillator; the owner must also swap it into the synth, as `changeFreq` does.
	 */
	public void setFrequency(int i) {freq=i; os = new Oscillator(freq,Oscillator.SIN);}
	public Thread getThread() {return t;}
	
	public void run() {
        try {
        	int pacerPos=0;
        	
        	while (true) {
        		// Higher frequencies step faster: 220 Hz advances 1100 bytes per frame and wraps
        		// past 43220.
        		if (pacerPos>=44100-(freq*4)) pacerPos=0;

        		pacerPos=pacerPos+(freq*5);
        		
        		lastval=val; val=pacer.getValueAt(pacerPos);
        		if (getParent()!=null) getParent().repaint();
        		// About 30 repaints per second; an interrupt ends the thread.
        		Thread.sleep(33);
        	}
		} catch (InterruptedException ie) {return;}
	}		
}
