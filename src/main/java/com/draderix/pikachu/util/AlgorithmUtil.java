/*
 * Grid logic for a tile-matching board held as a 12 by 9 int matrix indexed [x][y]: 0 means empty,
 * tiles sit in the interior x 1..10, y 1..7, and the empty border lets paths run around the edge.
 * checkPath and findTwin do a breadth-first search over straight runs of empty cells with at most
 * two bends. checkPath returns the bend points, which drawPaths turns into screen lines. fixMatrix
 * shifts tiles according to noType, and swap keeps pikachuValues and the PikachuSprite grid in
 * step. isNeedRepair detects a board with no match left, and repareMatrix then moves one tile so
 * that a match exists.
 */
package com.draderix.pikachu.util;

import android.graphics.Point;
import android.util.Log;

import com.draderix.pikachu.sprite.PikachuSprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * Holds no state of its own: every method is static and works only on the arrays passed in, apart
 * from the shared direction tables.
 */
public class AlgorithmUtil {
	// Step offsets for the four directions, applied to the first and second index
	private static int[] DELTA_X = { 0, 0, 1, -1 };
	/**
	 * Indexes 0 and 1 step along the second index (y), 2 and 3 along the first (x). fixZone's
	 * direction codes index these same tables.
	 */
	private static int[] DELTA_Y = { 1, -1, 0, 0 };

