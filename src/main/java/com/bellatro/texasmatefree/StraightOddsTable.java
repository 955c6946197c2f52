package com.bellatro.texasmatefree;

/**
 * The chance, in hundredths of a percent, that the ranks held include five in a row after the
 * draws that a key names. A key holds the ranks seen in bits 0 to 12 (bit 0 the ace, bits 1 to 12
 * the ranks 2 to K) and draws - 1 in bits 13 to 15, so 7 - draws cards are seen. Each rank absent
 * from the key still has its four cards among the unseen ones. Filled at class load from the key
 * alone, by counting the draws that hit each set of absent ranks.
 */
public final class StraightOddsTable {

	private static final int MAX_DRAWS = 5;

	public static final float[] odds = new float[MAX_DRAWS << 13];

	static {
		for (int draws = 1; draws <= MAX_DRAWS; draws++) {
			for (int mask = 0; mask < 1 << 13; mask++) {
				odds[StraightMaskIndex.indexOf(mask | (draws - 1) << 13)] = chance(mask, draws);
			}
		}
	}

	private static float chance(int mask, int draws) {
		int seen = 7 - draws;
		int present = Integer.bitCount(mask);
		// Unseen cards of the ranks already held: they add no rank
		int spare = 4 * present - seen;
		if (present > seen || spare < 0) {
			return 0;
		}
		double hits = countHits(mask, 0, 0, draws, spare);
		return (float) (10000 * hits / binomial(52 - seen, draws));
	}

	/**
	 * Sums, over the sets of absent ranks from rank bit 'from' on that the draws may hit, the ways
	 * to draw exactly those ranks, where the set so far gives 'held' with 'hit' ranks hit.
	 */
	private static double countHits(int held, int from, int hit, int draws, int spare) {
		double ways = hasStraight(held) ? waysToHit(hit, draws, spare) : 0;
		if (hit < draws) {
			for (int bit = from; bit < 13; bit++) {
				if ((held & 1 << bit) == 0) {
					ways += countHits(held | 1 << bit, bit + 1, hit + 1, draws, spare);
				}
			}
		}
		return ways;
	}

	/** The ways to draw cards that hit exactly 'ranks' absent ranks, each at least once. */
	private static double waysToHit(int ranks, int draws, int spare) {
		double ways = 0;
		for (int fromRanks = ranks; fromRanks <= draws; fromRanks++) {
			double onto = 0;
			for (int used = 0; used <= ranks; used++) {
				double term = binomial(ranks, used) * binomial(4 * used, fromRanks);
				onto += (ranks - used) % 2 == 0 ? term : -term;
			}
			ways += onto * binomial(spare, draws - fromRanks);
		}
		return ways;
	}

	private static boolean hasStraight(int held) {
		int ranks = held | (held & 1) << 13; // the ace also above the king
		for (int low = 0; low <= 9; low++) {
			if ((ranks >> low & 0x1F) == 0x1F) {
				return true;
			}
		}
		return false;
	}

	private static double binomial(int n, int k) {
		if (k < 0 || k > n) {
			return 0;
		}
		double result = 1;
		for (int i = 1; i <= k; i++) {
			result = result * (n - k + i) / i;
		}
		return result;
	}
}
