/*
 * The board rules under the play: paths, the lines drawn for them, the shifts, the repair of a
 * board with no move, and the end of a level.
 */
package com.draderix.pikachu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.draderix.pikachu.sprite.PikachuSprite;
import com.draderix.pikachu.util.AlgorithmUtil;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlgorithmUtilTest {
	/**
	 * Columns 0 and 11 and rows 0 and 8 are never filled and stay 0, a border that paths may run
	 * through; tiles sit in x 1..10, y 1..7.
	 */
	private final int[][] board = new int[12][9];

	/** Fills the interior with a kind of its own that nothing matches. */
	private void fill() {
		for (int x = 1; x <= 10; x++) {
			// The end index is exclusive, so rows 1..7 get 99 and the border rows 0 and 8 stay
			// empty.
			Arrays.fill(board[x], 1, 8, 99);
		}
	}

	private void empty(int... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			board[cells[i]][cells[i + 1]] = 0;
		}
	}

	private List<Point> path(int x1, int y1, int x2, int y2) {
		board[x1][y1] = 1;
		board[x2][y2] = 1;
		return AlgorithmUtil.checkPath(board, x1, y1, x2, y2);
	}

	private static void assertPath(List<Point> path, int... xy) {
		assertEquals(xy.length / 2, path.size());
		for (int i = 0; i < path.size(); i++) {
			assertEquals(new Point(xy[2 * i], xy[2 * i + 1]), path.get(i));
		}
	}

	@Test
	public void checkPathJoinsEqualTilesWithAtMostTwoBends() {
		// The path runs from the second tile back to the first, with a point at each bend: a
		// straight line, one bend, two bends, and last a pair in column 1 joined round the outside
		// through border column 0.
		fill();
		empty(3, 2, 4, 2);
		assertPath(path(2, 2, 5, 2), 5, 2, 2, 2);
		// Refilled before each case because path leaves kind 1 at both ends.
		fill();
		empty(3, 2, 4, 2, 4, 3);
		assertPath(path(2, 2, 4, 4), 4, 4, 4, 2, 2, 2);
		fill();
		empty(3, 2, 3, 3, 3, 4);
		assertPath(path(2, 2, 4, 4), 4, 4, 3, 4, 3, 2, 2, 2);
		fill();
		assertPath(path(1, 2, 1, 6), 1, 6, 0, 6, 0, 2, 1, 2);
	}

	@Test
	public void checkPathRefusesWhatItMayNotJoin() {
		fill();
		assertNull(path(4, 4, 6, 4));
		fill();
		empty(4, 3, 4, 4, 5, 4);
		// The only open route goes right to (4,3), down to (4,4), right to (5,4) and down to
		// (5,5), which is three bends, one more than allowed.
		assertNull(path(3, 3, 5, 5));
		// Neighbours of kinds 2 and 1 are not joined, a cell is not joined to itself, and (4,3),
		// still empty from above, holds no tile to join.
		board[2][2] = 2;
		board[2][3] = 1;
		assertNull(AlgorithmUtil.checkPath(board, 2, 2, 2, 3));
		assertNull(AlgorithmUtil.checkPath(board, 2, 3, 2, 3));
		assertNull(AlgorithmUtil.checkPath(board, 4, 3, 3, 3));
	}

	@Test
	public void drawPathsJoinsTheCellCentres() {
		// A cell's centre is 40 + (x - 1) * 40 + 20 across and 56 + (y - 1) * 40 + 20 down, so
		// column 0 gives 20, rows 1 and 7 give 76 and 316, and column 1 gives 60; three points
		// make two lines.
		List<Line> lines = AlgorithmUtil.drawPaths(Arrays.asList(new Point(1, 1), new Point(0, 1), new Point(0, 7)));
		assertEquals(2, lines.size());
		Line line = lines.get(1);
		assertArrayEquals(new float[] { 20, 76, 20, 316 },
				new float[] { line.getX(), line.getY(), line.getX2(), line.getY2() }, 0);
		assertEquals(60, lines.get(0).getX(), 0);
	}

	private PikachuSprite[][] sprites() {
		// Indexed [x - 1][y - 1] with no border, one sprite per cell holding a tile, placed where
		// the game draws that cell, with its frame on the same spot.
		PikachuSprite[][] sprites = new PikachuSprite[10][7];
		TextureRegion region = new TextureRegion(null, 0, 0, 40, 40);
		for (int x = 1; x <= 10; x++) {
			for (int y = 1; y <= 7; y++) {
				if (board[x][y] > 0) {
					PikachuSprite sprite = new PikachuSprite(40 + (x - 1) * 40, 56 + (y - 1) * 40, region);
					sprite.setXPos(x);
					sprite.setYPos(y);
					sprite.setSelectedShapeSprite(new Sprite(sprite.getX(), sprite.getY(), region));
					sprites[x - 1][y - 1] = sprite;
				}
			}
		}
		return sprites;
	}

	/** Each sprite stands in the cell it names, where its tile and its frame are drawn. */
	private void assertInStep(PikachuSprite[][] sprites) {
		for (int x = 1; x <= 10; x++) {
			for (int y = 1; y <= 7; y++) {
				PikachuSprite sprite = sprites[x - 1][y - 1];
				assertEquals(board[x][y] > 0, sprite != null);
				if (sprite != null) {
					assertEquals(x * 100 + y, sprite.getXPos() * 100 + sprite.getYPos());
					assertEquals(40 + (x - 1) * 40, sprite.getSelectedShapeSprite().getX(), 0);
					assertEquals(56 + (y - 1) * 40, sprite.getY(), 0);
				}
			}
		}
	}

	@Test
	public void fixMatrixShiftsTilesAndSpritesTogether() {
		// For each type 1..9, where tile 1 from (3,3) and tile 2 from (8,6) must end, as {x1, y1,
		// x2, y2}: type 1 leaves them, 2 to 5 push both to one edge, 6 and 8 push them apart, 7
		// and 9 draw them to row 5 or column 6.
		int[][] ends = { { 3, 3, 8, 6 }, { 3, 7, 8, 7 }, { 3, 1, 8, 1 }, { 1, 3, 1, 6 }, { 10, 3, 10, 6 },
				{ 3, 1, 8, 7 }, { 3, 5, 8, 5 }, { 1, 3, 10, 6 }, { 6, 3, 6, 6 } };
		for (int type = 1; type <= 9; type++) {
			for (int[] column : board) {
				Arrays.fill(column, 0);
			}
			board[3][3] = 1;
			board[8][6] = 2;
			PikachuSprite[][] sprites = sprites();
			PikachuSprite first = sprites[2][2];
			AlgorithmUtil.fixMatrix(board, sprites, type);
			int[] end = ends[type - 1];
			assertEquals("type " + type, 1, board[end[0]][end[1]]);
			assertEquals("type " + type, 2, board[end[2]][end[3]]);
			assertSame(first, sprites[end[0] - 1][end[1] - 1]);
			assertInStep(sprites);
		}
	}

	@Test
	public void aBoardWithNoMoveIsRepairedWithTheSameTiles() {
		// Every kind twice on a full board, each edge tile's twin walled in: no pair can be joined.
		int[][] cells = new int[70][];
		// Border cells take slots 0..29 and the 40 inner cells slots 30..69.
		int edge = 0, inner = 30;
		for (int x = 1; x <= 10; x++) {
			for (int y = 1; y <= 7; y++) {
				cells[x == 1 || x == 10 || y == 1 || y == 7 ? edge++ : inner++] = new int[] { x, y };
			}
		}
		for (int i = 0; i < 70; i++) {
			// Slot i and slot i + 30 share kind i % 30 + 1, pairing each border cell with an inner
			// one; the last ten inner slots get 31 plus a digit, each of 0..4 twice, so every kind
			// 1..35 appears exactly twice.
			board[cells[i][0]][cells[i][1]] = i < 60 ? i % 30 + 1 : 31 + "0101223434".charAt(i - 60) - '0';
		}
		assertTrue(AlgorithmUtil.isNeedRepair(board));
		int[] before = tiles();
		PikachuSprite[][] sprites = sprites();
		AlgorithmUtil.repareMatrix(board, sprites);
		assertFalse(AlgorithmUtil.isNeedRepair(board));
		// Repair may only move tiles: the sorted kinds before and after must match.
		assertArrayEquals(before, tiles());
		assertInStep(sprites);
	}

	private int[] tiles() {
		int[] tiles = new int[70];
		for (int x = 1; x <= 10; x++) {
			System.arraycopy(board[x], 1, tiles, (x - 1) * 7, 7);
		}
		Arrays.sort(tiles);
		return tiles;
	}

	@Test
	public void aLevelIsCompleteOnlyWithNoTileLeft() {
		// The board is still all zero here, so an empty board counts as complete; one tile at
		// (10,7) makes it not, and an empty board has no joinable pair, so it also needs repair.
		assertTrue(AlgorithmUtil.levelComplete(board));
		board[10][7] = 4;
		assertFalse(AlgorithmUtil.levelComplete(board));
		assertTrue(AlgorithmUtil.isNeedRepair(new int[12][9]));
	}
}
