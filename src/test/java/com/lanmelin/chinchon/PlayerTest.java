/*
 * Plain JUnit tests build Player and CpuPlayer hands from card ids and call the rule methods
 * directly, with no screen. An id is a value followed by a one-letter suit, so "10E" is value 10
 * of suit E. Several tests call CheckInitialCards or CanClose before the method under test, and
 * scored runs CanClose, FindBestMove and CalculateStats in that order. The later methods read the
 * combinations and best move that the earlier calls leave on the player.
 */
package com.lanmelin.chinchon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

/** The rules a round rests on: combinations, closing, the best move, scoring and the CPU's choices. */
public class PlayerTest {
	static Card card(final String pCardID) {
		// The value is everything before the last character: "12O" gives 12 and suit "O".
		final int value = Integer.parseInt(pCardID.substring(0, pCardID.length() - 1));
		// The suit is interned, so it is the same String object as an equal literal. The texture
		// region carries only a 69x104 size and no texture.
		return new Card(0, 0, new TextureRegion(null, 0, 0, 69, 104), value, pCardID.substring(pCardID.length() - 1).intern(), null, 40);
	}

	static <T extends Player> T hand(final T pPlayer, final String... pCardIDs) {
		for (final String id : pCardIDs) {
			pPlayer.handPlayer.add(card(id));
		}
		return pPlayer;
	}

	static Player player(final int pMinClose, final String... pCardIDs) {
		// pMinClose caps the value of the spare card when closing. With 5, a spare 5C allows
		// closing and 6C does not.
		return hand(new Player("jugador", pMinClose, 70, 105), pCardIDs);
	}

	static CpuPlayer cpu(final String... pCardIDs) {
		return hand(new CpuPlayer("cpu", 12, 70, 105), pCardIDs);
	}

	static List<String> ids(final List<Card> pCards) {
		final List<String> ids = new ArrayList<String>();
		for (final Card card : pCards) {
			ids.add(card.cardID);
		}
		// Sorted, so comparisons ignore the order of cards inside a combination.
		java.util.Collections.sort(ids);
		return ids;
	}

	@Test
	public void combinationsFoundInAHand() {
		// A run of three in one suit counts as a trio just as three of a value does.
		Player p = player(12, "1O", "2O", "3O", "5C", "5E", "5B", "7E");
		p.CheckInitialCards();
		assertEquals(2, p.trios.size());
		assertEquals(Arrays.asList("1O", "2O", "3O"), ids(p.trios.get(0)));
		assertEquals(Arrays.asList("5B", "5C", "5E"), ids(p.trios.get(1)));
		assertTrue(p.fours.isEmpty());
		assertTrue(p.ChinChon.isEmpty());

		// Three fours: 1O-4O, 2O-5O and the four fives, with 5O counted in two of them.
		p = player(12, "1O", "2O", "3O", "4O", "5C", "5E", "5B", "5O");
		p.CheckInitialCards();
		assertEquals(3, p.fours.size());

		p = player(12, "1O", "2C", "3O", "4E", "6B", "8C", "10O");
		p.CheckInitialCards();
		assertTrue(p.pairs.isEmpty() && p.trios.isEmpty());

		// Seven in a row of one suit is a chinchón in any dealt order, and an eighth card does not
		// hide it; one off-suit card breaks it.
		p = player(12, "7E", "3E", "5E", "1E", "2E", "6E", "4E");
		p.CheckInitialCards();
		assertEquals(7, p.ChinChon.size());
		p = player(12, "7E", "3E", "5E", "9C", "1E", "2E", "6E", "4E");
		p.CheckInitialCards();
		assertEquals(7, p.ChinChon.size());
		p = player(12, "7E", "3E", "5E", "1E", "2E", "6E", "4B");
		p.CheckInitialCards();
		assertTrue(p.ChinChon.isEmpty());
	}

