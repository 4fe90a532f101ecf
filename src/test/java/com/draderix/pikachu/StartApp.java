/*
 * Starts the app under Robolectric from its launcher activity and does the host's part only: as
 * Android would, it opens each activity that the shown one starts and prints each one as it comes
 * up. Run by the README's start command; not one of the tests.
 */
package com.draderix.pikachu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.draderix.pikachu.view.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/** How long the app may run with no new activity before the host stops it. */
	private static final int IDLE_SECONDS = 10;

	@Test
	public void start() throws Exception {
		ActivityController<? extends Activity> shown = Robolectric.buildActivity(SplashActivity.class).setup();
		System.out.println("Activity up: " + shown.get().getClass().getSimpleName());
		for (int idle = 0; idle < IDLE_SECONDS * 10; idle++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(shown.get()).getNextStartedActivity();
			if (next != null) {
				ActivityController<? extends Activity> previous = shown.pause().stop();
				shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup();
				if (previous.get().isFinishing()) {
					previous.destroy();
				}
				System.out.println("Activity up: " + shown.get().getClass().getSimpleName());
				idle = 0;
			}
		}
	}
}
