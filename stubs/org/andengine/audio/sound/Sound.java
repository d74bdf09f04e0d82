// Stand-in for AndEngine's Sound: keeps its volume and how often it was played. No audio device is driven.
package org.andengine.audio.sound;

public class Sound {

	private float mVolume = 1;
	private int mTimesPlayed;

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public int getTimesPlayed() {
		return this.mTimesPlayed;
	}

	public void play() {
		this.mTimesPlayed++;
	}
}
