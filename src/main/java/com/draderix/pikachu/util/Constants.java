/*
 * Screen and board dimensions, sprite layer indexes and the pixel offset of the first cell, shared
 * across the game.
 */
package com.draderix.pikachu.util;

public class Constants {
	/** camera width */
	public static final int CAMERA_WIDTH = 552;
	/** camera height */
	public static final int CAMERA_HEIGHT = 394;
	/**
	 * ROWS and COLUMNS give the y 1..7 and x 1..10 interior of the board in AlgorithmUtil.
	 */
	public static final int ROWS = 7;
	public static final int COLUMNS = 10;
	public static final int CELL_WIDTH = 40;
	public static final int CELL_HEIGHT = 40;
	/** background layer */
	public static int LAYER_BACKGROUND = 0;
	/** pikachu layer */
	public static int LAYER_PIKACHU = 1;
	public static int LAYER_SELECTED_SHAPE = 2;
	/** level meter layer*/
	public static int LAYER_LEVEL = 3;

	/** x position of first box */
	public static int MARGIN_LEFT = 40;
	/** y position of first box */
	public static int MARGIN_TOP = 56;
}
