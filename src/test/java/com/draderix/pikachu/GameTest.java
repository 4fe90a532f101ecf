/*
 * One test for each thing the game offers a player, run from the activities as Android starts them.
 */
package com.draderix.pikachu;

import static com.draderix.pikachu.GameHost.app;
import static com.draderix.pikachu.GameHost.board;
import static com.draderix.pikachu.GameHost.engine;
import static com.draderix.pikachu.GameHost.field;
import static com.draderix.pikachu.GameHost.idle;
import static com.draderix.pikachu.GameHost.soundsPlayed;
import static com.draderix.pikachu.GameHost.start;
import static com.draderix.pikachu.GameHost.startGame;
import static com.draderix.pikachu.GameHost.started;
import static com.draderix.pikachu.GameHost.tap;
import static com.draderix.pikachu.GameHost.tapCell;
import static com.draderix.pikachu.GameHost.text;
import static com.draderix.pikachu.GameHost.tiles;
import static com.draderix.pikachu.GameHost.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;

import com.draderix.pikachu.scene.AboutScene;
import com.draderix.pikachu.scene.GameOverScene;
import com.draderix.pikachu.scene.GamePauseScene;
import com.draderix.pikachu.scene.GameWinScene;
import com.draderix.pikachu.scene.LoadingScene;
import com.draderix.pikachu.scene.MainGameScene;
import com.draderix.pikachu.sprite.PikachuSprite;
import com.draderix.pikachu.util.AlgorithmUtil;
import com.draderix.pikachu.view.MenuActivity;
import com.draderix.pikachu.view.PikachuGameActivity;
import com.draderix.pikachu.view.SplashActivity;