	@Test
	public void canCloseWithChinchonFourAndThreeOrTwoTriosAndALowSpareCard() {
		assertFalse(player(12, "1E", "2E", "3E", "4E", "5E", "6E", "7E").CanClose(0, 1));
		assertTrue(player(12, "1E", "2E", "3E", "4E", "5E", "6E", "7E").CanClose(1, 1));
		assertTrue(player(5, "1O", "2O", "3O", "4O", "7C", "7E", "7B").CanClose(1, 1));
		assertTrue(player(5, "1O", "2O", "3O", "7C", "7E", "7B", "5C").CanClose(1, 1));
		assertFalse(player(5, "1O", "2O", "3O", "7C", "7E", "7B", "6C").CanClose(1, 1));
		// At minimum 12 a spare 10C allows closing. With eight cards, one spare goes face down, so
		// at minimum 5 the remaining 2B is what must fit.
		assertTrue(player(12, "1O", "2O", "3O", "7C", "7E", "7B", "10C").CanClose(1, 1));
		assertTrue(player(5, "1O", "2O", "3O", "7C", "7E", "7B", "10C", "2B").CanClose(1, 1));
		assertFalse(player(12, "1O", "2O", "3O", "7C", "9E", "10B", "4C").CanClose(1, 1));
	}

	@Test
	public void bestMoveLaysTheHandOutCombinationFirst() {
		// Each expected move names the cards in combinations. 7 is the chinchón, 4-3 and 3-3 are
		// two combinations, 5 is 1O-5O, 4 is the four fives, 3 is 3C-4C-5C, and 0 means nothing
		// combines.
		final String[][] hands = { { "7E", "3E", "5E", "1E", "2E", "6E", "4E" }, { "1O", "2O", "3O", "4O", "7C", "7E", "7B" },
				{ "1O", "2O", "3O", "7C", "7E", "7B", "5C" }, { "1O", "2O", "3O", "4O", "5O", "9C", "10B" },
				{ "9B", "2C", "5C", "5E", "5O", "5B", "1E" }, { "9O", "4C", "6E", "5C", "8B", "3C", "2B" },
				{ "1O", "3C", "5E", "7B", "9O", "2E", "4B" } };
		final String[] moves = { "7", "4-3", "3-3", "5", "4", "3", "0" };
		for (int i = 0; i < hands.length; i++) {
			final Player p = player(12, hands[i]);
			p.FindBestMove();
			assertEquals(moves[i], p.getBestMove());
		}
		final Player p = player(12, "9O", "4C", "6E", "5C", "8B", "3C", "2B");
		p.SortByList();
		// Slots are 80 apart, a 70 width plus a 10 gap. The run 3C-4C-5C comes first, then the
		// loose cards in hand order, all resting on the bottom at 480 - 105.
		final String[] laidOut = { "3C", "4C", "5C", "9O", "6E", "8B", "2B" };
		for (int k = 0; k < laidOut.length; k++) {
			final Card c = Host.card(p.handPlayer, laidOut[k]);
			assertEquals(laidOut[k], 70 * k + 10 * k, c.newPosX, 0);
			assertEquals(480 - 105, c.newPosY, 0);
		}
		// 5O makes the run 1O-5O five long. It fills slots 0-4, so 9C lands in the sixth slot at x
		// = 400.
		final Player run = player(12, "9C", "5O", "10B", "1O", "2O", "3O", "4O");
		run.FindBestMove();
		run.SortByList();
		assertEquals(5 * 80, Host.card(run.handPlayer, "9C").newPosX, 0);
		// Without FindBestMove, the run 1O-4O still takes slots 0-3 and the sevens come after it,
		// so 7B is at x >= 320.
		final Player two = player(12, "7B", "1O", "2O", "3O", "4O", "7C", "7E");
		two.SortByList();
		assertEquals(0, Host.card(two.handPlayer, "1O").newPosX, 0);
		assertEquals(3 * 80, Host.card(two.handPlayer, "4O").newPosX, 0);
		assertTrue(Host.card(two.handPlayer, "7B").newPosX >= 4 * 80);
	}

	static Player scored(final boolean pClosed, final int pTotal, final String... pCardIDs) {
		final Player p = player(12, pCardIDs);
		p.totalPoints = pTotal;
		p.CanClose(1, 1);
		p.FindBestMove();
		p.CalculateStats(pClosed);
		return p;
	}

