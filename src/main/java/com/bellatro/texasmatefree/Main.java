/*
 * Runs a Texas Hold'em odds screen. The user enters cards as a rank plus a suit, from buttons or
 * from the keyboard. Each played card is written into the slot arrays, the 52-entry cardState
 * table and the handCode string. updateOdds then passes the hand to HoldemOdds or HoldemOdds2, and
 * updateDisplay redraws the seven card images, the hand-type texts and the animated win-percent
 * arrow. Hand state lives in static fields, so it outlives a recreated activity, and
 * onSaveInstanceState stores handCode so onCreate can replay the hand after the process is killed.
 * resetGame must run before any card is played, because it fills the rank and suit tables and
 * marks all 52 cards as state 3.
 */
package com.bellatro.texasmatefree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class Main extends Activity {
	/**
	 * Set in onCreate; openWebsite starts its intent through it, and the interstitial object is
	 * built with it, so both need onCreate to have run first.
	 */
	public static Main instance= null;
	private static TopCanvasView topCanvas;

	private static int resetCount= 0;
	/**
	 * Index into LanguageTable that was last applied; applyLanguage compares it with
	 * Prefs.selectedIndex to decide whether the activity must be restarted.
	 */
	private static int lastLanguage= 0;

	// Odds data

	static byte selectedSuit = -1,
			    selectedCard = -1;

	/**
	 * Number of cards played so far, from 0 to 7; the next empty slot is cardNumber+1, and cards 1
	 * and 2 are the hole cards.
	 */
	public static byte cardNumber = 0;

 	/**
 	 * Equity from 0 to 100; exactly 100 makes updateDisplay use its winning-hand wording.
 	 */
 	public static float winPercent = 0.0f;
 	/**
 	 * Where the arrow stopped after the last animation, so the next animation starts from there.
 	 */
 	private static float previousPercent = 0;

 	/**
 	 * True while the main view is shown and the toggle reads "more"; if it is false when onCreate
 	 * runs, the hand-odds panel is opened straight away.
 	 */
 	public static boolean showingMore = true;

	/**
	 * Indexed by (suit-1)*13+(rank-1). Free cards hold 3, hole cards hold 1 and table cards hold
	 * 2; isCardAvailable also accepts 6 as available.
	 */
	static byte cardState[]= new byte[52];

	/**
	 * Only resetGame fills these two tables, so a zero at cardRank[0] tells onCreate that the
	 * static state was lost.
	 */
	private static byte cardRank[]= new byte[52]; // 1..13 for A,2-9,T,J,Q,K
	private static byte cardSuit[]= new byte[52]; // 1..4 for 'S','C','D','H'
	/**
	 * Unlike cardRank, these hold zero-based values (rank-1 from 0 to 12, suit-1 from 0 to 3), and
	 * -1 marks an empty slot; updateDisplay uses them directly as indexes into the per-suit image
	 * arrays.
	 */
	static byte slotRank[]= new byte[8]; // card slots (0 unused, 1..7 for cards 1..7)
	static byte slotSuit[]= new byte[8]; // suit at each slot

	/**
	 * Two characters per card, rank then suit, in the order played: ace of spades then king of
	 * hearts gives "ASKH". removeCard drops the last two characters, so it stays in step only when
	 * it removes the most recently played slot.
	 */
	static StringBuffer handCode= new StringBuffer("");

	/**
	 * The screen always shows opponentCount+1. The value is kept between 1 and 9, so the label
	 * runs from 2 to 10; updateOdds passes opponentCount-1 to the two-card equity and
	 * opponentCount to the five-card equity.
	 */
	public static int opponentCount= 8;
	/**
	 * Value that resetGame and showOpponents put back into opponentCount.
	 */
	public static int defaultOpponentCount= 8;
	// UI Implementation

	public static LayoutInflater inflater;

	/**
	 * Entry count-1 is the ImageView for slot count; updateDisplay walks slots 1 to 7 in this
	 * order.
	 */
	private final int cardViewIds[]= {
		R.id.card1,
		R.id.card2,
		R.id.card3,
		R.id.card4,
		R.id.card5,
		R.id.card6,
		R.id.card7,
	};

	/**
	 * Ordered from ace down to 2, so a rank does not equal its button index; buttonIndex converts
	 * between the two.
	 */
	private final int cardButtonIds[]= {
		R.id.ButtonA,
		R.id.ButtonK,
		R.id.ButtonQ,
		R.id.ButtonJ,
		R.id.Button10,
		R.id.Button9,
		R.id.Button8,
		R.id.Button7,
		R.id.Button6,
		R.id.Button5,
		R.id.Button4,
		R.id.Button3,
		R.id.Button2,
		};

	/**
	 * Indexed by rank-1 (ace first); updateDisplay shows one of these in the next slot while only
	 * a rank has been picked.
	 */
	private final int cardImageIds[]= {
		R.drawable.cardace,
		R.drawable.card2,
		R.drawable.card3,
		R.drawable.card4,
		R.drawable.card5,
		R.drawable.card6,
		R.drawable.card7,
		R.drawable.card8,
		R.drawable.card9,
		R.drawable.card10,
		R.drawable.cardjack,
		R.drawable.cardqueen,
		R.drawable.cardking
	};

	/**
	 * Indexed by suit-1 in the order S, C, D, H, matching suit numbers 1 to 4; shown in the next
	 * slot while only a suit has been picked.
	 */
	private final int suitCardIds[]= {
		R.drawable.cardspades,
		R.drawable.cardclubs,
		R.drawable.carddiamonds,
		R.drawable.cardhearts
	};

	/**
	 * Same suit order, so suitButtons[suit-1] is the button for suit.
	 */
	private final int suitButtonIds[]= {
		R.id.buttonSpades,
		R.id.buttonClubs,
		R.id.buttonDiamonds,
		R.id.buttonHearts
	};

	/**
	 * Normal suit images; a half-transparent copy marks a suit whose card of the chosen rank is
	 * already in use.
	 */
	private final int suitImageIds[] = {
		R.drawable.spades,
		R.drawable.clubs,
		R.drawable.diamonds,
		R.drawable.hearts
	};

	/**
	 * Shown on the chosen suit button while it waits for a rank.
	 */
	private final int suitPressedIds[] = {
		R.drawable.spades_pressed,
		R.drawable.clubs_pressed,
		R.drawable.diamonds_pressed,
		R.drawable.hearts_pressed
	};

	/**
	 * These four tables are indexed by slotRank, so entry 0 is the ace and entry 12 the king.
	 */
	private final int heartCardIds[]= {
		R.drawable.cah,
		R.drawable.c2h,
		R.drawable.c3h,
		R.drawable.c4h,
		R.drawable.c5h,
		R.drawable.c6h,
		R.drawable.c7h,
		R.drawable.c8h,
		R.drawable.c9h,
		R.drawable.cth,
		R.drawable.cjh,
		R.drawable.cqh,
		R.drawable.ckh,
	};

	private final int spadeCardIds[]= {
		R.drawable.cas,
		R.drawable.c2s,
		R.drawable.c3s,
		R.drawable.c4s,
		R.drawable.c5s,
		R.drawable.c6s,
		R.drawable.c7s,
		R.drawable.c8s,
		R.drawable.c9s,
		R.drawable.cts,
		R.drawable.cjs,
		R.drawable.cqs,
		R.drawable.cks,
	};

	private final int clubCardIds[]= {
		R.drawable.cac,
		R.drawable.c2c,
		R.drawable.c3c,
		R.drawable.c4c,
		R.drawable.c5c,
		R.drawable.c6c,
		R.drawable.c7c,
		R.drawable.c8c,
		R.drawable.c9c,
		R.drawable.ctc,
		R.drawable.cjc,
		R.drawable.cqc,
		R.drawable.ckc,
	};

	private final int diamondCardIds[]= {
		R.drawable.cad,
		R.drawable.c2d,
		R.drawable.c3d,
		R.drawable.c4d,
		R.drawable.c5d,
		R.drawable.c6d,
		R.drawable.c7d,
		R.drawable.c8d,
		R.drawable.c9d,
		R.drawable.ctd,
		R.drawable.cjd,
		R.drawable.cqd,
		R.drawable.ckd,
	};

	/**
	 * Indexed by buttonIndex(rank), not by rank: cardButtons[0] is the ace and cardButtons[12] the
	 * 2.
	 */
	static Button[] cardButtons= new Button[13]; // set in onCreate
	static ImageButton[] suitButtons= new ImageButton[4]; // set in onCreate

 	/**
 	 * These views are static and only assigned in onCreate, so static callers such as
 	 * showOpponents must not run before it.
 	 */
 	private static TextView opponentsText= null;
 	private static TextView youHaveText= null;
	private static TextView theyHaveText= null;
 	private static TextView youHaveText2= null;
	private static TextView theyHaveText2= null;

	/**
	 * Slid horizontally by updateDisplay to point at the current win percent.
	 */
	static LinearLayout arrowLayout= null;
	private static TextView winText= null;

	public static LinearLayout frameRoot= null;
	/**
	 * Read from the sw600dp boolean resource in onCreate.
	 */
	public static boolean isTablet= false;

	/**
	 * Still null while onCreate runs resetGame for the first time; resetGame checks this to skip
	 * its screen changes.
	 */
	static Button toggleButton;

  /**
   * One listener object is shared by every arrow animation started in updateDisplay.
   */
  private Animation.AnimationListener arrowListener= new AnimationVisibilityListener();

  /**
   * Chooses the odds method by card count. Below 2 cards winPercent is zeroed. With exactly 2,
   * HoldemOdds supplies equity and hand-type chances from the hole cards. With 3 or 4, HoldemOdds2
   * evaluates the partial hand, and winPercent keeps the value from the two-card step. From 5 on,
   * HoldemOdds2 computes equity from handCode. In every case HoldemOdds2.loadHand then runs with
   * the current handCode.
   */
  static public float updateOdds(byte numberOfCards) {
   	if (numberOfCards < 2) {
   		winPercent = 0;
   		HoldemOdds2.resetState();
   	}
  	if (numberOfCards == 2) {
  		// hole cards are in slots 1 and 2
  		HoldemOdds2.resetState(); // reset for computation below
  		// Ranks go in as 1 to 13: ace and king of spades sit in the slots as 0 and 12 and are
  		// passed as 1 and 13 with suited true.
  		winPercent = HoldemOdds.getEquity((byte)(slotRank[1]+1),
				                          (byte)(slotRank[2]+1),
										  slotSuit[1] == slotSuit[2],
										  opponentCount-1);

  		// Hand-type probabilities for types 1..10 arrive in hundredths of a percent and are
  		// stored as percentages: 3750 becomes 37.5.
  		for(int count=1; count <= 10; count++) {
  			HoldemOdds2.handOneProbs[count]= HoldemOdds.getRankValue((byte)(slotRank[1]+1),
  															   (byte)(slotRank[2]+1),
  															   count,
  															   slotSuit[1] == slotSuit[2])/100f;
  		}

  		// A pocket pair starts as type 2 and anything else as type 1, using the same numbering as
  		// updateDisplay's hand types.
  		if (slotRank[1] == slotRank[2])
  			HoldemOdds2.handOneType= 2;
  		else
  			HoldemOdds2.handOneType= 1;

  		// Ace (rank 1) is taken as the top card before the plain comparison. For 9 and ace, the
  		// slots hold 8 and 0, slotRank[2]+1 is 1, and 1 is stored. For king and 7 (12 and 6), the
  		// larger value gives 13.
  		if (slotRank[1]+1 == 1)
  			HoldemOdds2.handOneRanks[0]= (slotRank[1]+1);
  		else if (slotRank[2]+1 == 1)
  			HoldemOdds2.handOneRanks[0]= (slotRank[2]+1);
  		else if (slotRank[1] > slotRank[2])
  			HoldemOdds2.handOneRanks[0]= (slotRank[1]+1);
  		else
  			HoldemOdds2.handOneRanks[0]= (slotRank[2]+1);
  	}
  	else if (numberOfCards < 5) {
  		// Covers 3 or 4 cards, that is, a flop still being entered.
  		HoldemOdds2.evaluateFirstHand(handCode.toString());
  	}
  	else if (numberOfCards > 4) {
  		// State is cleared before the full computation, so nothing left from the partial
  		// evaluation carries over.
  		HoldemOdds2.resetState();
		winPercent= HoldemOdds2.computeEquity(handCode.toString(), numberOfCards, opponentCount);
  	}
	// Runs for every count, including below 2, so HoldemOdds2 always holds the current handCode
	// when the screen is redrawn.
	HoldemOdds2.loadHand(handCode.toString());
  	return winPercent;
  }

  /**
   * Reads through the base context, whose configuration applyLanguage updates, so the chosen
   * language is used.
   */
  private String getLocalizedString(int id) {
  	return getBaseContext().getResources().getString(id);
  }

	/**
	 * Handles a rank choice from 1 (ace) to 13. A rank whose four cards are all used is dropped at
	 * once. Without a chosen suit, the rank button is shown pressed, exhausted ranks are faded and
	 * suits already taken for this rank are faded, then the next slot shows the pending rank. With
	 * a chosen suit, the pair is played if that card is free; otherwise only the rank is dropped.
	 */
	final void selectCard(int cardValue) {
		//------------------- Select Card -------------------//
		selectedCard = (byte) cardValue;

		// rankCounts is indexed by rank 1 to 13 and kept by HoldemOdds2.
		if (HoldemOdds2.rankCounts[selectedCard] != 4) { // if all 4 cards of this rank are used, return
			if (selectedSuit == -1) { // no suit is selected
				for (int count=0; count < 13; count++) {
					if (count+1 == selectedCard) {
						Drawable cardPressed = getResources().getDrawable(R.drawable.cardpressed);
						cardButtons[buttonIndex(count+1)].setBackgroundDrawable(cardPressed);
					}
					else if (HoldemOdds2.rankCounts[count+1] == 4) {
						Drawable cardFade = getResources().getDrawable(R.drawable.cardb);
						cardFade.setAlpha(0x80); // 50% opaque
						cardButtons[buttonIndex(count+1)].setBackgroundDrawable(cardFade);
					}
					else {
						Drawable normalCard = getResources().getDrawable(R.drawable.card);
						cardButtons[buttonIndex(count+1)].setBackgroundDrawable(normalCard);
					}
				}
				// suit buttons reflect legal/illegal suits
				for (int count= 0; count < 4; count++) {
					// Checks this rank in each suit in turn, so the user sees which suits can
					// still complete the card.
					if(!isCardAvailable((byte)(count+1), selectedCard)) {
						Drawable suitImageFade = getResources().getDrawable(suitImageIds[count]);
						suitImageFade.setAlpha(0x80); // 50% opaque
						suitButtons[count].setBackgroundDrawable(suitImageFade);
					}
					else {
						Drawable suitImage = getResources().getDrawable(suitImageIds[count]);
						suitImage.setAlpha(255);
						suitButtons[count].setBackgroundDrawable(suitImage);
					}
				}
				updateDisplay();
			}
			else { // a suit has been selected
				// Both selections are cleared before refreshCards so no button stays pressed, and
				// updateDisplay then draws the new card in its slot.
				if (isCardAvailable(selectedSuit, selectedCard)) { // process new card
					playCard();
					selectedCard= -1; // reset
					selectedSuit= -1;
					refreshCards();
					updateDisplay();
				}
				else {
					// selectedSuit is kept, so the suit stays chosen and a different rank can be
					// tried.
					selectedCard= -1; // reset
				}
			}
		}
		else {
			selectedCard= -1; // reset
		}
	}
	// aces index to -> button 0, ..., 2 -> button 12
	private static int buttonIndex(int cardValue) {
    	// King 13 becomes 14-13=1, ten becomes 4 and 2 becomes 12. The ace needs its own case
    	// because 14-1 would give 13, past the last button, and any result outside 0 to 12 falls
    	// back to 0.
    	int number;
    	number = 14 - cardValue;
    	if (cardValue == 1) number = 0;
    	return ((number < 0) || (number > 12) ? 0: number);
    }

 	/**
 	 * Writes opponentCount+1, the same form updateDisplay uses; opponentsText must already be set
 	 * by onCreate.
 	 */
 	public static void showOpponents() {
 		opponentCount= defaultOpponentCount;
 		opponentsText.setText(Integer.toString(opponentCount+1));
    }

	/**
	 * Scans handTwoProbs from type 10 down to minRank+1 and keeps the strictly largest chance. On
	 * a tie the higher type wins, because it is reached first. With minRank 2, probs[4]=5 and
	 * probs[3]=5, the result is 4. It returns 0 when every chance is zero or minRank is 10 or
	 * more.
	 */
	private static int findBestDrawRank(int minRank) {
  	  	int rank=0;
  	  	float best = 0f;
  	  	for(int count=10; count > minRank; count-- ) {
  	  		if (HoldemOdds2.handTwoProbs[count] > best) {
  	  			best = HoldemOdds2.handTwoProbs[count]  ;
  	  			rank=count;
  	  		}
  	  	}
  	  	return rank;
    }

	public static void incrementOpponents() {
		// Upper limit 9, shown as 10.
		if (opponentCount < 9)
		    opponentCount++;
    }

	// takes the card in the given slot back off the table
	static void removeCard(byte slot) {
		// The slot must hold a card: an empty slot gives rank and suit 0, and the index below goes
		// negative. cardNumber is not changed here.
		int rank= slotRank[slot]+1;
		int suit= slotSuit[slot]+1;
		slotRank[slot]= -1;
		slotSuit[slot]= -1;
		handCode.setLength(handCode.length()-2);
		// Same (suit-1)*13+(rank-1) layout as recordCard; state 3 makes the card available again.
		cardState[rank-1+(suit-1)*13]= 3;
	}

    public static void decrementOpponents() {
		// Lower limit 1, shown as 2.
		if (opponentCount > 1)
		    opponentCount--;
    }

    /**
     * Mirror of selectCard for suits 1 to 4 (S, C, D, H). Without a chosen rank, this suit is
     * shown pressed, the others normal, and every rank whose card in this suit is taken or whose
     * four cards are used is faded. With a chosen rank, the card is played if it is free;
     * otherwise only the suit is dropped and the rank stays chosen.
     */
    final void selectSuit(byte suit)
    {
		//------------------- Select Suit -------------------//
		selectedSuit= suit;

		if (selectedCard == -1) { // no card has been selected
			for (int count=0; count < 4; count++) {
				if (count+1 == selectedSuit) {
					Drawable imagePressed= getResources().getDrawable(suitPressedIds[count]);
					suitButtons[count].setBackgroundDrawable(imagePressed);
				}
				else {
					Drawable imageNormal= getResources().getDrawable(suitImageIds[count]);
					suitButtons[count].setBackgroundDrawable(imageNormal);
				}
			}
			// reflect valid/invalid cards
			for (int count=0; count < 13; count++) {
				// A rank stays enabled only if its card in this suit is free and the rank still
				// has a card left.
				if ( isCardAvailable(selectedSuit,(byte)(count+1)) &&
				    (HoldemOdds2.rankCounts[count+1] != 4) ) { // card is valid
					Drawable normalCard = getResources().getDrawable(R.drawable.card);
					normalCard.setAlpha(255);
					cardButtons[buttonIndex(count+1)].setBackgroundDrawable(normalCard);
				}
				else { // card is invalid
					Drawable cardFade= getResources().getDrawable(R.drawable.cardb);
					cardFade.setAlpha(0x80); // 50% opaque
					cardButtons[buttonIndex(count+1)].setBackgroundDrawable(cardFade);
				}
		    }
			updateDisplay();
		}
		else { // a card has been selected -- process again
			if (isCardAvailable(selectedSuit, selectedCard)) { // suit is valid
				playCard();
				selectedCard= -1; // reset
				selectedSuit= -1;
				refreshCards();
				updateDisplay();
			}
			else {
				selectedSuit= -1; // reset
			}
		}
    }

	/**
	 * Puts every suit back to full opacity and fades only the exhausted ranks; it runs after a
	 * card is played, when nothing is selected.
	 */
	final void refreshCards() {
		for (int count= 0; count < 4; count++) {
	    	Drawable imageNormal= getResources().getDrawable(suitImageIds[count]);
            imageNormal.setAlpha(255);
			suitButtons[count].setBackgroundDrawable(imageNormal);
    	}
		for (int count=0; count < 13; count++) {
			if (HoldemOdds2.rankCounts[count+1] == 4) {
				Drawable fadedCard = getResources().getDrawable(R.drawable.cardb);
				fadedCard.setAlpha(0x80); // 50% opaque
				cardButtons[buttonIndex(count+1)].setBackgroundDrawable(fadedCard);
			}
			else {
				Drawable normalCard = getResources().getDrawable(R.drawable.card);
				normalCard.setAlpha(255);
				cardButtons[buttonIndex(count+1)].setBackgroundDrawable(normalCard);
			}
		}
    }

    /**
     * Clears the hand and rebuilds the 52-card tables. It runs from onCreate before
     * setContentView, when the button arrays can still be empty, and again on a later reset, when
     * it also returns to the main screen.
     */
    final void resetGame()
    {
		for (int count=0; count < 4; count++) {
	    	Drawable imageNormal= getResources().getDrawable(suitImageIds[count]);
            imageNormal.setAlpha(255);
            if (suitButtons[count] != null) suitButtons[count].setBackgroundDrawable(imageNormal);
    	}
		for (int count=0; count < 13; count++) {
        	Drawable normalCard = getResources().getDrawable(R.drawable.card);
        	normalCard.setAlpha(255);
        	// All 13 buttons are filled together in onCreate, so a null at one index means none
        	// are set.
        	if (cardButtons[count] != null)
        		cardButtons[buttonIndex(count+1)].setBackgroundDrawable(normalCard);
    	}
        cardNumber= 0;
 	 	winPercent = 0.0f;

 	 	// A new buffer replaces the old one, so any text kept from the previous hand is dropped.
 	 	handCode= new StringBuffer("");

 	 	opponentCount= defaultOpponentCount;

	// Marking slots 1 to 7 empty (-1) makes updateDisplay draw card backs in them.
	for(int i=1; i<=7; i++) {
		Main.slotRank[i]= -1;
		Main.slotSuit[i]= -1;
	}

  	HoldemOdds2.resetState(); // for new hand

	// Every card starts free (state 3). Two of clubs, rank 2 and suit 2, sits at
	// (2-1)*13+(2-1)=14. After this loop cardRank[0] is 1, which onCreate tests.
	for (byte cardR = 1; cardR < 14; cardR++) {
		for (byte cardS = 1; cardS < 5; cardS++) {
			cardState[(cardS-1)*13+(cardR-1)]= 3; // unknown
			cardRank[(cardS-1)*13+(cardR-1)]= cardR;
			cardSuit[(cardS-1)*13+(cardR-1)]= cardS;
		}
	}

    	if (toggleButton != null)  // not during oncreate
    	{
    		// Returns to the main view with the toggle reading "more", matching showingMore true.
    		Main.showingMore = true;
    	 	toggleButton.setText(AppHelper.getString(R.string.more));
        	Main.switchScreen(Screen.MAIN);
		}
    	if (resetCount++ % 10 == 3 && AdLoader.interstitialAd.a())
    		AdLoader.interstitialAd.b();
    }

  	/**
  	 * Plays the pending selectedCard and selectedSuit; both must be set by the caller, as
  	 * selectCard, selectSuit and the replay in onCreate do. cardNumber grows first, so the first
  	 * two cards land in slots 1 and 2 as hole cards (state 1) and later ones as table cards (state
  	 * 2).
  	 */
  	private static void playCard() {

  	  cardNumber++;

  	  byte state;
  	  if (cardNumber <= 2) // hole cards
  		  state= 1;
  	  else
  		  state= 2;

  	  recordCard(selectedCard, selectedSuit, cardNumber, state);
 	  winPercent = updateOdds(cardNumber);
  	}

  /**
   * Lets a hardware keyboard enter cards. Digits 2 to 9 give those ranks, 0 or T give ten, 1 or A
   * give ace, and J, Q and K give 11 to 13. S, C, D and H choose suits 1 to 4. Any other key goes
   * to the platform, and its result is returned.
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event){

  	  boolean handled= true;

        	  switch(keyCode) {
       		    case KeyEvent.KEYCODE_0:
       		    case KeyEvent.KEYCODE_T: // value 'T' button
			  selectCard(10);break;
			    case KeyEvent.KEYCODE_1:
			    case KeyEvent.KEYCODE_A: // value 'A' button
    		  selectCard(1);break;
	    		case KeyEvent.KEYCODE_2: // value '2' button
    		  selectCard(2);break;
	    		case KeyEvent.KEYCODE_3: // value '3' button
    		  selectCard(3);break;
	    		case KeyEvent.KEYCODE_4: // value '4' button
    		  selectCard(4);break;
   	 		case KeyEvent.KEYCODE_5: // value '5' button
    		  selectCard(5);break;
        		case KeyEvent.KEYCODE_6: // value '6' button
    		  selectCard(6);break;
	    	  case KeyEvent.KEYCODE_7: // value '7' button
    		  selectCard(7);break;
   	 		case KeyEvent.KEYCODE_8: // value '8' button
    		  selectCard(8);break;
        		case KeyEvent.KEYCODE_9: // value '9' button
    		  selectCard(9);break;

	    case KeyEvent.KEYCODE_J: // alphabetic 'J' button qwerty
    		  selectCard(11);break;
	    case KeyEvent.KEYCODE_Q: // alphabetic 'Q' button qwerty
    		  selectCard(12);break;
	    case KeyEvent.KEYCODE_K: // alphabetic 'K' button qwerty
    		  selectCard(13);break;

	  	case KeyEvent.KEYCODE_S: // alphabetic 'S' button qwerty
    		  selectSuit((byte)1);break;
    	  case KeyEvent.KEYCODE_C: // alphabetic 'C' button qwerty
    		  selectSuit((byte)2);break;
	    	case KeyEvent.KEYCODE_D: // alphabetic 'D' button qwerty
    		  selectSuit((byte)3);break;
	    	case KeyEvent.KEYCODE_H: // alphabetic 'H' button qwerty
    		  selectSuit((byte)4);break;

     	default:
    		  handled = super.onKeyUp(keyCode, event);
    		  break;
    	}  // switch
     	return handled;
    }

	/**
	 * Both arguments are 1-based; hole cards (1) and table cards (2) count as taken.
	 */
	private static boolean isCardAvailable(byte suit, byte rank) {
		return (cardState[(suit-1)*13+(rank-1)] == 3 || cardState[(suit-1)*13+(rank-1)] == 6);
	}

 	/**
 	 * Card state index is (suit-1)*13+(rank-1), with rank 1..13 (ace = 1) and suit 1..4 for S, C,
 	 * D, H. The king of hearts lands at 3*13+12 = 51. state is 1 for hole cards and 2 for table
 	 * cards.
 	 */
 	private static void recordCard(byte rank, byte suit, byte slot, byte state) {

 	  // The index layout is the same one that resetGame and removeCard use.
 	  cardState[(suit-1)*13+(rank-1)]= state;

  	  // used to keep track of count and type of cards
  	  slotRank[slot] = ((byte) (rank-1));
  	  // The slots store zero-based values, which updateDisplay uses as indexes into its image
  	  // tables.
  	  slotSuit[slot] = ((byte) (suit-1));

 	  // Rank 14 is also written as 'A'. Ten of hearts (rank 10, suit 4) appends "TH", and a rank
 	  // or suit outside these cases appends a space.
 	  char rankC= ' ';
  	  switch (rank) {
  		case 1:
  		case 14: rankC='A';break;
  		case 2:  rankC='2';break;
  		case 3:  rankC='3';break;
  		case 4:  rankC='4';break;
  		case 5:  rankC='5';break;
   		case 6:  rankC='6';break;
        case 7:  rankC='7';break;
        case 8:  rankC='8';break;
        case 9:  rankC='9';break;
  		case 10: rankC='T';break;
  		case 11: rankC='J';break;
  		case 12: rankC='Q';break;
  		case 13: rankC='K';break;
  	  }
  	  handCode.append(rankC);

   	  char suitC= ' ';
  	  switch (suit) {
    		case 1: suitC='S';break;
  		case 2: suitC='C';break;
 		case 3: suitC='D';break;
  		case 4: suitC='H';break;
  	  }
      handCode.append(suitC);
 	}

 	/**
 	 * Static, so it goes through instance; it can only work after onCreate has assigned it.
 	 */
 	public static void openWebsite() {
    	Intent intent = new Intent(Intent.ACTION_VIEW,
    			Uri.parse(AppHelper.getString(R.string.url)));
    	intent.addCategory(Intent.CATEGORY_BROWSABLE);
    	instance.startActivity(intent);
  	}

 	/**
 	 * Hides every panel that is not the target and then shows the target if it is hidden.
 	 * Screen.MAIN matches none of the three, so it only hides.
 	 */
 	public static void switchScreen(Screen id) {
	if (id != Screen.HANDODDS && (OddsDisplay.visible))
		OddsDisplay.hide();
	if (id != Screen.MENU && (OptionsPanel.visible))
		OptionsPanel.hide();
	if (id != Screen.SETTINGS && (SettingsPanel.shown))
		SettingsPanel.hide();
	if (id == Screen.HANDODDS && (!OddsDisplay.visible))
		OddsDisplay.show();
	if (id == Screen.MENU && (!OptionsPanel.visible))
		OptionsPanel.show();
	if (id == Screen.SETTINGS && (!SettingsPanel.shown))
		SettingsPanel.show();
  	}

 	/**
 	 * Redraws the whole main screen in three steps: the card image in each of the seven slots, the
 	 * two pairs of hand texts, and the arrow animation toward winPercent.
 	 */
 	final void updateDisplay() {

	for (int count = 1; count <= 7; count++) {
		ImageView image= (ImageView)findViewById(cardViewIds[count-1]);

		// An empty slot has suit -1, so the +1 gives 0 and goes to the default case.
		switch(slotSuit[count]+1) {
	    	case 1: image.setImageResource(spadeCardIds[ slotRank[count] ]); break;
	   	 	case 2: image.setImageResource(clubCardIds[ slotRank[count] ]); break;
	    	case 3: image.setImageResource(diamondCardIds[ slotRank[count] ]); break;
	    	case 4: image.setImageResource(heartCardIds[ slotRank[count] ]); break;
	    	default:
	         	// Only the next free slot previews the pending pick, and a chosen suit takes
	         	// priority over a chosen rank. With cardNumber 2 and diamonds chosen, slot 3 shows
	         	// suitCardIds[2]; every other empty slot shows the card back.
	         	if (count == cardNumber+1) {
	             	if(selectedSuit != -1) {
	               		image.setImageResource(suitCardIds[selectedSuit-1]);
	               		break;
	             	} else {
	                 	if(selectedCard != -1) {
	                   		image.setImageResource(cardImageIds[selectedCard-1]);
	                   		break;
	                 	}
	             	}
	           	}
	           	image.setImageResource(R.drawable.cardback);
	           	break;
	    	}
		}  // for

 	 	opponentsText.setText(Integer.toString(opponentCount+1));

 	// hand types run from 1 (high card) to 10 (royal flush)
 	if (Main.winPercent == 100) {

		  		  youHaveText2.setTextColor(Color.GREEN);
                  switch (HoldemOdds2.handOneType) {
                  	case 4:
    	     	       youHaveText.setText(getLocalizedString(R.string.YW)+' ');
           					youHaveText2.setText(getLocalizedString(R.string.TTK));
            				break;
                  	case 5:
     	        			youHaveText.setText(getLocalizedString(R.string.YW)+' ');
              			youHaveText2.setText(getLocalizedString(R.string.TST)+' '+getLocalizedString(R.string.to)+' '+AppHelper.rankName((byte)HoldemOdds2.handOneRanks[0]));
            				break;
           				case 6:
              				youHaveText.setText(getLocalizedString(R.string.YW)+' ');
              				youHaveText2.setText(getLocalizedString(R.string.TFL));
            				break;
           				case 7:
              				youHaveText.setText(getLocalizedString(R.string.YW)+' ');
           					youHaveText2.setText(getLocalizedString(R.string.TFH));
            				break;
           				case 8:
              				youHaveText.setText(getLocalizedString(R.string.YW)+' ');
              				youHaveText2.setText(getLocalizedString(R.string.TFK));
            				break;
           				case 9:
              				youHaveText.setText(getLocalizedString(R.string.YW)+' ');
              				youHaveText2.setText(getLocalizedString(R.string.TSF));
            				break;
           				case 10:
              				youHaveText.setText(getLocalizedString(R.string.YW)+' ');
              				youHaveText2.setText(getLocalizedString(R.string.TRF));
            				break;
                    }

    				// The opponent lines are blanked because there is nothing to warn about.
    				theyHaveText.setText(" ");
                    theyHaveText2.setText(" ");
	} else {
		// Describes the player's hand (handOne) when playerLeads is true, and otherwise describes
		// handTwo with the other wording.
		if(playerLeads()) {
			youHaveText.setTextColor(Color.WHITE);
		    youHaveText2.setTextColor(Color.YELLOW);
		  		  switch (HoldemOdds2.handOneType) {
	       				case 1:
              				youHaveText.setText(getLocalizedString(R.string.YH)+' ');
              				youHaveText2.setText(getLocalizedString(R.string.THC)+' '+getLocalizedString(R.string.of)+' '+AppHelper.rankName((byte)HoldemOdds2.handOneRanks[0]));
  							break;
	       				case 2:
	    	          	youHaveText.setText(getLocalizedString(R.string.YH)+' ');
           					youHaveText2.setText(getLocalizedString(R.string.TPA));
  							break;
	       				case 3:
      						youHaveText.setText(getLocalizedString(R.string.YH)+' ');
                			youHaveText2.setText(getLocalizedString(R.string.TTP));
  							break;
	       				case 4:
    						youHaveText.setText(getLocalizedString(R.string.YH)+' ');
          	    			youHaveText2.setText(getLocalizedString(R.string.TTK));
							break;
	       				case 5:
			                youHaveText.setText(getLocalizedString(R.string.YH)+' ');
			              	youHaveText2.setText(getLocalizedString(R.string.TST)+' '+getLocalizedString(R.string.to)+' '+
			              			AppHelper.rankName((byte)HoldemOdds2.handOneRanks[0]));
			  				break;
	       				case 6:
			              	youHaveText.setText(getLocalizedString(R.string.YH)+' ');
			              	youHaveText2.setText(getLocalizedString(R.string.TFL));
							break;
        				case 7:
			              	youHaveText.setText(getLocalizedString(R.string.YH)+' ');
			              	youHaveText2.setText(getLocalizedString(R.string.TFH));
							break;
                  		case 8:
			     	        youHaveText.setText(getLocalizedString(R.string.YH)+' ');
			              	youHaveText2.setText(getLocalizedString(R.string.TFK));
							break;
                  		case 9:
			     	        youHaveText.setText(getLocalizedString(R.string.YH)+' ');
			              	youHaveText2.setText(getLocalizedString(R.string.TSF));
							break;
	       				case 10:
			              	youHaveText.setText(getLocalizedString(R.string.YH)+' ');
			              	youHaveText2.setText(getLocalizedString(R.string.TRF));
							break;
						// Type 0 or any value outside 1 to 10, as before the hole cards are in,
						// shows the entry prompt in the opaque ARGB colour 0xFF0984FF.
						default:
							youHaveText.setTextColor(0xFF0984FF);
		        			youHaveText.setText(AppHelper.getString(R.string.enteryour));
		        			youHaveText2.setText(" ");
                   		    break;
		  		  }
		} else {
			youHaveText.setTextColor(Color.WHITE);
			youHaveText2.setTextColor(Color.YELLOW);
		  	  switch (HoldemOdds2.handTwoType) {
	       				case 1:
              					youHaveText.setText(getLocalizedString(R.string.EH)+' ');
              					youHaveText2.setText(getLocalizedString(R.string.THC)+' '+getLocalizedString(R.string.of)+' '+AppHelper.rankName((byte)HoldemOdds2.handTwoRanks[0]));
							break;
	       				case 2:
           					youHaveText.setText(getLocalizedString(R.string.EH)+' ');
           					youHaveText2.setText(getLocalizedString(R.string.TPA));
							break;
	       				case 3:
           					youHaveText.setText(getLocalizedString(R.string.EH)+' ');
                  			youHaveText2.setText(getLocalizedString(R.string.TTP));
							break;
	       				case 4:
     						youHaveText.setText(getLocalizedString(R.string.EH)+' ');
           	    			youHaveText2.setText(getLocalizedString(R.string.TTK));
							break;
	       				case 5:
 			              	youHaveText.setText(getLocalizedString(R.string.EH)+' ');
 			              	youHaveText2.setText(getLocalizedString(R.string.TST)+' '+getLocalizedString(R.string.to)+' '+AppHelper.rankName((byte)HoldemOdds2.handTwoRanks[0]));
							break;
	       				case 6:
 			              	youHaveText.setText(getLocalizedString(R.string.EH)+' ');
 			              	youHaveText2.setText(getLocalizedString(R.string.TFL));
			  				break;
        				case 7:
 			              	youHaveText.setText(getLocalizedString(R.string.EH)+' ');
 			              	youHaveText2.setText(getLocalizedString(R.string.TFH));
							break;
                  		case 8:
 			     	        youHaveText.setText(getLocalizedString(R.string.EH)+' ');
 			              	youHaveText2.setText(getLocalizedString(R.string.TFK));
							break;
             		case 9:
 			     	        youHaveText.setText(getLocalizedString(R.string.EH)+' ');
 			              	youHaveText2.setText(getLocalizedString(R.string.TSF));
							break;
	       				case 10:
 			              	youHaveText.setText(getLocalizedString(R.string.EH)+' ');
 			              	youHaveText2.setText(getLocalizedString(R.string.TRF));
							break;
						default:
							youHaveText.setTextColor(0xFF0984FF);
		        			youHaveText.setText(AppHelper.getString(R.string.enteryour));
		        			youHaveText2.setText(" ");
                   		  break;
	      	     }
		}

		theyHaveText.setTextColor(Color.WHITE);
		theyHaveText2.setTextColor(Color.YELLOW);

		// Passing the player's type as the floor means the warning can only name a type strictly
		// above it; a result of 0 or 1 reaches the default case.
		int drawRank= findBestDrawRank(HoldemOdds2.handOneType);

	    switch (drawRank)
	    {
		case 2:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TPA));
   		     break;
		case 3:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TTP));
   		     break;
		case 4:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TTK));
		     break;
		case 5:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TST));
		     break;
		case 6:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TFL));
		     break;
		case 7:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TFH));
		     break;
		case 8:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TFK));
		     break;
	    case 9:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TSF));
		     break;
		case 10:
			theyHaveText.setText(getLocalizedString(R.string.bewarehave)+' ');
			theyHaveText2.setText(getLocalizedString(R.string.TRF));
		     break;
		default:
	  		  // From 2 to 5 cards the table is still being entered, so a prompt is shown; with 0,
	  		  // 1, 6 or 7 cards both lines are blank.
	  		  if (cardNumber >= 2 && cardNumber <= 5) {
			  theyHaveText.setTextColor(0xFF0984FF);
   	          theyHaveText.setText(AppHelper.getString(R.string.entertable));
   	          theyHaveText2.setText(" ");
	  		  } else {
                  	theyHaveText.setText(" ");
                   	theyHaveText2.setText(" ");
	  		  }
		     break;
	    } // switch drawRank
	} // else, winPercent != 100

	OddsDisplay.refresh();

	float start= previousPercent;
	float stop= winPercent;

	// Maps 0 to 100 percent onto 16 to 205 unscaled pixels: 50% gives 0.5*189+16 = 110.5.
	float startx= (start / 100f) * 189f + 16f;
	float stopx= (stop / 100f) * 189f + 16f;
	float heighty= 0f;

	// The same scale is applied to both ends, so the arrow lines up with the drawing made by
	// TopCanvasView.
	float scale= TopCanvasView.getScale();

    // Cuts to one decimal without rounding: 37.56 becomes 375.6, then 375, then 37.5, shown as
    // "37.5%".
    winText.setText(Float.toString((int)(stop * 10f) / 10f)+'%');

    Animation anim= new TranslateAnimation(startx*scale, stopx*scale, heighty, heighty);

    anim.setFillAfter(true); // if false, returns to previous position after anim
    // The animation lasts 750 milliseconds.
    anim.setDuration(750);
    anim.setAnimationListener(arrowListener);
    anim.setInterpolator(new DecelerateInterpolator());
    arrowLayout.startAnimation(anim);

   // Saved after the animation starts, so the next redraw begins where this one ends.
   previousPercent = winPercent;
	} // updateDisplay()

	/**
	 * A higher hand type wins outright. With equal types and all seven cards in, the five ranks
	 * are compared in order until one differs; with fewer cards only the first rank is compared.
	 * Every tie returns false. Example: two pairs each, 7 cards, ranks 13,13,9,9,5 against
	 * 13,13,9,9,4 returns true at the fifth rank.
	 */
	private static boolean playerLeads() {
    if (HoldemOdds2.handOneType > HoldemOdds2.handTwoType)
    	return true;
    if (HoldemOdds2.handOneType == HoldemOdds2.handTwoType) {
    	if (cardNumber == 7) { // for 7 cards -- compare ranks to decide
    		for (int count= 0; count < 5; count++) {
    			if (HoldemOdds2.handOneRanks[count] > HoldemOdds2.handTwoRanks[count])
    				return true;
    			if (HoldemOdds2.handOneRanks[count] < HoldemOdds2.handTwoRanks[count])
    				return false;
    		}
    	}
    	else if (HoldemOdds2.handOneRanks[0] > HoldemOdds2.handTwoRanks[0]) {
    		return true;
    	}
    }
    return false;
  }

  /**
   * Builds a Locale from LanguageTable at Prefs.selectedIndex, adding the region only when it is
   * not empty. Index 0 with reDraw false leaves the configuration alone. The activity restarts
   * only when reDraw is set and the index differs from the one last applied, and lastLanguage is
   * updated on every call.
   */
  public final void applyLanguage(boolean reDraw) {
  	Locale locale;

  	Log.i("LANG", Integer.toString(Prefs.selectedIndex));
  	if (LanguageTable.regions[Prefs.selectedIndex].length() > 0)
		locale =
	    new Locale(LanguageTable.codes[Prefs.selectedIndex],
	               LanguageTable.regions[Prefs.selectedIndex]);
  	else
		locale =
	    new Locale(LanguageTable.codes[Prefs.selectedIndex]);

  	if (Prefs.selectedIndex != 0 || reDraw == true) {
   		Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);
  	}

  	if (lastLanguage != Prefs.selectedIndex && reDraw) {
  		// Finishing and then starting the same intent rebuilds every view, so the layout is
  		// inflated again in the new language.
  		Intent intent = getIntent(); // restart the activity in the new language
        finish();
        startActivity(intent);
  	}
  	lastLanguage= Prefs.selectedIndex;
  }

  @Override
  public void onBackPressed() {
   	// Only the settings and options panels count as child screens; with just the odds panel open,
   	// Back ends the activity.
   	boolean inChildScreen= SettingsPanel.shown || OptionsPanel.visible;
   	if (inChildScreen) {
   		switchScreen(Screen.MAIN);
   	}
   	else {
   		finish();
   	}
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
       	// The order of setup matters here. The AppHelper context and instance come first, and
       	// Prefs and LanguageTable must load before applyLanguage reads the selected index. Hand
       	// state is rebuilt before the ad object exists. All views are looked up after
       	// setContentView, and panels and the display are restored last.
       	super.onCreate(savedInstanceState);

       	AppHelper.setContext(getBaseContext());

       	instance= Main.this;

       	StoreIntents.detectStoreKind(this);

       	LanguageTable.initLocales();
       	Prefs.load(getBaseContext());

       	ScreenScale.measureScreen();
       	applyLanguage(false);

       	inflater= (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh start resets the hand and builds the tables. So does a recreation after the
        // process was killed, when the static card state is empty again (only resetGame fills
        // cardRank); the saved hand is then played again. Other recreations keep the static state.
        if (savedInstanceState == null || cardRank[0] == 0) {
        	resetGame();
        	HoldemOdds2.initTables();
        	// Only a recreation after process death has a bundle here; a fresh start replays
        	// nothing.
        	String savedHand= savedInstanceState == null ? "" : savedInstanceState.getString("handcode", "");
        	// Each two-character pair goes back through playCard, so cardState, the slots,
        	// handCode and the odds are rebuilt in the order the cards were played.
        	for (int index= 0; index < savedHand.length(); index += 2) {
        		selectedCard= (byte) AppHelper.rankOf(savedHand.charAt(index));
        		selectedSuit= (byte) AppHelper.suitOf(savedHand.charAt(index+1));
        		playCard();
        		selectedCard= -1;
        		selectedSuit= -1;
        	}
        }

        // A new ad object is made on every onCreate, tied to this activity, and then loaded.
        AdLoader.interstitialAd= new com.google.android.gms.ads.e(instance);
    	AdLoader.interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
    	AdLoader.interstitialAd.a(new AdCloseListener());
    	AdLoader.loadAd();

    	// The title is two localized strings joined by a space.
    	this.setTitle(getBaseContext().getResources().getString(R.string.company_name)+' '+getBaseContext().getResources().getString(R.string.tm_app_name));
        setContentView(R.layout.main);

        Resources r= getResources();
        isTablet= r.getBoolean(R.bool.sw600dp);
        r.getBoolean(R.bool.sw720dp);

        // The canvas view is built in code and added to the TopCanvasRoot frame from the layout.
        topCanvas= new TopCanvasView(this);
        ((FrameLayout) this.findViewById(R.id.TopCanvasRoot)).addView(topCanvas);

        // Starts as hidden so the switchScreen call below really shows the panel for the new
        // views.
        OddsDisplay.visible= false;

        frameRoot= (LinearLayout)findViewById(R.id.frameroot);

        opponentsText= (TextView)findViewById(R.id.Opponents);

       	youHaveText= (TextView)findViewById(R.id.youhave);
       	theyHaveText= (TextView)findViewById(R.id.theyhave);
       	youHaveText2= (TextView)findViewById(R.id.youhave2);
       	theyHaveText2= (TextView)findViewById(R.id.theyhave2);

       	arrowLayout= (LinearLayout)findViewById(R.id.arrow);
    	winText= (TextView)findViewById(R.id.win);

    	// The loop order matches cardButtonIds, so the array index equals buttonIndex of the rank.
    	for (int count= 0; count < 13; count++) {
    		Button button= (Button)this.findViewById(cardButtonIds[count]);
    		cardButtons[count]= button;
    		button.setOnClickListener(new CardButtonListener(this));
    	}

    	for (int count= 0; count < 4; count++) {
    		ImageButton button= (ImageButton)this.findViewById(suitButtonIds[count]);
    		suitButtons[count]= button;
    		button.setOnClickListener(new SuitButtonListener(this));
    	}

       	Button button;

       	button= (Button)this.findViewById(R.id.Restart);
       	button.setOnClickListener(new ResetButtonListener(this));

       	button= (Button)this.findViewById(R.id.Back);
       	button.setOnClickListener(new UndoButtonListener(this));

       	button= (Button)this.findViewById(R.id.PP);
       	button.setOnClickListener(new AddOpponentButtonListener(this));

       	button= (Button)this.findViewById(R.id.PM);
       	button.setOnClickListener(new RemoveOpponentButtonListener(this));

       	button= (Button)this.findViewById(R.id.Menu);
       	button.setOnClickListener( new MenuButtonListener() );

       	toggleButton= (Button)this.findViewById(R.id.View);

       	// showingMore is static, so after recreation the label keeps the last state.
       	if (Main.showingMore)
         		toggleButton.setText(AppHelper.getString(R.string.more));
       	else
           		toggleButton.setText(AppHelper.getString(R.string.less));

       	toggleButton.setOnClickListener(new ToggleViewListener());

       	// These panel flags are static and can still be true from before recreation; clearing them
       	// first makes switchScreen call show again on the new views.
       	if (SettingsPanel.shown) {
       		SettingsPanel.shown= false;
       		switchScreen(Screen.SETTINGS);
       	}

       	if (OptionsPanel.visible) {
       		OptionsPanel.visible= false;
       		switchScreen(Screen.MENU);
       	}

       	if (Main.showingMore == false)
       		switchScreen(Screen.HANDODDS);

       	// Draws the kept or replayed hand and the arrow once everything above is in place.
       	updateDisplay();
       	topCanvas.invalidate();
  }

  /**
   * Deliberately empty; focus changes do nothing here.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
  }

  /**
   * The item ids 3, 4, 5, 13, 14 and 15 are the ones onOptionsItemSelected switches on.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
  	menu.add(0, 5, 0, getLocalizedString(R.string.pokerhands));
 	menu.add(0, 14, 0, getLocalizedString(R.string.rate));
  	menu.add(0, 13, 0, getLocalizedString(R.string.feedback));
  	menu.add(0, 15, 0, AppHelper.getString(R.string.settingsview));
  	menu.add(0, 4, 0, getLocalizedString(R.string.ourapps));
  	menu.add(0, 3, 0, getLocalizedString(R.string.website));
  	return true;
  }

	/**
	 * The subject line is the app name, " v", the version name and the localized feedback word;
	 * the body is empty.
	 */
	public static void sendFeedback() {
		AppHelper.sendEmail(
			"support@mail.example",
			AppHelper.getString(R.string.tm_app_name)+" v"+StoreIntents.versionName+' '+AppHelper.getString(R.string.feedback),
			""
		);
  	}

  /**
   * Each handled id returns true, and any other id returns false so the platform can handle it.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    	case 3:
    	    Intent intent = new Intent(Intent.ACTION_VIEW,
    			Uri.parse(getLocalizedString(R.string.url)));
    	    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    	    startActivity(intent);
        	return true;
        case 4:
        	startActivity(StoreIntents.searchIntent());
        	return true;
        // Opens the store details page for one fixed package name.
        case 5:
        	startActivity(StoreIntents.detailsIntent("com.bellatro.pokerhandsfree"));
        	return true;
        case 13:
        	sendFeedback();
        	return true;
        case 14:
        	startActivity(StoreIntents.ownAppIntent());
        	return true;
        case 15:
        	switchScreen(Screen.SETTINGS);
            return true;
    }
    return false;
  }

  // Saves state to savedInstanceState
  @Override
  public void onSaveInstanceState(Bundle outState) {
  	// The rest of the hand lives in static fields; handCode rebuilds it if the process is killed.
  	outState.putInt("cardnumber", cardNumber);
  	// The played cards in order; onCreate replays them when the static state was lost.
  	outState.putString("handcode", handCode.toString());

  	Log.i("onSaveInstanceState", "done");
  	super.onSaveInstanceState(outState);
  }

  /**
   * The platform calls this after onCreate, so cardNumber is set again after any replay, and the
   * replayed hand gives the same count.
   */
  @Override
  public void onRestoreInstanceState(Bundle savedState) {
      super.onRestoreInstanceState(savedState);

      if (savedState != null) {
      	cardNumber= (byte)savedState.getInt("cardnumber");
      	Log.i("onRestoreInstanceState", "done");
      	Log.i("CARDNUMBER", Integer.toString(cardNumber));
      }
  }

  @Override
  protected void onStop() {
  	super.onStop();
  }

  /**
   * Preferences are written on every pause, so a language or setting change survives the process
   * being killed.
   */
  @Override
  public void onPause() {

    Log.i("*ONPAUSE", "START");
    super.onPause();
    Prefs.save(getBaseContext());
 }

}
