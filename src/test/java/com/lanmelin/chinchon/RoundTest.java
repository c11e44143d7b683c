/*
 * Robolectric tests play the opening of a round by touch. Opening the game shuffles; seven seconds
 * later each side holds seven cards and one is turned up as the first discard. The player draws by
 * tapping the deck or dragging the discard below the line, and discards by dragging a card above
 * it. The CPU then plays its turn on the clock. Host.deal rigs the deck order, so the CPU's
 * choices can be asserted by card id.
 */
package com.lanmelin.chinchon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.mobfox.sdk.MobFoxView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round of ChinChón played through touches on the game's screen and time passing. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/** The deck at (0, 230), and the line above which a card is discarded. */
	static final float DECK_X = 45, DECK_Y = 290, ABOVE_LINE_Y = 150, HAND_Y = 415;

	/**
	 * Drops the card at (400, ABOVE_LINE_Y). Four seconds let the discard animation and the CPU's
	 * whole turn finish before the caller checks the hands.
	 */
	static void discard(final ChinChon pGame, final String pCardID) {
		final float[] at = Host.centre(Host.card(pGame.player.handPlayer, pCardID));
		Host.drag(pGame, at[0], at[1], 400, ABOVE_LINE_Y);
		Host.pass(4);
	}

	@Test
	public void startShufflesDealsAndShowsTheBanner() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output to find the banner's printed message when no ad is found. The
		// finally block restores the stream even if opening fails.
		System.setOut(new PrintStream(printed, true));
		final ChinChon game;
		try {
			game = Host.open(ChinChon.class);
			Host.pass(0.1);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Anuncio no encontrado"));
		// The banner view is the first child of the layout with that id, and it stays visible.
		final RelativeLayout banner = (RelativeLayout) game.findViewById(R.id.mobFoxView);
		assertTrue(banner.getChildAt(0) instanceof MobFoxView);
		assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());

		assertEquals("BARAJANDO", game.msgGame.getText());
		// Just after opening, the message reads BARAJANDO and the shuffle animation runs. Seven
		// seconds later the deal is done.
		assertTrue(game.ShuffleDeck.isAnimationRunning());
		Host.pass(7);
		assertEquals("COMIENZO", game.msgGame.getText());
		assertEquals(7, game.player.handPlayer.size());
		for (final Card card : game.player.handPlayer) {
			assertFalse(card.IsFaceDown());
		}
		assertEquals(7, game.cpu.handPlayer.size());
		for (final Card card : game.cpu.handPlayer) {
			assertTrue(card.IsFaceDown());
		}
		// All 40 cards are accounted for: 7 + 7 in the hands, 1 discard and 25 in the stock.
		assertEquals(1, game.usedCardsTable.size());
		assertFalse(game.usedCardsTable.get(0).IsFaceDown());
		assertEquals(25, game.cardsTable.size());
		assertEquals(40, game.deckGame.deck.size());
	}

	@Test
	public void tappingTheDeckDrawsItsTopCardFaceUp() {
		final ChinChon game = Host.deal();
		// The stock's top is index 0 of cardsTable, so a draw takes that card.
		final Card top = game.cardsTable.get(0);
		Host.tap(game, DECK_X, DECK_Y);
		Host.pass(2);
		assertEquals(8, game.player.handPlayer.size());
		assertTrue(game.player.handPlayer.contains(top));
		assertFalse(top.IsFaceDown());
		assertEquals(24, game.cardsTable.size());

		final float[] at = Host.centre(top);
		// Tapping the deck during the CPU's turn draws nothing, so the hand is back to 7 once the
		// turn ends.
		Host.drag(game, at[0], at[1], 400, ABOVE_LINE_Y);
		Host.tap(game, DECK_X, DECK_Y);
		Host.pass(4);
		assertEquals(7, game.player.handPlayer.size());
	}

	@Test
	public void draggingTheDiscardBelowTheLineTakesIt() {
		final ChinChon game = Host.deal();
		final Card discard = game.usedCardsTable.get(0);
		final float[] at = Host.centre(discard);
		// Dropping at HAND_Y, below the line, takes the discard, and the stock keeps its 25.
		Host.drag(game, at[0], at[1], 300, HAND_Y);
		Host.pass(2);
		assertTrue(game.player.handPlayer.contains(discard));
		assertEquals(8, game.player.handPlayer.size());
		assertEquals(25, game.cardsTable.size());
	}

	@Test
	public void cpuTakesADiscardThatFitsElseDraws() {
		// The CPU holds 1C, so the player's thrown 1O is taken and 10E is thrown. 9O fits nothing,
		// so the CPU draws 9B and throws it; the stock falls from 24 to 22, one card per side.
		final ChinChon game = Host.deal("1O", "9O", "4C", "6E", "8B", "10C", "2B",
				"1C", "3E", "5B", "7O", "10E", "8C", "2O", "6O", "4E", "7C", "9B");
		Host.tap(game, DECK_X, DECK_Y);
		Host.pass(2);
		discard(game, "1O");
		assertEquals(7, game.player.handPlayer.size());
		assertNotNull(Host.card(game.cpu.handPlayer, "1O"));
		assertEquals("10E", game.usedCardsTable.get(game.usedCardsTable.size() - 1).cardID);
		assertEquals(24, game.cardsTable.size());

		Host.tap(game, DECK_X, DECK_Y);
		Host.pass(2);
		discard(game, "9O");
		assertEquals(7, game.cpu.handPlayer.size());
		assertEquals(null, Host.card(game.cpu.handPlayer, "9O"));
		assertEquals("9B", game.usedCardsTable.get(game.usedCardsTable.size() - 1).cardID);
		assertEquals(22, game.cardsTable.size());
	}

	@Test
	public void sortingLaysTheHandOutByItsBestCombination() {
		// Sorted, the run 3C-4C-5C takes the first three slots 80 apart, at y = 480 - 105 = 375.
		final ChinChon game = Host.deal("9O", "4C", "6E", "5C", "8B", "3C", "2B");
		assertEquals(0, Host.card(game.player.handPlayer, "3C").getX(), 0);
		assertEquals(80, Host.card(game.player.handPlayer, "4C").getX(), 0);
		assertEquals(160, Host.card(game.player.handPlayer, "5C").getX(), 0);
		assertEquals(375, Host.card(game.player.handPlayer, "5C").getY(), 0);
	}

	@Test
	public void anEmptyStockIsRefilledFromTheDiscards() {
		final ChinChon game = Host.deal();
		// Moves every stock card but the top one to the bottom of the discard pile, so the next
		// draw empties the stock.
		while (game.cardsTable.size() > 1) {
			game.usedCardsTable.add(0, game.cardsTable.remove(1));
		}
		final Card last = game.cardsTable.get(0);
		Host.tap(game, DECK_X, DECK_Y);
		Host.pass(2);
		// Drawing the last card triggers a reshuffle. The 24 moved cards plus the first discard
		// become a 25-card stock, and the discard pile is left empty.
		assertEquals("BARAJANDO", game.msgGame.getText());
		assertTrue(game.usedCardsTable.isEmpty());
		assertEquals(25, game.cardsTable.size());
		discard(game, last.cardID);
		assertEquals(7, game.player.handPlayer.size());
		assertEquals(7, game.cpu.handPlayer.size());
		assertFalse(game.usedCardsTable.isEmpty());
		// After the player's discard and the CPU's turn, the 26 cards outside the hands are split
		// between stock and discards.
		assertEquals(40 - 14, game.cardsTable.size() + game.usedCardsTable.size());
		Host.tap(game, DECK_X, DECK_Y);
		Host.pass(2);
		assertEquals(8, game.player.handPlayer.size());
	}

	@Test
	public void testDealDealsItsFixedHand() {
		// TestDeal gives the player, face up and in this order, the deck cards at indexes 38, 1,
		// 2, 3, 13, 23 and 33, and leaves the deck's index at 7.
		final ChinChon game = Host.open(ChinChon.class);
		Host.pass(0.1);
		final Card[] fixed = { game.deckGame.get(38), game.deckGame.get(1), game.deckGame.get(2), game.deckGame.get(3),
				game.deckGame.get(13), game.deckGame.get(23), game.deckGame.get(33) };
		game.TestDeal();
		Host.pass(1.5);
		for (int i = 0; i < 7; i++) {
			assertSame(fixed[i], game.player.handPlayer.get(i));
			assertFalse(fixed[i].IsFaceDown());
		}
		assertEquals(7, game.deckGame.index);
	}
}
