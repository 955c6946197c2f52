package com.bellatro.texasmatefree;

/**
 * Maps a straight lookup key (bits 0 to 12 the ranks seen, bits 13 to 15 the draws less one) to
 * its place in StraightOddsTable.odds: the key itself.
 */
public final class StraightMaskIndex {

	public static int indexOf(int key) {
		return key;
	}
}
