// Stand-in for AndEngine's MusicManager: a plain holder, as nothing is drawn or played on a device here.
package org.andengine.audio.music;

public class MusicManager {
}