	/**
	 * Returns the bend points when the two cells hold the same nonzero value and can be joined by
	 * at most three straight segments through empty cells; otherwise it returns null. Example:
	 * from (1,1) to (1,3) with (1,2) empty, direction 0 enqueues (1,2) and then reaches (1,3),
	 * giving [(1,3), (1,1)].
	 */
	public static List<Point> checkPath(int[][] pikachuValues, int xFrom,
			int yFrom, int xTo, int yTo) {
		if (xFrom == xTo && yFrom == yTo) {
			// Noi mot diem toi chinh no
			return null;
		}
		// Check 2 diem co la khoang trong hay khong
		if ((pikachuValues[xFrom][yFrom] == 0)
				|| (pikachuValues[xTo][yTo] == 0)) {
			// Co mot diem la khoang trong
			return null;
		}

		if (pikachuValues[xFrom][yFrom] != pikachuValues[xTo][yTo]) {
			// Hai diem khac gia tri
			return null;
		}

		// Toan bo cac diem noi duoc
		final int MAX_SIZE = 108;
		// 108 is 12 times 9, so the queue holds every cell; each cell is enqueued at most once
		// because dad marks it as visited.
		Point[] queue = new Point[MAX_SIZE];
		// Luu dinh truoc dinh hien tai la dinh nao
		Point[][] dad = new Point[12][9];

		// luu so lan noi duyen cua 1 tuyen duong
		int[][] count = new int[12][9];// gia tri mac dinh la 0

		// count[x][y] is the number of bends used to reach a cell. Cells with count 2 are scanned
		// from but never expand the queue, so their rays can still reach the target on a third
		// segment.
		boolean[] canGo = new boolean[4];
		for (int i = 0; i < MAX_SIZE; i++) {
			queue[i] = new Point(0, 0);
		}

		int head = 0, tail = 0;
		queue[head].x = xFrom;
		queue[head].y = yFrom;
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 9; j++) {
				dad[i][j] = new Point(-1, -1);
			}
		}
		// The -2 marks the start so createPath knows where to stop. It also keeps the start from
		// being enqueued again, since only -1 counts as unvisited.
		dad[xFrom][yFrom].x = -2;

		int[] p = new int[4];
		int[] q = new int[4];
		while (head <= tail) {
			int i = queue[head].x;
			int j = queue[head].y;
			head++;

			// All four rays from the dequeued cell advance together, one step per pass, until
			// every ray is blocked or leaves the matrix.
			for (int e = 0; e < 4; e++) {
				canGo[e] = true;
				p[e] = i;
				q[e] = j;
			}

			// di chuyen tiep theo
			do {
				for (int e = 0; e < 4; e++) {
					if (canGo[e]) {
						p[e] = p[e] + DELTA_X[e];
						q[e] += DELTA_Y[e];
						if (!isInside(p[e], q[e])) {
							canGo[e] = false;
						} else {
							// The target is tested before the occupied check because it is itself
							// nonzero and would otherwise block the ray.
							if (p[e] == xTo && q[e] == yTo) {
								dad[p[e]][q[e]].x = i;
								dad[p[e]][q[e]].y = j;
								return createPath(dad, xTo, yTo);
							}

							// Any tile stops the ray. Empty cells that were already visited are
							// passed over rather than stopped at, so the ray keeps scanning beyond
							// them.
							if (pikachuValues[p[e]][q[e]] > 0) {
								canGo[e] = false;
							} else if (dad[p[e]][q[e]].x == -1
									&& count[i][j] != 2) {
								// A new cell records its parent in dad and gets one more bend than
								// the parent.
								tail++;
								queue[tail].x = p[e];
								queue[tail].y = q[e];
								dad[p[e]][q[e]].x = i;
								dad[p[e]][q[e]].y = j;
								count[p[e]][q[e]] = count[i][j] + 1;
							}
						}
					}
				}
			} while (canGo[0] || canGo[1] || canGo[2] || canGo[3]);
		}

		// The queue emptied without reaching the target, so no path of three segments or fewer
		// exists.
		return null;

	}

	/**
	 * Follows dad links from the target back to the start marked -2. The list runs target first
	 * and start last and holds only bend points, so consecutive points share a row or a column.
	 */
	private static List<Point> createPath(Point[][] dad, int xTo, int yTo) {
		List<Point> path = new ArrayList<Point>();
		int u, v;
		int x = xTo;
		int y = yTo;
		do {
			path.add(new Point(x, y));
			u = dad[x][y].x;
			v = dad[x][y].y;
			x = u;
			y = v;
		} while (x != -2);
		return path;
	}

	/**
	 * These are the bounds of the full 12 by 9 matrix, border included, so paths may leave the
	 * interior.
	 */
	private static boolean isInside(int x, int y) {
		return (x >= 0 && x < 12 && y >= 0 && y < 9);
	}

	/**
	 * noType 1 leaves tiles in place. Types 2 to 5 push the whole interior one way. Types 6 and 7
	 * split it at y 4/5 and push the halves apart or together. Type 8 and every other value split
	 * it into x 1..5 and x 7..10 and push the halves apart or together.
	 */
	public static void fixMatrix(int[][] pikachuValues,
			PikachuSprite[][] pikachuSprites, int noType) {
		switch (noType) {
		case 1:
			// Quan the roi
			// Khong can lam gi ca
			break;

		case 2:
			// Ro xuong duoi
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 7, 0);
			break;

		case 3:
			// Ro len tren
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 7, 1);
			break;

		case 4:
			// Ro sang trai
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 7, 3);
			break;

		case 5:
			// Ro sang phai
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 7, 2);
			break;

		case 6:
			// Noa mot tren, mot duoi -> hoi kho
			// First half - Move down
			fixZone(pikachuValues, pikachuSprites, 1, 5, 10, 7, 0);

			// Second half - Move up
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 4, 1);
			break;

		case 7:
			// Noi mot tren, mot duoi
			// Fisrt half - Move up
			fixZone(pikachuValues, pikachuSprites, 1, 5, 10, 7, 1);

			// Second half - Move down
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 4, 0);
			break;

		case 8:
			// Hai ben lung - 1 va 2
			// First half - Move to left
			fixZone(pikachuValues, pikachuSprites, 1, 1, 5, 7, 3);

			// Second half - Move to right
			fixZone(pikachuValues, pikachuSprites, 7, 1, 10, 7, 2);
			break;

		default:
			// Hai ben lung - 2 va 1
			// First half - Move to right
			fixZone(pikachuValues, pikachuSprites, 1, 1, 5, 7, 2);

			// Second half - Move to left
			fixZone(pikachuValues, pikachuSprites, 7, 1, 10, 7, 3);
			break;
		}
	}

	/**
	 * Repeats full passes over the zone, moving each tile one step into an empty neighbour, until
	 * a pass moves nothing; this always ends because tiles move only one way. The neighbour must
	 * lie inside the 1..10 by 1..7 interior but not inside the zone, so a tile on the zone's edge
	 * can step out of it. Example: with direction 0, tiles at y 5 and 6 and y 7 empty, the first
	 * pass moves y 6 to 7 and the second moves y 5 to 6.
	 */
	private static void fixZone(int[][] pikachuValues,
			PikachuSprite[][] pikachuSprites, int xStart, int yStart,
			int xFinish, int yFinish, int direction) {
		// direction = 0 -> row increase
		// direction = 1 -> row decrease
		// direction = 2 -> col increase
		// direction = 3 -> col decrease
		boolean finish = true;
		do {
			finish = true;

			for (int i = xStart; i <= xFinish; i++) {
				for (int j = yStart; j <= yFinish; j++) {
					// Check if a position is number or not?
					if (pikachuValues[i][j] > 0) {
						int p = i + DELTA_X[direction];
						int q = j + DELTA_Y[direction];
						if ((p >= 1) && (p <= Constants.COLUMNS) && (q >= 1)
								&& (q <= Constants.ROWS)) {
							if (pikachuValues[p][q] == 0) {
								// Move it into direction
								swap(pikachuValues, pikachuSprites, i, j, p, q);
								// At least one time run, we not finished
								finish = false;
							}
						}
					}
				}
			}
		} while (!finish);
	}

	/**
	 * Swaps two cells in both arrays and moves each non-null sprite, along with its selection
	 * sprite, to the other cell's screen position. pikachuSprites is offset by one, so both cells
	 * must lie in the interior or the index falls out of range.
	 */
	private static void swap(int[][] pikachuValues,
			PikachuSprite[][] pikachuSprites, int x1, int y1, int x2, int y2) {

		// * Move pokemon in matrix array
		int tmp = pikachuValues[x1][y1];
		pikachuValues[x1][y1] = pikachuValues[x2][y2];
		pikachuValues[x2][y2] = tmp;

		// * Move pokemon in PikachuSprite array
		// Vi tri cu
		int oldX = x1;
		int oldY = y1;

		// Vi tri moi
		int newX = x2;
		int newY = y2;

		PikachuSprite oldPikachuSprite = pikachuSprites[oldX - 1][oldY - 1];
		PikachuSprite newPikachuSprite = pikachuSprites[newX - 1][newY - 1];

		if (oldPikachuSprite != null) {
			oldPikachuSprite.setXPos(newX);
			oldPikachuSprite.setYPos(newY);

			// Thay doi vi tri trong toa do man hinh
			newX = Constants.MARGIN_LEFT + (newX - 1) * Constants.CELL_WIDTH;
			newY = Constants.MARGIN_TOP + (newY - 1) * Constants.CELL_HEIGHT;

			oldPikachuSprite.setPosition(newX, newY);
			oldPikachuSprite.getSelectedShapeSprite().setPosition(newX, newY);
		}

		if (newPikachuSprite != null) {
			newPikachuSprite.setXPos(oldX);
			newPikachuSprite.setYPos(oldY);

			// Thay doi vi tri trong toa do man hinh
			oldX = Constants.MARGIN_LEFT + (oldX - 1) * Constants.CELL_WIDTH;
			oldY = Constants.MARGIN_TOP + (oldY - 1) * Constants.CELL_HEIGHT;

			newPikachuSprite.setPosition(oldX, oldY);
			newPikachuSprite.getSelectedShapeSprite().setPosition(oldX, oldY);
		}

		// The sprite grid is swapped last because both sprites were read from their old slots
		// above.
		PikachuSprite pTmp = pikachuSprites[x1 - 1][y1 - 1];
		pikachuSprites[x1 - 1][y1 - 1] = pikachuSprites[x2 - 1][y2 - 1];
		pikachuSprites[x2 - 1][y2 - 1] = pTmp;
	}

	/**
	 * Returns false at the first interior tile that has a reachable twin; a board with no such
	 * tile, including an empty board, returns true.
	 */
	public static boolean isNeedRepair(int[][] pikachuValues) {
		for (int i = 1; i <= Constants.COLUMNS; i++) {
			for (int j = 1; j <= Constants.ROWS; j++) {
				if (pikachuValues[i][j] > 0) {
					if (findTwin(pikachuValues, i, j)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Copies occupancy into tmp as all 1s, so that findCheat, which depends on checkPath's
	 * equal-value test, finds two occupied cells that can be joined regardless of their type. It
	 * then finds another tile with the first cell's value and swaps it into the second cell,
	 * making the pair a match.
	 */
	public static void repareMatrix(int[][] pikachuValues,
			PikachuSprite[][] pikachuSprites) {
		// * Khong tim duoc nuoc di -> Phai tron bai
		// Quet toan bo ma tran pikachuValues -> tao mang mac dinh tan tat ca
		// phan tu duong
		int[] b = new int[70];
		// Buoc 1: Lay tat ca cac phan tu > 0 bo vao mang b
		int k = 0;
		for (int i = 1; i <= Constants.COLUMNS; i++) {
			for (int j = 1; j <= Constants.ROWS; j++) {
				if (pikachuValues[i][j] > 0) {
					b[k] = pikachuValues[i][j];
					k++;
				}
			}
		}
		// Tao mang c
		int[] c = new int[k];
		for (int i = 0; i < k; i++)
			c[i] = b[i];

		mixArray(c, k);

		int count = 0;
		int u = 0;
		int v = 0;
		int[][] tmp = new int[14][11];

		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 9; j++) {
				tmp[i][j] = (pikachuValues[i][j] > 0) ? 1 : 0;
			}
		}

		// The Rectangle only carries two cells: x and y hold the first cell, width and height the
		// second.
		Rectangle cheatRect = findCheat(tmp);

		for (int i = 1; i <= 11; i++) {
			// Ends the outer scan once the inner loop has found a twin.
			if (count > 0) {
				break;
			}
			for (int j = 1; j <= Constants.ROWS; j++) {
				int x = (int) cheatRect.getX();
				int y = (int) cheatRect.getY();
				// Skips the first cell itself so that a different tile of the same value is
				// chosen.
				if (i != x || j != y) {
					if (pikachuValues[i][j] == pikachuValues[x][y]) {
						count++;
						u = i;
						v = j;
						break;
					}
				}
			}
		}

		swap(pikachuValues, pikachuSprites, (int) cheatRect.getWidth(),
				(int) cheatRect.getHeight(), u, v);
	}

	/**
	 * Runs the same two-bend search as checkPath, but with no fixed target: it succeeds on
	 * reaching any unvisited cell that holds the value at (i, j). The start is marked visited, so a
	 * tile cannot match itself.
	 */
	private static boolean findTwin(int[][] pikachuValues, int i, int j) {
		final int MAX_SIZE = 108;
		Point[] queue = new Point[MAX_SIZE];
		boolean[][] unvisited = new boolean[12][9];// Mang danh dau la cac diem da
											// duoc xet
		int[][] count = new int[12][9];// luu so lan noi duyen cua 1 tuyen
										// duong

		for (int k = 0; k < MAX_SIZE; k++) {
			queue[k] = new Point(0, 0);
		}

		int head = 0, tail = 0;
		queue[head].x = i;
		queue[head].y = j;
		for (int k = 0; k < 12; k++) {
			for (int e = 0; e < 9; e++)
				unvisited[k][e] = true;
		}
		unvisited[i][j] = false;
		count[i][j] = 0;

		boolean[] canGo = new boolean[4];
		int[] p = new int[4];
		int[] q = new int[4];
		while (head <= tail) {
			int u = queue[head].x;
			int v = queue[head].y;
			head++;
			// dinh nay co the di theo 4 huong (canGo)
			// ke tiep tuong ung voi (p,q)
			for (int d = 0; d < 4; d++) {
				canGo[d] = true;
				p[d] = u;
				q[d] = v;
			}
			// ap dung cong thuc di chuyen
			do {
				for (int e = 0; e < 4; e++) {
					if (canGo[e]) {
						p[e] = p[e] + DELTA_X[e];
						q[e] += DELTA_Y[e];
						if (!isInside(p[e], q[e]))
							canGo[e] = false;
						else
						{
							if ((pikachuValues[p[e]][q[e]] == pikachuValues[i][j])
									&& (unvisited[p[e]][q[e]])) {
								Log.w("Match position", "(" + p[e] + "," + q[e]
										+ ") , (" + i + "," + j + ")");
								return true;
							}

							if (pikachuValues[p[e]][q[e]] > 0)
								canGo[e] = false;
							else {
								// As in checkPath, cells reached with count 2 are scanned from but
								// not enqueued further.
								if ((unvisited[p[e]][q[e]]) && (count[u][v] != 2)) {
									// dua vao hang doi
									tail++;
									queue[tail].x = p[e];
									queue[tail].y = q[e];
									// cap nhat danh dau
									unvisited[p[e]][q[e]] = false;
									count[p[e]][q[e]] = count[u][v] + 1;
								}
							}
						}
					}
				}
			}
			while (canGo[0] || canGo[1] || canGo[2] || canGo[3]);
		}
		return false;
	}

	/**
	 * Scans the whole matrix, border included, and returns true only when no cell holds a tile.
	 */
	public static boolean levelComplete(int[][] pikachuValues) {
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 9; j++) {
				if (pikachuValues[i][j] > 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Lists the occupied interior cells and shuffles them with one permutation so each row and
	 * column pair stays aligned. It returns the first pair checkPath can join, trying i upward and
	 * j downward from the end, or null if there is none.
	 */
	private static Rectangle findCheat(int[][] pikachuValues) {
		int[] r = new int[70];
		int[] c = new int[70];

		int k = 0;
		for (int i = 1; i <= Constants.COLUMNS; i++) {
			for (int j = 1; j <= Constants.ROWS; j++) {
				if (pikachuValues[i][j] > 0) {
					r[k] = i;
					c[k] = j;
					k++;
				}
			}
		}

		// Tron mang r va c
		mixArray2(r, c, k);

		// Tim cap phu hop dau tien
		for (int i = 0; i < (k - 1); i++) {
			for (int j = k - 1; j > i; j--) {
				if (checkPath(pikachuValues, r[i], c[i], r[j], c[j]) != null) {
					return new Rectangle(r[i], c[i], r[j], c[j]);
				}
			}
		}
		return null;
	}

	/**
	 * Applies one random permutation to the first n entries of both arrays: a[i] becomes the old
	 * a[c[i]].
	 */
	private static void mixArray2(int[] a, int[] b, int n) {
		int[] c = generatePermutation(n);
		int[] tmp = new int[n];

		// * Tron mang a
		for (int i = 0; i < n; i++) {
			tmp[i] = a[c[i]];
		}

		for (int i = 0; i < n; i++) {
			a[i] = tmp[i];
		}

		// * Tron mang b
		for (int i = 0; i < n; i++) {
			tmp[i] = b[c[i]];
		}

		for (int i = 0; i < n; i++) {
			b[i] = tmp[i];
		}
	}

	/**
	 * Reorders the first n entries of b by a random permutation, through a copy.
	 */
	private static void mixArray(int[] b, int n) {
		int[] c = generatePermutation(n);
		int[] tmp = new int[n];

		for (int i = 0; i < n; i++) {
			tmp[i] = b[c[i]];
		}

		for (int i = 0; i < n; i++) {
			b[i] = tmp[i];
		}
	}

	/**
	 * Builds a random permutation of 0..n-1. The value n marks a free slot, and value i goes into
	 * the k-th free slot, where k is random in 1..d and d counts the free slots left. Example with
	 * n 3: k 2 puts 0 in slot 1, k 1 puts 1 in slot 0, then d is 1 and 2 fills slot 2. When n is 0
	 * an empty array is returned.
	 */
	private static int[] generatePermutation(int n) {
		int[] c = new int[n];
		int i, k, d;

		// Tao day gia tri hoan vi tu 0 toi n-1 tu chuoi moi
		for (i = 0; i < n; i++) {
			c[i] = n; // Khoi tao gia tri mac dinh
		}

		d = n;
		// Tao day gia tri ngau nhien
		for (i = 0; i < n; i++) {
			// Tao mot con so ngau nhien tu 1 -> d
			Random random = new Random();
			k = random.nextInt(d) + 1;

			int j = 0;
			// Quet tu dau den khi dem du k o con trong (gia tri n)

			while (k > 0) {
				// The loop leaves j one past the k-th free slot, hence j - 1 below.
				if (c[j++] == n)
					k--;
			}
			c[j - 1] = i;
			d--;

		}
		return c;

	}

	/**
	 * Turns each pair of consecutive points into a line between cell centres, so n points give n -
	 * 1 lines and an empty or single-point path gives none.
	 */
	public static List<Line> drawPaths(List<Point> path) {
		List<Line> linePath = new ArrayList<Line>();

		Point start, finish;
		int startX, startY, finishX, finishY;
		for (int i = 0; i < path.size() - 1; i++) {
			start = path.get(i);
			finish = path.get(i + 1);

			// The centre of cell x is x * 40 + 20, which equals MARGIN_LEFT + (x - 1) * 40 + 20
			// only while MARGIN_LEFT equals CELL_WIDTH. Border x 0 lands at 20, left of the board.
			startX = start.x * Constants.CELL_WIDTH
					+ Constants.CELL_WIDTH / 2;
			// 36 is MARGIN_TOP - CELL_HEIGHT + CELL_HEIGHT / 2 (56 - 40 + 20), so y 1 gives 76,
			// the centre of the first row. It does not read MARGIN_TOP, so it must change whenever
			// that changes.
			startY = start.y * Constants.CELL_HEIGHT + 36;

			finishX = finish.x * Constants.CELL_WIDTH
					+ Constants.CELL_WIDTH / 2;
			finishY = finish.y * Constants.CELL_HEIGHT + 36;

			// Paint line
			Line line = new Line(startX, startY, finishX, finishY);
			line.setLineWidth(3);
			line.setColor(0, 255, 0);
			linePath.add(line);
		}
		return linePath;
	}
}
