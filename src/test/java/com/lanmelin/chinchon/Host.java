package com.lanmelin.chinchon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;

/** Plays the host's part for tests and the start: opens screens, lets time pass, touches the screen. */
final class Host {
	private Host() {
	}

	static <T extends Activity> T open(final Class<T> pClass) {
		return Robolectric.buildActivity(pClass, new Intent()).setup().get();
	}

	/** Opens the activity that the given one started, or returns null when it started none. */
	static Activity follow(final Activity pActivity) {
		final Intent intent = shadowOf(pActivity).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (final ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void pass(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	/** A finger's action at a point of the game's camera, sent to the window as a touch on the screen. */
	static void touch(final BaseGameActivity pActivity, final int pAction, final float pX, final float pY) {
		final View view = find(pActivity.getWindow().getDecorView());
		final Camera camera = pActivity.getEngine().getCamera();
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, at[0] + pX * view.getWidth() / camera.getWidth(),
				at[1] + pY * view.getHeight() / camera.getHeight(), 0);
		pActivity.dispatchTouchEvent(event);
		event.recycle();
		pass(0.05);
	}

	static void tap(final BaseGameActivity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	static void drag(final BaseGameActivity pActivity, final float pFromX, final float pFromY, final float pToX, final float pToY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pFromX, pFromY);
		for (int step = 1; step <= 4; step++) {
			touch(pActivity, MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * step / 4, pFromY + (pToY - pFromY) * step / 4);
		}
		touch(pActivity, MotionEvent.ACTION_UP, pToX, pToY);
	}

	/**
	 * Opens the game and, once it has shuffled and before it deals, puts the cards with these ids
	 * on top of the deck in this order: the player's 7, the CPU's 7, the first discard, then the stock.
	 */
	static ChinChon deal(final String... pCardIDs) {
		final ChinChon game = open(ChinChon.class);
		pass(0.1);
		for (int i = 0; i < pCardIDs.length; i++) {
			final Card card = card(game.deckGame.deck, pCardIDs[i]);
			game.deckGame.deck.remove(card);
			game.deckGame.deck.add(i, card);
		}
		pass(7);
		return game;
	}

	/** Where an entity's centre is on the screen. */
	static float[] centre(final Entity pEntity) {
		return new float[] { pEntity.getX() + pEntity.getWidth() / 2, pEntity.getY() + pEntity.getHeight() / 2 };
	}

	static void tap(final BaseGameActivity pActivity, final Entity pEntity) {
		final float[] at = centre(pEntity);
		tap(pActivity, at[0], at[1]);
	}

	static Card card(final java.util.List<Card> pCards, final String pCardID) {
		for (final Card card : pCards) {
			if (card.cardID.equals(pCardID)) {
				return card;
			}
		}
		return null;
	}

	/** A private field of the game, read as a user reads the screen it shows. */
	static Object field(final Object pObject, final String pName) {
		try {
			final java.lang.reflect.Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return field.get(pObject);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static View find(final View pView) {
		if (pView instanceof RenderSurfaceView) {
			return pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final View found = find(((ViewGroup) pView).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
