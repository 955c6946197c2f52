package com.bellatro.texasmatefree;

import java.util.Random;

/**
 * Preflop odds for two hole cards (ranks 1 to 13, the ace 1), from a simulation with a fixed seed
 * that deals the board and nine opponents, classified by HoldemOdds2. Each kind of hole cards is
 * simulated once and kept.
 */
public final class HoldemOdds {

	private static final int TRIALS = 40000;
	private static final int MAX_OPPONENTS = 9;
	private static final String RANKS = "A23456789TJQK";
	private static final String SUITS = "SCDH";

	/** Per kind: the pot share won against 1 to 9 opponents, then the count of each hand type. */
	private static final float[][] equities = new float[13 * 13 * 2][];
	private static final int[][] typeCounts = new int[13 * 13 * 2][];

	/**
	 * The percentage of the pot that the hole cards win at showdown, ties shared, against random
	 * hands; opponents counts from 0, so 0 means one opponent.
	 */
	public static float getEquity(byte rank1, byte rank2, boolean suited, int opponents) {
		return equities[simulate(rank1, rank2, suited)][opponents];
	}

	/**
	 * The chance, in hundredths of a percent, that the best five of the hole cards and five board
	 * cards are of handType (1 high card to 10 royal flush).
	 */
	public static float getRankValue(byte rank1, byte rank2, int handType, boolean suited) {
		return typeCounts[simulate(rank1, rank2, suited)][handType] * 10000f / TRIALS;
	}

	private static int simulate(byte rank1, byte rank2, boolean suited) {
		suited = suited && rank1 != rank2;
		int kind = ((Math.min(rank1, rank2) - 1) * 13 + Math.max(rank1, rank2) - 1) * 2 + (suited ? 1 : 0);
		if (equities[kind] != null) {
			return kind;
		}
		int savedType = HoldemOdds2.handOneType;
		int[] savedRanks = HoldemOdds2.handOneRanks.clone();

		char[] deck = new char[100];
		int cards = 0;
		String hole = "" + RANKS.charAt(rank1 - 1) + 'S' + RANKS.charAt(rank2 - 1) + (suited ? 'S' : 'C');
		for (int rank = 0; rank < 13; rank++) {
			for (int suit = 0; suit < 4; suit++) {
				String card = "" + RANKS.charAt(rank) + SUITS.charAt(suit);
				if (!hole.startsWith(card) && !hole.endsWith(card)) {
					deck[cards * 2] = card.charAt(0);
					deck[cards * 2 + 1] = card.charAt(1);
					cards++;
				}
			}
		}
		Random random = new Random(kind);
		float[] shares = new float[MAX_OPPONENTS];
		int[] types = new int[11];
		char[] hand = new char[14];
		for (int trial = 0; trial < TRIALS; trial++) {
			// Deals the board, then two cards an opponent, from the front of a partial shuffle
			for (int dealt = 0; dealt < 5 + 2 * MAX_OPPONENTS; dealt++) {
				int pick = dealt + random.nextInt(cards - dealt);
				char rank = deck[pick * 2], suit = deck[pick * 2 + 1];
				deck[pick * 2] = deck[dealt * 2];
				deck[pick * 2 + 1] = deck[dealt * 2 + 1];
				deck[dealt * 2] = rank;
				deck[dealt * 2 + 1] = suit;
			}
			System.arraycopy(deck, 0, hand, 4, 10);
			hole.getChars(0, 4, hand, 0);
			long own = handValue(hand);
			types[HoldemOdds2.handOneType]++;
			long best = 0;
			int ties = 0;
			for (int opponent = 0; opponent < MAX_OPPONENTS; opponent++) {
				System.arraycopy(deck, 10 + opponent * 4, hand, 0, 4);
				long value = handValue(hand);
				best = Math.max(best, value);
				if (value == own) {
					ties++;
				}
				if (own >= best) {
					shares[opponent] += 1f / (ties + 1);
				}
			}
		}
		float[] equity = new float[MAX_OPPONENTS];
		for (int opponents = 0; opponents < MAX_OPPONENTS; opponents++) {
			equity[opponents] = 100f * shares[opponents] / TRIALS;
		}
		typeCounts[kind] = types;
		equities[kind] = equity;

		HoldemOdds2.handOneType = savedType;
		System.arraycopy(savedRanks, 0, HoldemOdds2.handOneRanks, 0, savedRanks.length);
		return kind;
	}

	/** The hand's type, then its deciding ranks in turn, as one number that orders hands. */
	private static long handValue(char[] hand) {
		HoldemOdds2.evaluateFirstHand(new String(hand));
		long value = HoldemOdds2.handOneType;
		for (int rank : HoldemOdds2.handOneRanks) {
			value = value * 16 + rank;
		}
		return value;
	}
}
