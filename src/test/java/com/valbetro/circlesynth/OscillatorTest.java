/*
 * Checks that Oscillator(441, SIN) holds one second of 16-bit sine at 22050 samples a second in
 * 44100 bytes, read two bytes per sample by byte offset.
 */
package com.valbetro.circlesynth;

import static org.junit.Assert.*;

import org.junit.Test;

public class OscillatorTest {
	Oscillator o = new Oscillator(441,Oscillator.SIN);
	
	@Test public void holdsOneSecondOfASineAtItsFrequency() {
		int crossings=0;
		// Even offsets step one sample; 441 cycles cross zero 882 times, give or take one.
		for (int i=1; i<22050; i++)
			if ((o.getValueAt(2*i-2)<0)!=(o.getValueAt(2*i)<0)) crossings++;
		assertEquals(2*441, crossings, 1);
		for (int i=0; i<200; i++)
			assertEquals(Math.sin(2*Math.PI*441*i/22050)*Short.MAX_VALUE, o.getValueAt(2*i), 50);
	}
	
	@Test public void getValueAtClampsAndStepsOddOffsetsBack() {
		// Offsets below 0 read sample 0, past the end read the last sample at 44098, and odd
		// offsets read the sample just before.
		assertEquals(o.getValueAt(0), o.getValueAt(-4));
		assertEquals(o.getValueAt(44098), o.getValueAt(44100+9));
		assertEquals(o.getValueAt(6), o.getValueAt(7));
		assertNotEquals(o.getValueAt(6), o.getValueAt(8));
	}
	
	@Test public void readWrapsToTheStart() {
		// This leaves the read position 4 bytes short of the end, so the next 8 bytes are the last
		// two samples and then the first two, high byte first.
		o.read(new byte[44100-4]);
		byte[] b = new byte[8];
		o.read(b);
		assertEquals(o.getValueAt(44096), (short)(b[0]<<8|b[1]&0xff));
		assertEquals(o.getValueAt(44098), (short)(b[2]<<8|b[3]&0xff));
		assertEquals(o.getValueAt(0), (short)(b[4]<<8|b[5]&0xff));
		assertEquals(o.getValueAt(2), (short)(b[6]<<8|b[7]&0xff));
	}
}
