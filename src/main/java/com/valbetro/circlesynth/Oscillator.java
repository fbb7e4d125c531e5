/*
 * Fills a byte buffer once at construction and serves it either sample by sample (`getValueAt`) or
 * as a looping stream (`read`). The `main` method streams a 440 Hz tone to the default audio line.
 */
package com.valbetro.circlesynth;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * Precomputes one second of its frequency's sine as big-endian 16-bit PCM and replays it in a loop.
 */
public class Oscillator {
	public static final int SIN=0;
	
	int freq, type, current=0;
	/**
	 * 22050 samples of two bytes each fill all 44100 bytes.
	 */
	byte[] cycle=new byte[44100];
	
	public Oscillator(int freq, int type) {
		super();
		this.freq=freq;
		this.type=type;
		init();
	}
	// fills the buffer with big-endian 16-bit sine samples
	private void init() {
		double angle=0,
			angleIncrement=0.00028496463817767636; // phase step per sample
				
		for (int i=0, j=0; i<22050; i++) {
			// Phase is the running angle times `freq`, and the sine is scaled to the full short
			// range.
			short a=(short)(Math.sin(angle*freq)*(Short.MAX_VALUE));
			angle=angle+angleIncrement;
			
			// High byte first matches the big-endian flag in the audio format.
			byte high = (byte) (a >> 8);
			byte low = (byte) a;
			cycle[j]=high; j++;
			cycle[j]=low; j++;
		}
	}
	
	public short getValueAt(int position) {
		byte h, l;		
		// `position` is a byte index: odd indexes snap back to the start of their sample (5 reads
		// bytes 4 and 5), and indexes beyond either end clamp to the first or last sample.
		if (position<=0) { h=cycle[0]; l=cycle[1]; }
		else if (position>=cycle.length) { h=cycle[cycle.length-2]; l=cycle[cycle.length-1]; }
		else if (position%2!=0) { // odd, offset back
			h=cycle[position-1]; 
			l=cycle[position];
		} else { h=cycle[position]; l=cycle[position+1]; }
		int a = (h & 0xff) << 8;
		a |= (l & 0xff);
		return (short)a;
	}
	
	// sine only, and static....
	public void read(byte[] b) {
		for (int i=0; i<b.length; i++) {
			// `current` persists across calls, so consecutive reads continue the wave and wrap to
			// the start mid-buffer.
			if (current>=cycle.length) current = 0;
			b[i]=cycle[current]; current++;
		}
	}
	
	public static void main(String[] s) {
		Oscillator os = new Oscillator(440, SIN);
		
		// 22050 Hz, 16-bit, mono, 2-byte frames, big-endian: this matches the layout `init`
		// writes.
		AudioFormat af = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 22050.0F,
			16, 1, 2, 22050.0F, true);
		
		DataLine.Info info = new DataLine.Info(
				SourceDataLine.class, af);
		
		SourceDataLine sdl = null;		
		try {
			sdl = (SourceDataLine)AudioSystem.getLine(info);
			sdl.open(); sdl.start();
		} catch (Exception e) {e.printStackTrace();}
		
		while (true) {
			byte[] write = new byte[32768];
			os.read(write);
			sdl.write(write,0,write.length);
		}		
	}
}
