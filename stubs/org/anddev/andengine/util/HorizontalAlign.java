/*
 * Stand-in for AndEngine (not the engine's own code): how the lines of a text line up.
 */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
