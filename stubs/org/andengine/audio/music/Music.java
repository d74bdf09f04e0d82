// Stand-in for AndEngine's Music: keeps whether it loops and plays. No audio device is driven.
package org.andengine.audio.music;

public class Music {

	private boolean mLooping;
	private boolean mPlaying;

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}
}
