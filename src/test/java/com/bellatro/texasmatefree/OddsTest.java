/*
 * Tests the odds that Main shows. Covers the preflop percentage and hand-type chances for hole
 * cards, live odds and hand texts as the board fills, the opponent buttons, the drawn win scale
 * with its sliding arrow, and the chart that View toggles. The percentage is read back from the
 * win text, and the opponent count is lowered with the minus button.
 */
package com.bellatro.texasmatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class OddsTest extends AppTestBase {

	private float shownPercent() {
		String win = text(R.id.win);
		// Drops the trailing "%": "85.2%" parses to 85.2.
		return Float.parseFloat(win.substring(0, win.length() - 1));
	}

	private void setOpponents(int count) {
		// Only lowers the count, pressing PM until Main.opponentCount is at most count; a target
		// above the current count changes nothing.
		while (Main.opponentCount > count) {
			click(R.id.PM);
		}
	}

	@Test
	public void holeCardsGiveThePreflopOddsAndHandTypeChances() {
		setOpponents(1);
		enter("AS AH");
		// Pocket aces against one opponent win about 85.2% of the pot; the one-point tolerance
		// allows for the seeded simulation.
		assertEquals(85.2f, shownPercent(), 1f);
		assertEquals("You have ", text(R.id.youhave));
		assertEquals("a pair", text(R.id.youhave2));
		assertEquals("Enter the table cards", text(R.id.theyhave));
		float total = 0;
		for (int type = 1; type <= 10; type++) {
			total += OddsDisplay.ownOdds[type];
		}
		// The ten hand-type chances cover every outcome, so together they sum to 100.
		assertEquals(100f, total, 0.1f);
		// Type 3 is two pair, at about 39.7% for pocket aces.
		assertEquals(39.7f, OddsDisplay.ownOdds[3], 1f);
	}

	@Test
	public void fromTheFlopOnTheOddsFollowTheCards() {
		enter("7D 8D KS KH 9C");
		float onFlop = shownPercent();
		assertTrue(onFlop > 0 && onFlop < 100);
		// The board's KS KH gives every player a pair, so the text speaks of everyone rather than
		// of you.
		assertEquals("Everyone has ", text(R.id.youhave));
		assertEquals("a pair", text(R.id.youhave2));
		assertEquals("Beware, they may have ", text(R.id.theyhave));

		enter("TH 6S");
		assertEquals("a straight to 10", text(R.id.youhave2));
		assertEquals("You have ", text(R.id.youhave));
		// 6 to 10 makes a straight that beats the shared pair of kings, so the percentage rises
		// above its flop value.
		assertTrue(shownPercent() > onFlop);
	}

	@Test
	public void aCertainWinSaysWhatYouWinWith() {
		// A royal flush in spades from the two hole cards and three board cards cannot be beaten,
		// so the text reads exactly 100.0%.
		enter("AS KS QS JS TS");
		assertEquals("100.0%", text(R.id.win));
		assertEquals("You win with ", text(R.id.youhave));
		assertEquals("a royal flush", text(R.id.youhave2));
	}

	@Test
	public void opponentButtonsChangeTheCountAndTheOdds() {
		enter("AS AH");
		float againstEight = shownPercent();
		click(R.id.PP);
		click(R.id.PP);
		assertEquals("10", text(R.id.Opponents));
		// More opponents lower the win percentage.
		assertTrue(shownPercent() < againstEight);
		setOpponents(1);
		click(R.id.PM);
		assertEquals("2", text(R.id.Opponents));
		// Fewer opponents raise it above the value against the start count.
		assertTrue(shownPercent() > againstEight);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theWinScaleDrawsTheAverageAndTheArrowSlidesToTheOdds() {
		setOpponents(3);
		View scale = ((ViewGroup) main.findViewById(R.id.TopCanvasRoot)).getChildAt(0);
		Bitmap bitmap = Bitmap.createBitmap(scale.getWidth(), scale.getHeight(), Bitmap.Config.ARGB_8888);
		scale.draw(new Canvas(bitmap));
		float xScale = TopCanvasView.getScale(), yScale = (scale.getHeight() - 5) / 80f;
		// The average mark for three opponents stands at 32 + 189 / 4, from 39 to 54 down
		assertTrue(inked(bitmap, (32 + 189 / 4f) * xScale, 50 * yScale));
		// A point away from the marks stays blank, which shows that inked does not pass
		// everywhere.
		assertTrue(!inked(bitmap, 100 * xScale, 50 * yScale));
		assertTrue(inked(bitmap, 150 * xScale, 42 * yScale));

		enter("AS AH");
		Animation slide = main.findViewById(R.id.arrow).getAnimation();
		Transformation end = new Transformation();
		// Samples the slide at its end time; the x translation in the matrix is where the arrow
		// stops.
		slide.getTransformation(slide.getStartTime() + slide.getDuration(), end);
		float[] matrix = new float[9];
		end.getMatrix().getValues(matrix);
		// The arrow stops at 16 units plus the win fraction of 189 units, scaled to pixels: at
		// 85%, 16 + 160.65 = 176.65 units.
		assertEquals((Main.winPercent / 100f * 189f + 16f) * TopCanvasView.getScale(), matrix[2], 0.5f);
		assertEquals(View.VISIBLE, main.findViewById(R.id.arrow).getVisibility());
		// The text truncates to one decimal rather than rounding: 85.27 shows as "85.2%".
		assertEquals(Float.toString((int) (Main.winPercent * 10f) / 10f) + '%', text(R.id.win));

		// Turned on its side the screen is made anew, and the new scale is drawn to its own width
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		main = controller.get();
		idle();
		scale = ((ViewGroup) main.findViewById(R.id.TopCanvasRoot)).getChildAt(0);
		assertTrue(scale.getWidth() > bitmap.getWidth());
		scale.draw(new Canvas(Bitmap.createBitmap(scale.getWidth(), scale.getHeight(), Bitmap.Config.ARGB_8888)));
		// After recreation, the scale is the new view width less the 5-pixel margin, spread over
		// 320 units.
		assertEquals((scale.getWidth() - 5) / 320f, TopCanvasView.getScale(), 0.0001f);
	}

	/**
	 * Checks a 3 by 3 block around the rounded point for alpha above 0x20, so antialiasing and
	 * rounding cannot make a hit miss.
	 */
	private static boolean inked(Bitmap bitmap, float x, float y) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				if (Color.alpha(bitmap.getPixel(Math.round(x) + dx, Math.round(y) + dy)) > 0x20) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void theViewToggleShowsAndHidesTheHandOddsChart() {
		enter("AS AH");
		ViewGroup frameRoot = (ViewGroup) main.findViewById(R.id.frameroot);
		// The first View press adds the chart inside frameroot and relabels the button "less"; the
		// second press empties frameroot again.
		click(R.id.View);
		assertEquals("less", text(R.id.View));
		ViewGroup chart = (ViewGroup) frameRoot.findViewById(R.id.CanvasRoot);
		assertTrue(chart.getChildAt(0) instanceof CanvasView);
		// Type 2, a pair, is above 30% for pocket aces.
		assertTrue(OddsDisplay.ownOdds[2] > 30);
		click(R.id.View);
		assertEquals("more", text(R.id.View));
		assertEquals(0, frameRoot.getChildCount());
	}
}
