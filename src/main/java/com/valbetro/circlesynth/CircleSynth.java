/*
 * Runs a full-screen window in which the keyboard creates up to eight synth panels, adds or
 * removes circles in the active one and moves their pitch, while the mouse selects and drags
 * panels. Key and mouse handlers run on the event thread and only change the `sjcs` slots and the
 * `active` index. A background thread started in the constructor reads those same fields and keeps
 * calling `play()` on whichever synth is active. Only one synth sounds at a time.
 */
package com.valbetro.circlesynth;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CircleSynth extends JPanel implements Runnable, KeyListener, MouseListener, MouseMotionListener 
{
	/**
	 * Background colour handed to the WorkArea that hosts the synth panels.
	 */
	Color bkgrnd=new Color(127,127,255);	
	
	SynthJComponent sjc;
	/**
	 * Slots fill in order; `count` is the next free slot and `active` picks the slot that keys and
	 * the play thread use.
	 */
	SynthJComponent[] sjcs = new SynthJComponent[8]; 
	WorkArea wa;
	final int MAXSYNTHS=8;
	/**
	 * `localX`/`localY` hold the grab point inside the dragged panel; 0 means it is not yet
	 * recorded for this drag.
	 */
	int count=0, w, h, localX=0,localY=0;
	/**
	 * Volatile so the play thread sees the synth that the event thread adds or makes active.
	 */
	volatile int active;
	
	public CircleSynth(int w, int h) {
		super();
		addKeyListener(this);		
		setLayout(new BorderLayout());
		
		this.w=w; this.h=h;		
		wa = new WorkArea(w,h,bkgrnd); add(wa, BorderLayout.CENTER);
		
		// When a component leaves this panel and the active synth has no circles left, its slot is
		// cleared so the play thread and key handlers skip it.
		this.addContainerListener(new ContainerAdapter(){
			public void componentRemoved(ContainerEvent e){
				if (sjcs[active].getCount()==0) sjcs[active]=null;
			}
		});
		
		(new Thread(this)).start();
	}	

	@Override
	public void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode()==KeyEvent.VK_ESCAPE) System.exit(0);
		else if (ke.getKeyCode()==KeyEvent.VK_A && sjcs[active]!=null) { //add a diff freq				
			sjcs[active].addCircle(440);
			updateUI();
		} else if (ke.getKeyCode()==KeyEvent.VK_S && sjcs[active]!=null) { // remove a freq				
			sjcs[active].removeCircle();
			updateUI();
		} else if (ke.getKeyCode()==KeyEvent.VK_Q) { // add synth
			addSynthJComponent(ColorPallette.getColors(0));
		} else if (ke.getKeyCode()==KeyEvent.VK_W) { // add synth
			addSynthJComponent(ColorPallette.getColors(1));
		} else if (ke.getKeyCode()==KeyEvent.VK_E) { // add synth
			addSynthJComponent(ColorPallette.getColors(2));
		} else if (ke.getKeyCode()==KeyEvent.VK_R) { // add synth
			addSynthJComponent(ColorPallette.getColors(3));
		} else if (ke.getKeyCode()==KeyEvent.VK_T) { // add synth
			addSynthJComponent(ColorPallette.getColors(4));
		} else if (ke.getKeyCode()==KeyEvent.VK_Y) { // add synth
			addSynthJComponent(ColorPallette.getColors(5));
		} else if (ke.getKeyCode()==KeyEvent.VK_U) { // add synth
			addSynthJComponent(ColorPallette.getColors(6));
		} else if (ke.getKeyCode()==KeyEvent.VK_I) { // add synth
			addSynthJComponent(ColorPallette.getColors(7));
		} else if (ke.getKeyCode()==KeyEvent.VK_M && sjcs[active]!=null) { // increase freq				
			sjcs[active].changeFreq(10);
		} else if (ke.getKeyCode()==KeyEvent.VK_L && sjcs[active]!=null) { // subtract freq				
			sjcs[active].changeFreq(-10);
		}
	}

	@Override
	public void keyReleased(KeyEvent ke) {}

	@Override
	public void keyTyped(KeyEvent ke) {}

	@Override
	public void mousePressed(MouseEvent me) {
		// Selection is by identity: the pressed panel's slot index becomes `active`.
		if (me.getSource()instanceof SynthJComponent) {
			for (int i=0; i<sjcs.length; i++) {
 				if (sjcs[i]==me.getSource()) active=i;				
			}			
		}
	}

	@Override
	public void mouseReleased(MouseEvent me) {localX=0; localY=0;} // the next drag records its own offset

	@Override
	public void mouseEntered(MouseEvent me) {}

	@Override
	public void mouseExited(MouseEvent me) {}

	@Override
	public void mouseClicked(MouseEvent me) {}

	@Override
	public void mouseDragged(MouseEvent me) {
		if (me.getSource()instanceof SynthJComponent) {
			// The first drag event after a release stores where the pointer grabbed the panel.
			if (localX==0 || localY==0) {
				localX=me.getX(); localY=me.getY();
			}			
			int dx=me.getX()-localX, dy=me.getY()-localY;			
			// Moving by the pointer's offset from the grab point keeps that point under the
			// cursor, e.g. grab (30,40) and pointer now (35,38) moves the panel by (5,-2).
			sjcs[active].setLocation(
					sjcs[active].getX()+dx,
					sjcs[active].getY()+dy
			);			
		}
	}

	@Override
	public void mouseMoved(MouseEvent me) {}
	
	@Override
	public void run() {
		// `play` blocks inside the audio line's write, so the audio line paces this loop; it spins
		// without pausing while the active slot is empty.
		while (true) 
			if (sjcs[active]!=null) sjcs[active].play();
	}
	
	private void addSynthJComponent(Color[] c) {
		if (count<MAXSYNTHS) {
			// Each panel is an eighth of the screen width wide and four times that tall, e.g.
			// w=1920 gives 240×960, placed at (100,100) with one 220 Hz circle.
			sjcs[count] = new SynthJComponent(w/MAXSYNTHS,w/MAXSYNTHS*4,c);		
			sjcs[count].addMouseListener(this);
			sjcs[count].addMouseMotionListener(this);
			sjcs[count].addCircle(220);
			sjcs[count].setBounds(100,100,w/MAXSYNTHS,w/MAXSYNTHS*4); wa.add(sjcs[count]);
		
			active=count; count++;
		}		
		updateUI();
	}	
			
	public static void main(String[] args) {
		final JFrame frame = new JFrame();
		GraphicsConfiguration gc = frame.getGraphicsConfiguration();
		
		// The frame is sized to the screen bounds of its graphics configuration.
		final int w = gc.getBounds().width,
			h = gc.getBounds().height;
		
		// Must be focusable or the key listener receives no events.
		final CircleSynth ui = new CircleSynth(w,h); ui.setFocusable(true);		
		frame.transferFocus();
		
		Container container = frame.getContentPane();
		container.setLayout(new BorderLayout());

		final JPanel panel = new JPanel(new BorderLayout()); 
		panel.add(ui);
		
		container.add(panel,BorderLayout.CENTER);	    

		frame.setUndecorated(true); // remove title and borders
		
	    frame.setSize(w,h); frame.setLocation(new Point(0,0));
	    
	    frame.setVisible(true);		
	}
}