import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	static void storeProgress(int level) {
		// Writes the value that the menu reads as the highest open level; commit writes at once,
		// before the next activity starts.
		app().getSharedPreferences("LEVEL", Context.MODE_PRIVATE).edit().putInt("LEVEL", level).commit();
	}

	static int storedProgress() {
		// Reads the same entry, 1 when nothing is stored.
		return app().getSharedPreferences("LEVEL", Context.MODE_PRIVATE).getInt("LEVEL", 1);
	}

	/** The menu sprite placed at (x, y). */
	static Sprite menuSprite(MenuActivity menu, float x, float y) {
		Scene scene = engine(menu).getScene();
		// Each entity of layer 1 is cast to Sprite, so that layer must hold only sprites;
		// positions are matched exactly.
		for (int i = 0; i < scene.getLayer(1).getEntityCount(); i++) {
			Sprite sprite = (Sprite) scene.getLayer(1).getEntity(i);
			if (sprite.getX() == x && sprite.getY() == y) {
				return sprite;
			}
		}
		return null;
	}

	/** Two cells {x1, y1, x2, y2} that the board can join, or of different kinds. */
	static int[] pair(MainGameScene scene, boolean joinable) {
		int[][] v = values(scene);
		// a and b number the 70 cells column by column, so a = 9 is (2, 3); b starts past a, so
		// each pair is tried once and the first in that order wins, or null if none qualifies.
		for (int a = 0; a < 70; a++) {
			for (int b = a + 1; b < 70; b++) {
				int x1 = a / 7 + 1, y1 = a % 7 + 1, x2 = b / 7 + 1, y2 = b % 7 + 1;
				if (v[x1][y1] > 0 && v[x2][y2] > 0 && (joinable
						? AlgorithmUtil.checkPath(v, x1, y1, x2, y2) != null : v[x1][y1] != v[x2][y2])) {
					return new int[] { x1, y1, x2, y2 };
				}
			}
		}
		return null;
	}

	static void play(PikachuGameActivity game, int[] pair) {
		tapCell(game, pair[0], pair[1]);
		tapCell(game, pair[2], pair[3]);
		// Removal follows the second tap after a short wait, so the clock is run 0.02 s before the
		// next step.
		idle(0.02);
	}

	/** Leaves only the pair (1,1) and (2,1) of one kind on the board. */
	static void leaveOnePair(MainGameScene scene) {
		int[][] v = values(scene);
		for (int x = 1; x <= 10; x++) {
			for (int y = 1; y <= 7; y++) {
				// Only pikachuValues changes; the sprites are left as they were.
				v[x][y] = x <= 2 && y == 1 ? 3 : 0;
			}
		}
	}

	static View adView(Object activity) {
		return (View) field(activity, "adView");
	}

	@Test
	public void splashShowsTheImageOnWhiteThenOpensTheMenu() {
		SplashActivity splash = start(SplashActivity.class);
		// The splash must ask for landscape, fill the 552-wide camera with its image and clear to
		// white, 1 in each of red, green and blue.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
		Scene scene = engine(splash).getScene();
		assertEquals(552, scene.getLayer(0).getEntity(0).getWidth(), 0);
		for (String colour : new String[] { "mRed", "mGreen", "mBlue" }) {
			assertEquals(1f, field(field(scene, "mBackground"), colour));
		}
		// The menu starts between 2.9 and 3.1 seconds in, and the splash finishes itself.
		idle(2.9);
		assertNull(started(splash));
		idle(0.2);
		assertEquals("MenuActivity", started(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuOpensLevelsUpToTheStoredProgressAndGreets() {
		storeProgress(3);
		MenuActivity menu = start(MenuActivity.class);
		assertSame(field(menu, "backgroundTextureRegion"),
				((Sprite) engine(menu).getScene().getLayer(0).getEntity(0)).getTextureRegion());
		// With progress 3, the level 3 button at (20, 90) shows its open image and level 4 at
		// (100, 90) its lock.
		assertSame(field(menu, "lv3TextureRegion"), menuSprite(menu, 20, 90).getTextureRegion());
		assertSame(field(menu, "lv4lockTextureRegion"), menuSprite(menu, 100, 90).getTextureRegion());
		// The settings and about buttons, tapped at (470, 40) and (470, 110) in the tests.
		assertNotNull(menuSprite(menu, 400, 10));
		assertNotNull(menuSprite(menu, 400, 80));
		// The greeting sound plays between 0.9 and 1.1 seconds after the menu starts.
		idle(0.9);
		assertEquals(0, soundsPlayed(menu));
		idle(0.2);
		assertEquals(1, soundsPlayed(menu));
	}

	@Test
	public void anOpenLevelStartsTheGameAndALockedOneDoesNothing() {
		storeProgress(2);
		MenuActivity menu = start(MenuActivity.class);
		// (55, 125) lies on the level 3 button, which is locked at progress 2, so nothing starts.
		tap(menu, 55, 125);
		assertNull(started(menu));
		assertFalse(menu.isFinishing());
		// (135, 45) lies on the level 2 button at (100, 10).
		tap(menu, 135, 45);
		assertEquals(2, app().getLevel());
		assertEquals("PikachuGameActivity", started(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void settingsTurnTheGameSoundOff() {
		MenuActivity menu = start(MenuActivity.class);
		// Inside the settings button placed at (400, 10).
		tap(menu, 470, 40);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Setting", shadowOf(dialog).getTitle());
		CheckBox sound = dialog.findViewById(R.id.sound);
		assertTrue(sound.isChecked());
		sound.setChecked(false);
		dialog.findViewById(R.id.okButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(app().isSoundOn());

		PikachuGameActivity game = startGame(1);
		// Tile taps, which sound when sound is on, must here play nothing, and neither does the
		// start of the game.
		play(game, pair(board(game), true));
		play(game, pair(board(game), false));
		assertEquals(0, soundsPlayed(game));
	}

	@Test
	public void aboutHidesTheAdUntilOk() {
		storeProgress(9);
		MenuActivity menu = start(MenuActivity.class);
		// The about button, placed at (400, 80).
		tap(menu, 470, 110);
		assertTrue(engine(menu).getScene().getChildScene() instanceof AboutScene);
		assertEquals(View.GONE, adView(menu).getVisibility());
		// OK on the about scene.
		tap(menu, 280, 190);
		assertFalse(engine(menu).getScene().hasChildScene());
		assertEquals(View.VISIBLE, adView(menu).getVisibility());
		assertNull(started(menu));
	}

	@Test
	public void aGameStartsWithAShuffledFullBoard() {
		app().setLevel(5);
		// Started directly, not through startGame, so the loading scene can be seen before the
		// board.
		PikachuGameActivity game = start(PikachuGameActivity.class);
		assertTrue(engine(game).getScene() instanceof LoadingScene);
		idle(1.1);
		MainGameScene scene = board(game);
		Set<Integer> kinds = new HashSet<Integer>();
		int[][] v = values(scene);
		for (int x = 1; x <= 10; x++) {
			for (int y = 1; y <= 7; y++) {
				kinds.add(v[x][y]);
			}
		}
		// Level 5 deals 29 kinds over 70 tiles, with no cell empty and one sprite per tile on
		// layer 1.
		assertEquals(29, kinds.size());
		assertFalse(kinds.contains(0));
		assertEquals(70, scene.getLayer(1).getEntityCount());
		assertEquals("Level 5", text(scene, "levelText"));
		assertEquals("0000", text(scene, "scoreText"));
		assertEquals("03:00", text(scene, "timeText"));
		// One sound at the start of the game.
		assertEquals(1, soundsPlayed(game));
		assertEquals(View.VISIBLE, adView(game).getVisibility());
		// The ad hides within 4 more seconds.
		idle(4);
		assertEquals(View.GONE, adView(game).getVisibility());
	}

	@Test
	public void tapsSelectAndRemoveAJoinablePair() {
		PikachuGameActivity game = startGame(1);
		MainGameScene scene = board(game);
		int[] pair = pair(scene, true);
		// A first tap puts that tile's frame on layer 2, and a second tap on the same tile takes
		// the frame away.
		tapCell(game, pair[0], pair[1]);
		assertSame(tiles(scene)[pair[0] - 1][pair[1] - 1].getSelectedShapeSprite(), scene.getLayer(2).getEntity(0));
		tapCell(game, pair[0], pair[1]);
		assertEquals(0, scene.getLayer(2).getEntityCount());

		tapCell(game, pair[0], pair[1]);
		tapCell(game, pair[2], pair[3]);
		// Layer 2 now holds more than the two frames, with the path lines among them.
		assertTrue(scene.getLayer(2).getEntityCount() > 2);
		idle(0.02);
		assertEquals(0, values(scene)[pair[0]][pair[1]]);
		assertEquals(0, values(scene)[pair[2]][pair[3]]);
		assertEquals(68, scene.getLayer(1).getEntityCount());
		assertEquals(0, scene.getLayer(2).getEntityCount());
		// 10 points per pair, shown in four digits.
		assertEquals("0010", text(scene, "scoreText"));

		int[] other = pair(scene, false);
		// A mismatch clears the selection and removes nothing.
		play(game, other);
		assertEquals(0, scene.getLayer(2).getEntityCount());
		assertNull(field(scene, "selectedPikachuSprite"));
		assertTrue(values(scene)[other[0]][other[1]] > 0);
	}

	@Test
	public void shiftedTilesAnswerTapsAtTheirNewPlaces() {
		PikachuGameActivity game = startGame(2);
		MainGameScene scene = board(game);
		int[] pair = null;
		// Plays joinable pairs until one spans two columns and has a tile directly above its first
		// tile; that tile should then move.
		for (int[] p = pair(scene, true); pair == null; p = pair(scene, true)) {
			if (p[1] > 1 && p[0] != p[2] && tiles(scene)[p[0] - 1][p[1] - 2] != null) {
				pair = p;
			} else {
				play(game, p);
			}
		}
		PikachuSprite above = tiles(scene)[pair[0] - 1][pair[1] - 2];
		play(game, pair);
		// On level 2 the tile above is expected below its old row pair[1] - 1, and drawn where its
		// new row is.
		assertTrue(above.getYPos() > pair[1] - 1);
		assertEquals(56 + (above.getYPos() - 1) * 40, above.getY(), 0);
		// Tapping its new cell selects it, so the touch follows the sprite.
		tapCell(game, above.getXPos(), above.getYPos());
		assertSame(above, field(scene, "selectedPikachuSprite"));
	}

	@Test
	public void theClockRunsDownToGameOverAndTryAgainDealsANewBoard() {
		PikachuGameActivity game = startGame(1);
		MainGameScene scene = board(game);
		idle(1.05);
		// Level 1 starts at 03:30; one second later it shows 03:29, and after 209.5 more the time
		// is out.
		assertEquals("03:29", text(scene, "timeText"));
		idle(209.5);
		assertEquals("00:00", text(scene, "timeText"));
		assertTrue(scene.getChildScene() instanceof GameOverScene);
		// Try again, at (200, 210), deals a fresh scene at the same level with full time.
		tap(game, 200, 210);
		idle(0.02);
		assertNotSame(scene, board(game));
		assertEquals("Level 1", text(board(game), "levelText"));
		assertEquals("03:30", text(board(game), "timeText"));

		PikachuGameActivity other = startGame(1);
		idle(211);
		// Quit, at (360, 210), opens the menu.
		tap(other, 360, 210);
		assertEquals("MenuActivity", started(other));
	}

	@Test
	public void pauseFreezesTheGameUntilResumeAndLeadsOut() {
		PikachuGameActivity game = startGame(1);
		MainGameScene scene = board(game);
		// The pause button.
		tap(game, 512, 294);
		assertTrue(scene.getChildScene() instanceof GamePauseScene);
		String time = text(scene, "timeText");
		idle(3);
		assertEquals(time, text(scene, "timeText"));
		// Tile taps are ignored while paused.
		tapCell(game, 1, 1);
		assertNull(field(scene, "selectedPikachuSprite"));
		// Resume; the clock runs again.
		tap(game, 290, 160);
		assertFalse(scene.hasChildScene());
		idle(1.05);
		assertFalse(time.equals(text(scene, "timeText")));

		// Back also pauses; the button at (290, 230) goes to the menu, and the one at (290, 300)
		// closes the game without opening anything.
		game.onBackPressed();
		assertTrue(scene.getChildScene() instanceof GamePauseScene);
		tap(game, 290, 230);
		assertEquals("MenuActivity", started(game));
		assertTrue(game.isFinishing());

		PikachuGameActivity other = startGame(1);
		other.onBackPressed();
		tap(other, 290, 300);
		assertNull(started(other));
		assertTrue(other.isFinishing());
	}

	@Test
	public void clearingTheBoardRaisesTheProgressAndDealsTheNextLevel() {
		// From Android 7 on, preferences that other apps may read or write are refused.
		app().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		PikachuGameActivity game = startGame(1);
		MainGameScene scene = board(game);
		// Matches every joinable pair until none is left; the board must then be empty.
		for (int[] pair = pair(scene, true); pair != null; pair = pair(scene, true)) {
			play(game, pair);
		}
		assertTrue(AlgorithmUtil.levelComplete(values(scene)));
		assertEquals("0340", text(scene, "scoreText"));
		// Clearing level 1 raises the stored progress to 2.
		assertEquals(2, storedProgress());
		// The last entity on layer 3 is the level-up text; the next level is dealt 3.1 s later.
		Text levelUp = (Text) scene.getLayer(3).getEntity(scene.getLayer(3).getEntityCount() - 1);
		assertEquals("Level Up!", levelUp.getText());
		idle(3.1);
		assertNotSame(scene, board(game));
		assertEquals("Level 2", text(board(game), "levelText"));
		assertEquals("03:30", text(board(game), "timeText"));

		MenuActivity menu = start(MenuActivity.class);
		// The menu then shows the level 2 button at (100, 10) as open.
		assertSame(field(menu, "lv2TextureRegion"), menuSprite(menu, 100, 10).getTextureRegion());
	}

	@Test
	public void clearingLevelNineFinishesTheGameAndReplayStartsAtOne() {
		PikachuGameActivity game = startGame(9);
		MainGameScene scene = board(game);
		leaveOnePair(scene);
		play(game, new int[] { 1, 1, 2, 1 });
		// With level 9 cleared, the win scene shows instead of a next level.
		assertTrue(scene.getChildScene() instanceof GameWinScene);
		// Replay, at (200, 210), sets the level back to 1 and deals it.
		tap(game, 200, 210);
		idle(0.02);
		assertEquals(1, app().getLevel());
		assertEquals("Level 1", text(board(game), "levelText"));
		assertEquals("03:30", text(board(game), "timeText"));

		PikachuGameActivity other = startGame(9);
		leaveOnePair(board(other));
		play(other, new int[] { 1, 1, 2, 1 });
		// Its quit opens the menu.
		tap(other, 360, 210);
		assertEquals("MenuActivity", started(other));
	}

	@Test
	public void buttonsVibrateAndTilesSound() {
		PikachuGameActivity game = startGame(1);
		tapCell(game, 1, 1);
		// The tile tap is the second sound, after the one at the start of the game.
		assertEquals(2, soundsPlayed(game));
		tap(game, 512, 294);
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// The pause button vibrates for 50 ms.
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}
}
