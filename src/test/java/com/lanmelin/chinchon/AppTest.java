/*
 * Robolectric tests drive the splash screen and the menu through Host. They open an activity, let
 * the main looper's clock pass, and tap camera coordinates. Then they follow the intent the
 * activity started and assert its class. The exit test swaps in a SecurityManager that records
 * System.exit's status and throws, then restores the previous manager.
 */
package com.lanmelin.chinchon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.security.Permission;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the menu, touched as a user touches them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/** Centres of the menu's items on the 720x480 screen. */
	static final float MENU_X = 360, JUGAR_Y = 195, OPCIONES_Y = 275, REGLAS_Y = 355, SALIR_Y = 435;

	@Test
	public void splashShowsForThreeSecondsThenOpensTheMenu() {
		final SplashExample splash = Host.open(SplashExample.class);
		// 2.8 s is just under the three-second splash, so nothing has started yet; 0.3 s more
		// crosses it.
		Host.pass(2.8);
		assertFalse(splash.isFinishing());
		assertNull(Host.follow(splash));
		Host.pass(0.3);
		assertTrue(splash.isFinishing());
		assertTrue(Host.follow(splash) instanceof Main);
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		final Main menu = Host.open(Main.class);
		Host.tap(menu, MENU_X, JUGAR_Y);
		assertTrue(Host.follow(menu) instanceof ChinChon);
		Host.tap(menu, MENU_X, OPCIONES_Y);
		assertTrue(Host.follow(menu) instanceof Options);
		// y = 120 lies above the first item, which is centred at 195, so this tap must start no
		// screen.
		Host.tap(menu, MENU_X, 120);
		assertNull(Host.follow(menu));
		Host.tap(menu, MENU_X, REGLAS_Y);
		final Activity rules = Host.follow(menu);
		// The rules text is the first child of the rules scene.
		final String text = ((Text) ((Rules) rules).getEngine().getScene().getChild(0)).getText();
		assertTrue(text, text.contains("Chinchón, 7 cartas seguidas del mismo palo"));
		assertTrue(text.contains("Pierde quien llega a 100 puntos"));
		rules.onBackPressed();
		assertTrue(rules.isFinishing());
	}

	@Test
	public void salirEndsTheProcess() {
		final Main menu = Host.open(Main.class);
		final SecurityManager before = System.getSecurityManager();
		final int[] status = { -1 };
		// checkExit throws so the test JVM survives the call, and the empty checkPermission lets
		// everything else through.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int pStatus) {
				status[0] = pStatus;
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(final Permission pPermission) {
			}
		});
		try {
			Host.tap(menu, MENU_X, SALIR_Y);
		} catch (final SecurityException e) {
			// System.exit was called.
		} finally {
			System.setSecurityManager(before);
		}
		// status starts at -1, so 0 proves exit was reached with status zero.
		assertEquals(0, status[0]);
	}
}
