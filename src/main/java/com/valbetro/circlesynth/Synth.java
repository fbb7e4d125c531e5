/*
 * Mixes up to four oscillators into one audio line opened at construction. Each `play` call writes
 * one 32768-byte block. The oscillators are the same objects the circles hold, so reading here
 * advances their playback position.
 */
package com.valbetro.circlesynth;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class Synth {
	Oscillator[] os=new Oscillator[4];
	int count=0;
	AudioFormat af;
	DataLine.Info info;
	SourceDataLine sdl=null;
		
	public Synth() {
		super();
		
		af = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 22050.0F,
			16, 1, 2, 22050.0F, true);
		
		info = new DataLine.Info(
				SourceDataLine.class, af);
		
		try {
			sdl = (SourceDataLine)AudioSystem.getLine(info);
			sdl.open(); sdl.start();
		} catch (Exception e) {e.printStackTrace();}
	}
	
	public Oscillator[] getOscillators() {return os;}
	
	public void addOscillator(Oscillator o) {
		// A fifth oscillator is silently ignored.
		if (count<os.length) { os[count]=o; count++; }
	}
	
	public void removeOscillator(int n) {
		int last=count-1;
		if (last>=0)
			for (int i=n; i<last; i++)
				os[i]=os[i+1];
		os[last]=null; count--;
	}
	
	// mixes all oscillators by averaging their samples
	public void play() {
		if (count>0) {
			// Each oscillator fills its own 32768-byte block.
			byte[][] samples = new byte[count][32768];
			for (int i=0; i<count; i++) {
				try { os[i].read(samples[i]); }
				catch (Exception e) {e.printStackTrace(); System.out.println("i: "+i+" os length: "+os.length);}
			}
	
			byte[] write = new byte[32768];
			for (int a=0; a<write.length; a=a+2) {
				int sum=0;
				for (int b=0; b<samples.length; b++) {					
					sum=sum+getShort(samples[b][a],samples[b][a+1]);
				}
				// Averaging keeps the mix in short range, e.g. 1000, -200 and 300 give 1100/3 =
				// 366.
				short mix = (short)(sum/samples.length);					
				
				byte high = (byte) (mix >> 8);
				byte low = (byte) mix;
				write[a] = high;
				write[a+1] = low;			
			}
			
			// SourceDataLine.write blocks until the block is queued, which paces any loop calling
			// `play`.
			sdl.write(write,0,write.length);
		}
	}
	
	private short getShort(byte a, byte b) {
		int c = (a & 0xff) << 8;
		c |= (b & 0xff);
		return (short)c;		
	}
	
	public static void main(String[] args) {
		Synth s = new Synth();
		
		s.addOscillator(new Oscillator(220,Oscillator.SIN));
		s.addOscillator(new Oscillator(410,Oscillator.SIN));
		s.addOscillator(new Oscillator(630,Oscillator.SIN));
		
		while (true) { s.play(); }		
	}
}
