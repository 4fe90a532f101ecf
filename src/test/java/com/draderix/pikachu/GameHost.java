/*
 * Does Android's part for the tests: starts activities as the launcher would, follows the ones
 * they start, runs the main Looper's clock and presses the screen where the game's camera puts a
 * point. It also reads what the game holds in its fields.
 */
package com.draderix.pikachu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.draderix.pikachu.application.PikachuApplication;
import com.draderix.pikachu.scene.MainGameScene;
import com.draderix.pikachu.sprite.PikachuSprite;
import com.draderix.pikachu.util.AlgorithmUtil;
import com.draderix.pikachu.view.PikachuGameActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

final class GameHost {
	private GameHost() {
	}

	static <T extends Activity> T start(Class<T> activityClass) {
		return Robolectric.buildActivity(activityClass).setup().get();
	}

	/** The simple name of the activity started last, or null; Android would open it now. */
	static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static PikachuApplication app() {
		return (PikachuApplication) RuntimeEnvironment.getApplication();
	}

	/** Starts the game at a level, as the menu hands it on, and waits for the board. */
	static PikachuGameActivity startGame(int level) {
		app().setLevel(level);
		PikachuGameActivity activity = start(PikachuGameActivity.class);
		idle(1.1);
		// About one deal in 300 holds no move, and the game repairs a board only after a match.
		MainGameScene scene = board(activity);
		if (AlgorithmUtil.isNeedRepair(values(scene))) {
			AlgorithmUtil.repareMatrix(values(scene), tiles(scene));
		}
		return activity;
	}

	static Engine engine(Activity activity) {
		return (Engine) field(activity, "mEngine");
	}

	static MainGameScene board(Activity activity) {
		return (MainGameScene) engine(activity).getScene();
	}

	static int[][] values(MainGameScene scene) {
		return (int[][]) field(scene, "pikachuValues");
	}

	static PikachuSprite[][] tiles(MainGameScene scene) {
		return (PikachuSprite[][]) field(scene, "pikachuSprites");
	}

	static String text(Object owner, String name) {
		return ((org.anddev.andengine.entity.text.Text) field(owner, name)).getText();
	}

	/** Presses the screen at a point of the game's 552x394 camera. */
	static void tap(Activity activity, float x, float y) {
		View view = find(activity.getWindow().getDecorView());
		float px = x * view.getWidth() / 552f;
		float py = y * view.getHeight() / 394f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
	}

	/** Presses the centre of the tile in board cell (x, y). */
	static void tapCell(Activity activity, int x, int y) {
		tap(activity, 40 + (x - 1) * 40 + 20, 56 + (y - 1) * 40 + 20);
	}

	private static View find(View view) {
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Sounds played so far through the activity's engine. */
	static int soundsPlayed(Activity activity) {
		return ((List<?>) field(shadowOf(engine(activity).getSoundManager().getSoundPool()),
				"playedSounds")).size();
	}

	static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
