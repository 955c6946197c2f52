package com.bellatro.texasmatefree;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's shared helper: the context that Main hands in, its strings, the card characters that
 * Main.recordCard writes into handCode, the rank names and the feedback e-mail.
 */
public final class AppHelper {
	private static Context context;

	public static void setContext(Context baseContext) {
		context = baseContext;
	}

	public static Context getContext() {
		return context;
	}

	/** The string resource in the current language. */
	public static String getString(int id) {
		return context.getResources().getString(id);
	}

	/** A card's rank from its rank character: A 1, 2 to 9, T 10, J 11, Q 12, K 13. */
	public static int rankOf(char rank) {
		switch (rank) {
		case 'A': return 1;
		case 'T': return 10;
		case 'J': return 11;
		case 'Q': return 12;
		case 'K': return 13;
		default:
			return (rank >= '2' && rank <= '9') ? rank - '0' : 0;
		}
	}

	/** A card's suit from its suit character: S 1, C 2, D 3, H 4. */
	public static int suitOf(char suit) {
		return "SCDH".indexOf(suit) + 1;
	}

	/** The name of a rank, where both 1 and 14 are the ace. */
	public static String rankName(byte rank) {
		switch (rank) {
		case 1:
		case 14: return "A";
		case 11: return "J";
		case 12: return "Q";
		case 13: return "K";
		default: return Byte.toString(rank);
		}
	}

	/** Starts the mail app with an e-mail to the address, with the subject and body given. */
	public static void sendEmail(String address, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
