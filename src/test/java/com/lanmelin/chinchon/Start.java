package com.lanmelin.chinchon;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host (README: mvn -B test -Dtest=Start). It launches
 * the manifest's MAIN/LAUNCHER activity, lets time pass on the main looper, opens each activity
 * that the showing one starts, and prints which screen is showing. Not a test: `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity showing = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Pantalla: " + showing.getClass().getSimpleName());
		for (int tenths = 0; tenths < 100; tenths++) {
			Host.pass(0.1);
			final Activity next = Host.follow(showing);
			if (next != null) {
				showing = next;
				System.out.println(String.format("%.1f s: pantalla %s", (tenths + 1) / 10.0, showing.getClass().getSimpleName()));
			}
		}
		System.out.println("Pantalla: " + showing.getClass().getSimpleName());
	}
}
