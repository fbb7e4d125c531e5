/*
 * Checks that Synth keeps its oscillators in a four-slot array that closes gaps on removal, and
 * that play mixes them into a SourceDataLine. The line is a proxy that copies each write into a
 * byte stream.
 */
package com.valbetro.circlesynth;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.sound.sampled.SourceDataLine;

import org.junit.Test;

public class SynthTest {
	Synth s = new Synth();
	Oscillator a = new Oscillator(220,Oscillator.SIN), b = new Oscillator(410,Oscillator.SIN),
		c = new Oscillator(630,Oscillator.SIN);
	
	@Test public void removeOscillatorShiftsTheRestDown() {
		s.addOscillator(a); s.addOscillator(b); s.addOscillator(c);
		s.removeOscillator(0);
		assertArrayEquals(new Oscillator[] {b,c,null,null}, s.getOscillators());
		assertEquals(2, s.count);
	}
	
	@Test public void playWritesTheAverageOfItsOscillators() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The proxy treats every call as write(buf, off, len), copying those bytes and returning
		// len.
		s.sdl = (SourceDataLine)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SourceDataLine.class},
			(p,m,args) -> {out.write((byte[])args[0],(int)args[1],(int)args[2]); return args[2];});
		s.play();
		// With no oscillators, play writes nothing.
		assertEquals(0, out.size());
		s.addOscillator(a); s.addOscillator(b); s.addOscillator(c);
		s.play();
		byte[] w = out.toByteArray();
		// One play writes 32768 bytes, which is 16384 big-endian samples.
		assertEquals(32768, w.length);
		for (int i=0; i<w.length; i+=2)
			assertEquals((a.getValueAt(i)+b.getValueAt(i)+c.getValueAt(i))/3, (short)(w[i]<<8|w[i+1]&0xff));
	}
}
