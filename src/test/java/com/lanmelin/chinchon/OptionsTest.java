/*
 * Robolectric tests tap each control of the options screen, then reopen it or open the game. They
 * check that the choices are written to the "ChinChonPreferences" SharedPreferences and read back.
 * The sound and sort toggles show the current choice by their tile index. The chosen deck size and
 * minimum-to-close button are enlarged, while the other buttons stay at scale 1.
 */
package com.lanmelin.chinchon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The options screen, touched as a user touches it, and the game that follows it. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Test
	public void eachChoiceIsSavedAndShownWhenReopened() {
		Options options = Host.open(Options.class);
		// Defaults: tile 0 for both toggles, the 40-card button at scale 2 and the no-minimum
		// button at 1.5.
		assertEquals(0, options.sound.getCurrentTileIndex());
		assertEquals(0, options.sortCards.getCurrentTileIndex());
		assertEquals(2, options.deck40.getScaleX(), 0);
		assertEquals(1.5f, options.NoMinCloseGame.getScaleX(), 0);
		Host.tap(options, options.sound);
		Host.tap(options, options.sortCards);
		Host.tap(options, options.deck48);
		Host.tap(options, options.minCloseGame5);
		// Each getter's default is the opposite of the expected value, so an assertion passes only
		// if the key was written.
		final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("ChinChonPreferences", 0);
		assertEquals(true, saved.getBoolean("silentMode", false));
		assertEquals(false, saved.getBoolean("sortCards", true));
		assertEquals(48, saved.getInt("numCardType", 40));
		assertEquals(5, saved.getInt("minNumCloseGame", 12));

		// A fresh activity reads the saved choices back. The chosen buttons take the enlarged
		// scale and the others drop back to 1.
		options = Host.open(Options.class);
		assertEquals(1, options.sound.getCurrentTileIndex());
		assertEquals(1, options.sortCards.getCurrentTileIndex());
		assertEquals(1, options.deck40.getScaleX(), 0);
		assertEquals(2, options.deck48.getScaleX(), 0);
		assertEquals(1, options.NoMinCloseGame.getScaleX(), 0);
		assertEquals(1.5f, options.minCloseGame5.getScaleX(), 0);
		Host.tap(options, options.sound);
		Host.tap(options, options.deck40);
		Host.tap(options, options.NoMinCloseGame);
		assertEquals(false, saved.getBoolean("silentMode", true));
		assertEquals(40, saved.getInt("numCardType", 48));
		assertEquals(12, saved.getInt("minNumCloseGame", 5));
	}

	@Test
	public void theGamePlaysByTheChoices() throws Exception {
		final Options options = Host.open(Options.class);
		Host.tap(options, options.sound);
		Host.tap(options, options.sortCards);
		Host.tap(options, options.deck48);
		Host.tap(options, options.minCloseGame5);
		// With 48 cards the deck holds 48. After 14 are dealt and 1 is turned up, the stock has
		// 33.
		final ChinChon game = Host.deal("12O", "1C", "12E", "5B", "11C", "1B", "12B");
		assertEquals(48, game.deckGame.deck.size());
		assertEquals(33, game.cardsTable.size());
		assertNotNull(Host.card(game.deckGame.deck, "12C"));
		for (int i = 0; i < 7; i++) {
			final Card card = game.player.handPlayer.get(i);
			// Cards of this deck are 83x115 and laid out with 10-unit gaps. Card i sits at 83i +
			// 10(i + 1): i = 0 gives 10 and i = 1 gives 103. All of them rest on the bottom edge
			// at 480 - 115.
			assertEquals(83, card.cardWidth);
			assertEquals(115, card.cardHeight);
			assertFalse(card.IsFaceDown());
			assertEquals(83 * i + 10 * (i + 1), card.getX(), 0);
			assertEquals(480 - 115, card.getY(), 0);
		}
		assertEquals(5, game.player.minNumCloseGame);
		assertEquals(5, game.cpu.minNumCloseGame);
		// With silent mode saved, the shuffle sound field is left null.
		final java.lang.reflect.Field sound = ChinChon.class.getDeclaredField("mShuffleSound");
		sound.setAccessible(true);
		assertNull(sound.get(game));
	}
}
