/*
 * Runs as plain JUnit with no activity. Hand classification is read back from the static
 * handOneType and handOneRanks of HoldemOdds2 after evaluateFirstHand.
 */
package com.bellatro.texasmatefree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules that the odds rest on: card characters, hand types, preflop odds and straight chances. */
public class RulesTest {

	@Test
	public void cardCharactersGiveRanksAndSuitsAndRanksTheirNames() {
		String ranks = "A23456789TJQK";
		for (int rank = 1; rank <= 13; rank++) {
			assertEquals(rank, AppHelper.rankOf(ranks.charAt(rank - 1)));
		}
		assertEquals(1, AppHelper.suitOf('S'));
		assertEquals(2, AppHelper.suitOf('C'));
		assertEquals(3, AppHelper.suitOf('D'));
		assertEquals(4, AppHelper.suitOf('H'));
		assertEquals("A", AppHelper.rankName((byte) 1));
		assertEquals("A", AppHelper.rankName((byte) 14));
		assertEquals("10", AppHelper.rankName((byte) 10));
		assertEquals("K", AppHelper.rankName((byte) 13));
	}

	/**
	 * Pads the deciding ranks with zeros to five, so KK with kickers J 7 5 is compared as 13, 11,
	 * 7, 5, 0.
	 */
	private static void assertHand(String hand, int type, int... ranks) {
		HoldemOdds2.evaluateFirstHand(hand);
		assertEquals(hand, type, HoldemOdds2.handOneType);
		int[] deciding = new int[5];
		System.arraycopy(ranks, 0, deciding, 0, ranks.length);
		assertArrayEquals(hand, deciding, HoldemOdds2.handOneRanks);
	}

	@Test
	public void handsAreClassifiedWithTheirDecidingRanks() {
		// Hand types run from 1 for a high card to 10 for a royal flush, and an ace ranks 14 among
		// the deciding ranks.
		assertHand("AS" + "9D" + "7C" + "5H" + "3S" + "2D" + "JC", 1, 14, 11, 9, 7, 5);
		assertHand("KS" + "KD" + "7C" + "5H" + "3S" + "2D" + "JC", 2, 13, 11, 7, 5);
		// Two pair keeps the higher pair, the lower pair, then one kicker: K K 7 7 3 3 J gives 13,
		// 7, 11 and drops the threes.
		assertHand("KS" + "KD" + "7C" + "7H" + "3S" + "3D" + "JC", 3, 13, 7, 11);
		assertHand("KS" + "KD" + "KC" + "7H" + "3S" + "2D" + "JC", 4, 13, 11, 7);
		assertHand("9S" + "TD" + "JC" + "QH" + "KS" + "2D" + "2C", 5, 13);
		// In the wheel A 2 3 4 5 the ace plays low, so the straight's top is 5.
		assertHand("AS" + "2D" + "3C" + "4H" + "5S" + "KD" + "KC", 5, 5);
		assertHand("AH" + "9H" + "7H" + "5H" + "3H" + "2D" + "2C", 6, 14, 9, 7, 5, 3);
		// Two sets of three make a full house of the higher three with the lower as the pair: 9,
		// 3.
		assertHand("3S" + "3D" + "3C" + "9H" + "9S" + "9D" + "JC", 7, 9, 3);
		assertHand("7S" + "7D" + "7C" + "7H" + "3S" + "2D" + "JC", 8, 7, 11);
		assertHand("9H" + "TH" + "JH" + "QH" + "KH" + "2D" + "2C", 9, 13);
		assertHand("TH" + "JH" + "QH" + "KH" + "AH" + "9H" + "2C", 10, 14);
	}

	@Test
	public void preflopOddsMatchTheExactValues() {
		// Opponents count from 0, so 0 means one opponent and 8 means nine. The one-point
		// tolerance allows for the seeded simulation.
		assertEquals(85.2f, HoldemOdds.getEquity((byte) 1, (byte) 1, false, 0), 1f);
		assertEquals(31.1f, HoldemOdds.getEquity((byte) 1, (byte) 1, false, 8), 1f);
		assertEquals(34.6f, HoldemOdds.getEquity((byte) 7, (byte) 2, false, 0), 1f);
		assertEquals(67.0f, HoldemOdds.getEquity((byte) 13, (byte) 1, true, 0), 1f);
		float[] exact = { 0, 0, 35.98f, 39.67f, 11.77f, 1.22f, 1.96f, 8.55f, 0.84f, 0.01f, 0 };
		float total = 0;
		for (int type = 1; type <= 10; type++) {
			// getRankValue is in hundredths of a percent, so dividing by 100 gives a percent to
			// compare with exact.
			float chance = HoldemOdds.getRankValue((byte) 1, (byte) 1, type, false) / 100;
			assertEquals(exact[type], chance, 1f);
			total += chance;
		}
		assertEquals(100f, total, 0.01f);
	}

	private static float straightOdds(int draws, int... ranks) {
		// Builds the key as StraightOddsTable reads it: draws - 1 from bit 13 up and rank r at bit
		// r - 1. So 6, 7, 8, 9, K with 2 draws is 1 << 13 plus bits 5 to 8 and 12.
		int key = (draws - 1) << 13;
		for (int rank : ranks) {
			key |= 1 << (rank - 1);
		}
		return StraightOddsTable.odds[StraightMaskIndex.indexOf(key)];
	}

	@Test
	public void straightChancesFollowFromTheRanksSeenAndTheDraws() {
		// Two draws from 47 unseen cards: 1 - C(39,2) / C(47,2) for eight outs, 1 - C(43,2) / C(47,2) for four
		assertEquals(3145.2f, straightOdds(2, 6, 7, 8, 9, 13), 0.1f);
		// T J Q K needs a 9 or an ace, the same eight outs as the open-ended 6 to 9 above.
		assertEquals(3145.2f, straightOdds(2, 10, 11, 12, 13, 2), 0.1f);
		// A 2 3 4 needs only a 5, since the ace plays low: four outs, 1 - 903 / 1081 = 16.47%.
		assertEquals(1646.6f, straightOdds(2, 1, 2, 3, 4, 9), 0.1f);
		// One draw from 46 with eight outs; and with two of the gaps still open, no single card will do
		assertEquals(1739.1f, straightOdds(1, 6, 7, 8, 9, 13, 2), 0.1f);
		assertEquals(0f, straightOdds(1, 5, 7, 9, 13, 2, 3), 0f);
	}
}
