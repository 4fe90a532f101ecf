/*
 * Game state carried between activities: the level handed from the menu to the game, and the
 * sound setting from the settings dialog.
 */
package com.draderix.pikachu.application;

import android.app.Application;

public class PikachuApplication extends Application {
	/** 1 until a level is chosen */
	private int level = 1;
	/** on until the player turns it off in the settings dialog */
	private boolean soundOn = true;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}
}
