/*
 * Robolectric tests play whole rounds on a rigged deck to check closing, laying off, scoring, the
 * notepad of totals and the end of a match. Tests that need saved totals or options write them to
 * the "ChinChonPreferences" SharedPreferences before opening the game. Each touch is followed by
 * Host.pass, so the game's timed animations finish before the next assertion. drawAndDiscard taps
 * the deck, then drags a card above the discard line. closeAsPlayer and closeAsCpu bring a dealt
 * game to a closed round for the tests to continue from.
 */
package com.lanmelin.chinchon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Closing a round, laying off, scoring, the notepad, game over and resuming, as a user plays. */
@RunWith(RobolectricTestRunner.class)
public class CloseTest {
	/**
	 * Same file name and private mode 0 that the game reads, so values written here are seen by
	 * the next game opened.
	 */
	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ChinChonPreferences", 0);
	}

	/** Opens the game on these saved totals, as left by an earlier match. */
	static ChinChon resume(final int pPlayerPoints, final int pCpuPoints) {
		// commit writes synchronously, so the totals are stored before the game opens and reads
		// them.
		saved().edit().putInt("totalPointsPlayer", pPlayerPoints).putInt("totalPointsCpu", pCpuPoints).commit();
		final ChinChon game = Host.open(ChinChon.class);
		// One second lets the opening scene settle before any tap.
		Host.pass(1);
		return game;
	}

	static void tap(final ChinChon pGame, final Entity pEntity) {
		Host.tap(pGame, pEntity);
		// Three seconds cover the animations that a tap on a button or on the notepad starts.
		Host.pass(3);
	}

	static void drawAndDiscard(final ChinChon pGame, final String pCardID) {
		Host.tap(pGame, RoundTest.DECK_X, RoundTest.DECK_Y);
		// Two seconds let the drawn card reach the hand before it is dragged.
		Host.pass(2);
		RoundTest.discard(pGame, pCardID);
	}

	/**
	 * Checks only the direct children of the main scene, with an exact match, so "26" does not
	 * match "126".
	 */
	static boolean shows(final ChinChon pGame, final String pText) {
		for (int i = 0; i < pGame.mMainScene.getChildCount(); i++) {
			final Entity child = pGame.mMainScene.getChild(i);
			if (child instanceof Text && ((Text) child).getText().equals(pText)) {
				return true;
			}
		}
		return false;
	}

	/** The player closes with 3+3 and lays the eighth card face down; the CPU can lay off 4O and 5O. */
	static ChinChon closeAsPlayer() {
		// The player gets 1O 2O 3O 5C 5E 5B 1C and the CPU 4O 5O 8C 10E 7B 3E 6C. 9O is the first
		// discard, and 9B, 2B, 10C head the stock; the player first draws 9B and throws it back.
		final ChinChon game = Host.deal("1O", "2O", "3O", "5C", "5E", "5B", "1C",
				"4O", "5O", "8C", "10E", "7B", "3E", "6C", "9O", "9B", "2B", "10C");
		drawAndDiscard(game, "9B");
		// The CPU's turn ends with 10E on top of the discard pile.
		assertEquals("10E", game.usedCardsTable.get(game.usedCardsTable.size() - 1).cardID);
		assertFalse(game.closeIcon.hasParent());
		// Drawing 10C gives an eighth card. With the run 1O-2O-3O, the trio of fives and a spare
		// 1C, the close icon appears.
		Host.tap(game, RoundTest.DECK_X, RoundTest.DECK_Y);
		Host.pass(2);
		assertTrue(game.closeIcon.hasParent());
		tap(game, game.closeIcon);
		final Card closing = Host.card(game.player.handPlayer, "10C");
		RoundTest.discard(game, "10C");
		// The closing card goes face down while the CPU's hand is turned face up.
		assertTrue(closing.IsFaceDown());
		for (final Card card : game.cpu.handPlayer) {
			assertFalse(card.IsFaceDown());
		}
		// 4O and 5O extend the player's run 1O-2O-3O, so both leave the CPU's hand as laid-off
		// cards.
		assertEquals(2, game.accommodatedCards.size());
		assertNull(Host.card(game.cpu.handPlayer, "4O"));
		assertNull(Host.card(game.cpu.handPlayer, "5O"));
		return game;
	}

	@Test
	public void closingWorksWithSortingOff() {
		// Turns sorting off before the game opens, so the same close is played on an unsorted
		// hand.
		saved().edit().putBoolean("sortCards", false).commit();
		closeAsPlayer();
	}

	@Test
	public void playerClosesCpuLaysOffAndTheNotepadScoresTheRound() {
		final ChinChon game = closeAsPlayer();
		tap(game, game.continueButton);
		// The player scores 1 for the spare 1C. The CPU's remaining 8C, 7B, 3E, 6C and 2B add to
		// 26, which the notepad shows and the preferences store.
		assertEquals(1, game.player.roundPoints);
		assertEquals(8 + 7 + 3 + 6 + 2, game.cpu.roundPoints);
		assertTrue(game.paperStats.hasParent());
		assertTrue(shows(game, "26"));
		assertEquals(1, saved().getInt("totalPointsPlayer", 0));
		assertEquals(26, saved().getInt("totalPointsCpu", 0));

		tap(game, game.paperStats);
		assertFalse(game.paperStats.hasParent());
		// The deal passes to the other side. Eight seconds cover the next shuffle and deal, after
		// which the hand holds 7 cards and the saved total of 1 is kept.
		assertFalse(game.cpuIsDealer);
		Host.pass(8);
		assertEquals(7, game.player.handPlayer.size());
		assertEquals(1, Host.field(game, "cardsThrowCpu"));
		assertEquals(ChinChon.TurnGame.SinglePlayer, Host.field(game, "turnGame"));
		assertEquals(1, game.player.totalPoints);
	}

	/** The player throws 9O and 10B; the CPU, holding two trios and 1B, then closes. */
	static ChinChon closeAsCpu(final String... pCardIDs) {
		// Callers list the player's seven, the CPU's seven, the first discard and then the stock,
		// as Host.deal expects.
		final ChinChon game = Host.deal(pCardIDs);
		drawAndDiscard(game, "9O");
		Host.tap(game, RoundTest.DECK_X, RoundTest.DECK_Y);
		Host.pass(2);
		final float[] discarded = Host.centre(Host.card(game.player.handPlayer, "10B"));
		// 10B is dropped above the discard line. 1.2 s later the CPU has closed and the message
		// reports it.
		Host.drag(game, discarded[0], discarded[1], 400, RoundTest.ABOVE_LINE_Y);
		Host.pass(1.2);
		assertEquals("JUEGO CERRADO", game.msgGame.getText());
		// Three more seconds let the closing animations end before laying off starts.
		Host.pass(3);
		return game;
	}

	@Test
	public void cpuClosesAndThePlayerLaysOffAFittingCard() {
		final ChinChon game = closeAsCpu("4E", "9O", "7C", "10B", "5O", "8B", "2C",
				"1E", "2E", "3E", "6B", "6C", "6O", "1B", "8C", "7B", "10C", "5B");
		assertTrue(game.continueButton.hasParent());
		for (final Card card : game.cpu.handPlayer) {
			assertFalse(card.IsFaceDown());
		}
		// 7C fits none of the CPU's shown combinations, 1E-2E-3E and the sixes, so dropping it
		// leaves it in the hand.
		final float[] at = Host.centre(Host.card(game.player.handPlayer, "7C"));
		Host.drag(game, at[0], at[1], 400, RoundTest.ABOVE_LINE_Y);
		Host.pass(1);
		assertNotNull(Host.card(game.player.handPlayer, "7C"));
		// 4E extends the CPU's run 1E-2E-3E, so it is laid off.
		final float[] fits = Host.centre(Host.card(game.player.handPlayer, "4E"));
		Host.drag(game, fits[0], fits[1], 500, RoundTest.ABOVE_LINE_Y);
		assertEquals("CARTA ACOMODADA", game.msgGame.getText());
		assertNull(Host.card(game.player.handPlayer, "4E"));

		tap(game, game.continueButton);
		// The CPU scores 1 for its spare 1B. The player's 7C, 5O, 8B, 2C, 7B and 5B add to 34.
		assertEquals(1, game.cpu.roundPoints);
		assertEquals(7 + 5 + 8 + 2 + 7 + 5, game.player.roundPoints);
	}

	@Test
	public void aCardOfThePlayersOwnRunIsNotLaidOff() {
		// 5B would fit the CPU's trio of fives, but it belongs to the player's own run 5B-6B-7B,
		// so it stays in the hand.
		final ChinChon game = closeAsCpu("5B", "6B", "7B", "9O", "10B", "8C", "2C",
				"1E", "2E", "3E", "5O", "5C", "5E", "1B", "9C", "4C", "10C", "10O");
		final float[] at = Host.centre(Host.card(game.player.handPlayer, "5B"));
		Host.drag(game, at[0], at[1], 400, RoundTest.ABOVE_LINE_Y);
		Host.pass(1);
		assertNotNull(Host.card(game.player.handPlayer, "5B"));
	}

	@Test
	public void aHundredPointsEndsTheMatch() {
		// A saved 100 for the player ends the match when the notepad is tapped. The player has
		// lost, and the trophy's x is 450 less a quarter of its width.
		final ChinChon game = resume(100, 40);
		tap(game, game.paperStats);
		assertTrue(game.greenPanel.hasParent());
		assertTrue(shows(game, "HAS PERDIDO"));
		assertEquals(450 - game.trophy.getWidth() / 4, game.trophy.getX(), 0);
	}

	@Test
	public void thePanelStartsANewMatchAndTheFinishedOneIsNotOfferedAgain() {
		// Here the CPU reached 100, so the player won and the trophy moves to 200 instead of 450:
		// its place tells which side won.
		final ChinChon game = resume(10, 100);
		tap(game, game.paperStats);
		assertTrue(shows(game, "HAS GANADO"));
		assertEquals(200 - game.trophy.getWidth() / 4, game.trophy.getX(), 0);
		// The green panel starts a new match: the CPU's total resets, and a new deal follows.
		tap(game, game.greenPanel);
		assertFalse(game.greenPanel.hasParent());
		assertEquals(0, game.cpu.totalPoints);
		Host.pass(7);
		assertEquals(7, game.player.handPlayer.size());
		// The reopened game offers neither the notepad nor the new-match button, so the finished
		// match's totals are not offered for resuming.
		game.finish();

		final ChinChon again = Host.open(ChinChon.class);
		Host.pass(1);
		assertFalse(again.newGame.hasParent());
		assertFalse(again.paperStats.hasParent());
	}

	@Test
	public void savedTotalsResumeTheMatchOnTheNotepad() {
		final ChinChon game = resume(10, 20);
		// Saved totals make the game show the new-match button and the notepad with 10 and 20.
		// Tapping the notepad resumes the match on those totals.
		assertTrue(game.newGame.hasParent());
		assertTrue(shows(game, "10") && shows(game, "20"));
		tap(game, game.paperStats);
		Host.pass(7);
		assertFalse(game.newGame.hasParent());
		assertEquals(7, game.player.handPlayer.size());
		assertEquals(10, game.player.totalPoints);
		assertEquals(20, game.cpu.totalPoints);
	}

	@Test
	public void nuevaPartidaClearsTheSavedTotals() {
		final ChinChon game = resume(10, 20);
		// Tapping the new-match button instead writes 0 to both saved totals. The -1 defaults
		// prove that the keys were written, not just missing.
		tap(game, game.newGame);
		Host.pass(7);
		assertFalse(game.newGame.hasParent());
		assertFalse(game.paperStats.hasParent());
		assertEquals(0, saved().getInt("totalPointsPlayer", -1));
		assertEquals(0, saved().getInt("totalPointsCpu", -1));
		assertEquals(0, game.player.totalPoints);
		assertEquals(7, game.player.handPlayer.size());
	}
}
