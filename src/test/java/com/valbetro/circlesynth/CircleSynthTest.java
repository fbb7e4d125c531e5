/*
 * Drives a fresh 800 by 600 CircleSynth per test through synthetic key and mouse events, then
 * reads its fields to check the panels, circles and oscillators those events build. Keys go
 * straight to keyPressed and mouse events are dispatched to the target component, so their effects
 * can be checked right after the call. The play thread and circle markers change on another
 * thread, so those tests wait on them with poll.
 */
package com.valbetro.circlesynth;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class CircleSynthTest {
	CircleSynth ui = new CircleSynth(800,600);
	
	/**
	 * Calls the handler directly rather than posting to the event queue, so the change is in place
	 * when key returns.
	 */
	void key(int code) {ui.keyPressed(new KeyEvent(ui,KeyEvent.KEY_PRESSED,0,0,code,KeyEvent.CHAR_UNDEFINED));}
	
	static void mouse(Component c, int id, int x, int y) {
		// dispatchEvent hands the event to c's listeners; x and y are in c's own coordinates, with
		// one click of button 1.
		c.dispatchEvent(new MouseEvent(c,id,0,0,x,y,1,false,MouseEvent.BUTTON1));
	}
	
	static void poll(BooleanSupplier done) throws InterruptedException {
		// Checks the condition every 10 ms and fails with "timed out" once 10000 ms pass without
		// it holding.
		for (long end=System.currentTimeMillis()+10000; !done.getAsBoolean(); Thread.sleep(10))
			assertTrue("timed out", System.currentTimeMillis()<end);
	}
	
	@Test public void keysAddPanelsInTheirColoursWithOne220HzCircleUpToEight() {
		// The count of 8 at the end shows these presses added nothing and did not stop later keys
		// working.
		key(KeyEvent.VK_A); key(KeyEvent.VK_S); key(KeyEvent.VK_M); key(KeyEvent.VK_L); // no panel yet
		int[] keys = {KeyEvent.VK_Q,KeyEvent.VK_W,KeyEvent.VK_E,KeyEvent.VK_R,KeyEvent.VK_T,KeyEvent.VK_Y,KeyEvent.VK_U,KeyEvent.VK_I};
		for (int i=0; i<8; i++) {
			key(keys[i]);
			SynthJComponent s = ui.sjcs[i];
			assertSame(ui.wa, s.getParent()); assertEquals(i, ui.active);
			assertEquals(ColorPallette.getColors(i)[0], s.getBackground());
			assertEquals(ColorPallette.getColors(i)[1], s.circles[0].fgColor1);
			assertEquals(1, s.getCount()); assertEquals(220, s.circles[0].getFrequency());
			assertSame(s.circles[0].getOscillator(), s.synth.getOscillators()[0]);
		}
		// A ninth panel key is refused: the count stays at 8 and the last panel, index 7, stays
		// active.
		key(KeyEvent.VK_Q);
		assertEquals(8, ui.wa.getComponentCount()); assertEquals(7, ui.active);
	}
	
	@Test public void aAdds440HzCirclesWithTheirOscillatorsUpToFour() {
		key(KeyEvent.VK_Q);
		// The panel starts with one circle, so three presses reach four and the fourth is refused.
		for (int i=0; i<4; i++) key(KeyEvent.VK_A);
		SynthJComponent s = ui.sjcs[0];
		assertEquals(4, s.getComponentCount()); assertEquals(4, s.synth.count);
		assertEquals(440, s.circles[3].getFrequency());
		for (int i=0; i<4; i++) assertSame(s.circles[i].getOscillator(), s.synth.getOscillators()[i]);
	}
	
	@Test public void sRemovesTheActiveCircleAndItsOscillator() {
		key(KeyEvent.VK_Q); key(KeyEvent.VK_A);
		SynthJComponent s = ui.sjcs[0];
		SoundCircleJComponent first = s.circles[0], second = s.circles[1];
		key(KeyEvent.VK_S);
		// The circle A added is the active one, so S drops the second; both arrays keep four
		// slots, with empty ones null.
		assertArrayEquals(new Object[] {first,null,null,null}, s.circles);
		assertArrayEquals(new Object[] {first.getOscillator(),null,null,null}, s.synth.getOscillators());
		assertFalse(Arrays.asList(s.getComponents()).contains(second));
		key(KeyEvent.VK_S); key(KeyEvent.VK_M); key(KeyEvent.VK_A);
		// The test expects a count of 1 after a second S, an M and an A.
		assertEquals(1, s.getCount());
	}
	
	@Test public void mAndLChangeTheActiveCircleOnItsOwnOscillator() {
		key(KeyEvent.VK_Q); key(KeyEvent.VK_A); key(KeyEvent.VK_A);
		SynthJComponent s = ui.sjcs[0];
		Oscillator[] os = s.synth.getOscillators();
		mouse(s.circles[0],MouseEvent.MOUSE_CLICKED,5,5);
		key(KeyEvent.VK_M); key(KeyEvent.VK_M);
		mouse(s.circles[1],MouseEvent.MOUSE_CLICKED,5,5);
		key(KeyEvent.VK_L);
		// Two M presses take 220 to 240 and one L takes 440 to 430, so each press moves the active
		// circle by 10 Hz.
		assertEquals(240, os[0].freq); assertEquals(430, os[1].freq);
		mouse(s.circles[0],MouseEvent.MOUSE_CLICKED,5,5);
		key(KeyEvent.VK_S);
		for (int i=0; i<2; i++) assertSame(s.circles[i].getOscillator(), os[i]);
		// Removing circle 0 shifts the 430 Hz and 440 Hz oscillators down to slots 0 and 1 and
		// leaves slot 2 null.
		assertArrayEquals(new int[] {430,440}, new int[] {os[0].freq,os[1].freq});
		assertNull(os[2]);
	}
	
	@Test public void pressingAPanelMakesItTheActiveSynth() {
		key(KeyEvent.VK_Q); key(KeyEvent.VK_W);
		mouse(ui.sjcs[0],MouseEvent.MOUSE_PRESSED,5,300);
		assertEquals(0, ui.active);
	}
	
	/**
	 * Grabs the panel at pointer (x,y) of the work area and moves the pointer by (dx,dy); each
	 * event is in the panel's own coordinates, as where it stands at that moment.
	 */
	static void drag(SynthJComponent s, int x, int y, int dx, int dy) {
		// Start position is saved before any event, since the events move the panel.
		int fromX=s.getX(), fromY=s.getY();
		mouse(s,MouseEvent.MOUSE_PRESSED,x-s.getX(),y-s.getY());
		// Each event's offset is recomputed from the panel's current location, because a drag may
		// already have moved it.
		mouse(s,MouseEvent.MOUSE_DRAGGED,x-s.getX(),y-s.getY());
		mouse(s,MouseEvent.MOUSE_DRAGGED,x+dx-s.getX(),y+dy-s.getY());
		mouse(s,MouseEvent.MOUSE_RELEASED,x+dx-s.getX(),y+dy-s.getY());
		// The panel must end moved by exactly (dx,dy), whatever its start.
		assertEquals(fromX+dx, s.getX()); assertEquals(fromY+dy, s.getY());
	}
	
	@Test public void eachDragMovesThePanelWithThePointer() {
		key(KeyEvent.VK_Q);
		SynthJComponent s = ui.sjcs[0];
		drag(s, 190, 480, 30, 20);
		// A second drag from another point checks the grab offset is taken again on each press.
		drag(s, 140, 300, 10, 10);
	}
	
	@Test public void clickingACircleMakesItTheActiveCircle() {
		key(KeyEvent.VK_Q); key(KeyEvent.VK_A); key(KeyEvent.VK_A);
		SynthJComponent s = ui.sjcs[0];
		mouse(s.circles[1],MouseEvent.MOUSE_CLICKED,5,5);
		assertEquals(1, s.active);
	}
	
	@Test public void thePlayThreadPlaysTheSynthAKeyAdds() throws InterruptedException {
		key(KeyEvent.VK_Q);
		Oscillator o = ui.sjcs[0].synth.getOscillators()[0];
		// current only rises above 0 once something reads the oscillator, which here is the play
		// thread.
		poll(() -> o.current>0);
	}
	
	@Test public void aCirclesMarkerMoves() throws InterruptedException {
		key(KeyEvent.VK_Q);
		SoundCircleJComponent c = ui.sjcs[0].circles[0];
		short first = c.val;
		// val is read once; the marker must move within the 10-second poll.
		poll(() -> c.val!=first);
	}
}