	@Test
	public void roundPointsByTheHandsGame() {
		// Closing with four and three scores -10, taking the total from 30 to 20 while
		// previousPoints keeps 30. The same hand scores 0 when the other side closed.
		final Player fourAndThree = scored(true, 30, "1O", "2O", "3O", "4O", "7C", "7E", "7B");
		assertEquals(-10, fourAndThree.roundPoints);
		assertEquals(30, fourAndThree.previousPoints);
		assertEquals(20, fourAndThree.totalPoints);
		assertEquals(0, scored(false, 30, "1O", "2O", "3O", "4O", "7C", "7E", "7B").roundPoints);
		// A closing chinchón scores 0 here, and two trios score their spare 5C. Otherwise loose
		// cards add up: 9C + 10B = 19, and 9B + 2C + 1E = 12 beside the four fives.
		assertEquals(0, scored(true, 0, "1E", "2E", "3E", "4E", "5E", "6E", "7E").roundPoints);
		assertEquals(5, scored(true, 0, "1O", "2O", "3O", "7C", "7E", "7B", "5C").roundPoints);
		assertEquals(9 + 10, scored(false, 0, "1O", "2O", "3O", "4O", "5O", "9C", "10B").roundPoints);
		assertEquals(9 + 2 + 1, scored(false, 0, "9B", "2C", "5C", "5E", "5O", "5B", "1E").roundPoints);
		assertEquals(9 + 6 + 8 + 2, scored(false, 0, "9O", "4C", "6E", "5C", "8B", "3C", "2B").roundPoints);
		assertEquals(1 + 3 + 5 + 7 + 9 + 2 + 4, scored(false, 0, "1O", "3C", "5E", "7B", "9O", "2E", "4B").roundPoints);
	}

	@Test
	public void cpuTakesACardThatBuildsOnItsHand() {
		final CpuPlayer loose = cpu("1C", "3E", "5B", "7O", "10E", "8C", "2O");
		// With no combinations yet, the CPU takes a card that matches a value, like 1O with 1C, or
		// sits next to a card of its suit, like 4E by 3E. 9O does neither.
		assertTrue(loose.IsValidCard(card("1O")));
		assertTrue(loose.IsValidCard(card("4E")));
		assertFalse(loose.IsValidCard(card("9O")));

		final CpuPlayer pairs = cpu("1C", "1O", "5B", "7O", "10E", "8C", "3E");
		// Once the pair of ones is found, 1E, which makes it a trio, is taken. 5C, which would
		// only pair with 5B, is not.
		pairs.CheckInitialCards();
		assertTrue(pairs.IsValidCard(card("1E")));
		assertFalse(pairs.IsValidCard(card("5C")));

		final CpuPlayer trio = cpu("1C", "1O", "1E", "4B", "7O", "10E", "8C");
		// With a trio of ones, 1B making four is taken, while 4C, a mere pair with 4B, is not.
		trio.CanClose(1, 1);
		assertTrue(trio.IsValidCard(card("1B")));
		assertFalse(trio.IsValidCard(card("4C")));
	}

	@Test
	public void cpuThrowsItsHighestLooseCard() {
		final CpuPlayer loose = cpu("1C", "1O", "5B", "7O", "10E", "8C", "3E", "9B");
		loose.CanClose(1, 1);
		// The highest card in no combination or pair goes first, here 10E.
		assertEquals("10E", loose.ThrowCard().cardID);

		final CpuPlayer allPaired = cpu("1C", "1O", "5B", "5O", "9E", "9C", "3E", "3B");
		allPaired.CanClose(1, 1);
		// When every card is paired, a 9 from the highest pair is thrown.
		assertEquals(9, allPaired.ThrowCard().value);

		final CpuPlayer closing = cpu("1O", "2O", "3O", "7C", "7E", "7B", "5C", "9B");
		closing.CanClose(1, 1);
		closing.FindBestMove();
		// When closing, the face-down card is 9B, the higher of the spares 5C and 9B.
		assertEquals("9B", closing.UnusefulCardClosedGame().cardID);
	}

	@Test
	public void cpuAtNinetyPointsClosesOnlyWhenItCannotLose() {
		final CpuPlayer twoTrios = cpu("1O", "2O", "3O", "7C", "7E", "7B", "5C");
		twoTrios.totalPoints = 90;
		twoTrios.CanClose(1, 1);
		// At 90 points, a close that leaves the spare 5C counts as suicide, but at 89 it does not.
		// Four and three, with no spare, is not suicide even at 95.
		assertTrue(twoTrios.Suicide());
		twoTrios.totalPoints = 89;
		assertFalse(twoTrios.Suicide());

		final CpuPlayer fourAndThree = cpu("1O", "2O", "3O", "4O", "7C", "7E", "7B");
		fourAndThree.totalPoints = 95;
		fourAndThree.CanClose(1, 1);
		assertFalse(fourAndThree.Suicide());
	}
}
