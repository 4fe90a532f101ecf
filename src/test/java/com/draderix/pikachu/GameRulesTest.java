/*
 * The game's rules around the board: which levels the menu opens, the time each level gets, the
 * clock's text, and the stored progress.
 */
package com.draderix.pikachu;

import static com.draderix.pikachu.GameHost.board;
import static com.draderix.pikachu.GameHost.engine;
import static com.draderix.pikachu.GameHost.field;
import static com.draderix.pikachu.GameHost.idle;
import static com.draderix.pikachu.GameHost.start;
import static com.draderix.pikachu.GameHost.startGame;
import static com.draderix.pikachu.GameHost.text;
import static com.draderix.pikachu.GameTest.leaveOnePair;
import static com.draderix.pikachu.GameTest.play;
import static com.draderix.pikachu.GameTest.storeProgress;
import static com.draderix.pikachu.GameTest.storedProgress;
import static org.junit.Assert.assertEquals;

import com.draderix.pikachu.view.MenuActivity;
import com.draderix.pikachu.view.PikachuGameActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	@Test
	public void theMenuOpensExactlyTheLevelsReached() {
		// Level 1 is left unstored to check the menu with nothing saved; each later value
		// overwrites the one before.
		for (int stored : new int[] { 1, 2, 8, 9 }) {
			if (stored > 1) {
				storeProgress(stored);
			}
			MenuActivity menu = start(MenuActivity.class);
			// the open levels (1 with nothing stored), then settings and about, take touches
			assertEquals(stored + 2, ((List<?>) field(engine(menu).getScene(), "mTouchAreas")).size());
		}
	}

	@Test
	public void eachBandOfLevelsGetsItsTime() {
		// Levels 1 and 4 expect 03:30, 5 and 8 expect 03:00, and 9 expects 02:30, the ends of each
		// band.
		String[] times = { "03:30", "03:30", "03:00", "03:00", "02:30" };
		int[] levels = { 1, 4, 5, 8, 9 };
		for (int i = 0; i < levels.length; i++) {
			assertEquals("level " + levels[i], times[i], text(board(startGame(levels[i])), "timeText"));
		}
	}

	@Test
	public void theClockShowsMinutesAndSecondsPadded() {
		PikachuGameActivity game = startGame(5);
		// 03:00 less 115 seconds is 65 seconds, shown as 01:05 with both parts padded to two
		// digits.
		idle(115.05);
		assertEquals("01:05", text(board(game), "timeText"));
	}

	@Test
	public void clearingALowerLevelNeverLowersTheProgress() {
		storeProgress(5);
		PikachuGameActivity game = startGame(2);
		// Only (1,1) and (2,1) remain, so this one match clears level 2.
		leaveOnePair(board(game));
		play(game, new int[] { 1, 1, 2, 1 });
		// The stored 5 stays: clearing level 2 does not write a lower value.
		assertEquals(5, storedProgress());
		// After the level-up pause the next level, 3, is dealt.
		idle(3.1);
		assertEquals("Level 3", text(board(game), "levelText"));
	}
}
