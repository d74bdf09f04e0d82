// Stand-in for AndEngine's SoundManager: a plain holder, as nothing is drawn or played on a device here.
package org.andengine.audio.sound;

public class SoundManager {
}
