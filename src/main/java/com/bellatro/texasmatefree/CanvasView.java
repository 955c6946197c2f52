/*
 * Draws the hand-odds chart: a truncated win percentage and, for hand types 1 to 10, a name plus
 * one bar for OddsDisplay.ownOdds and one for oppOdds, each with its number. Layout uses a 320 by
 * 80 space scaled to clip bounds captured on the first draw after resetFirstDraw. Those bounds are
 * static and shared by all instances, so a resized view keeps the old scale until the capture is
 * re-armed.
 */
package com.bellatro.texasmatefree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

public class CanvasView extends View {
	
	private Paint whitePaint = null;
	private Paint yellowPaint = null;
	private Paint greenPaint = null;
	/**
	 * Entry i-1 names hand type i, matching odds indices 1 to 10.
	 */
	private final int [] handNameIds = new int []{
			R.string.HC,
			R.string.PA,
			R.string.TP,
			R.string.TK,
			R.string.ST,
			R.string.FL,
			R.string.FH,
			R.string.FK,
			R.string.SF,
			R.string.RF
	};
	private static Rect s_clipBounds = new Rect();
	private static boolean s_firstDraw = true;
	/**
	 * Only slots 1 to 10 are created and drawn; slot 0 and slots 11 to 14 stay null.
	 */
	private ShapeDrawable[] ownBars = new ShapeDrawable[15];
	private ShapeDrawable[] oppBars = new ShapeDrawable[15];
	private boolean[] ownShown = new boolean[15];
	private boolean[] oppShown = new boolean[15];

	
	public CanvasView(Context context) {
		super(context);
		for( int i=1 ; i<=10 ; ++i )
		{
			ownBars[i] = new ShapeDrawable(new RectShape());
			oppBars[i] = new ShapeDrawable(new RectShape());
		}
		
		whitePaint = new Paint();
		whitePaint.setTextSize(14.0f);
		whitePaint.setColor(Color.WHITE);
		
		yellowPaint = new Paint();
		yellowPaint.setColor(Color.YELLOW);
		
		greenPaint = new Paint();
		greenPaint.setTextSize(14.0f);
		greenPaint.setColor(Color.GREEN);
	}
	public static void resetFirstDraw()
	{
		s_firstDraw = true;
	}
	@Override
	public void onDraw(Canvas canvas) {

		int i;
		String s;
		if( s_firstDraw )
		{
			canvas.getClipBounds(s_clipBounds);
			
			s_firstDraw = false;
		}
		
		// Subtracting 5 leaves a margin; e.g. a 645 by 165 clip gives x_scale 640/320 = 2 and
		// y_scale 160/80 = 2.
		float x_scale = (float)( s_clipBounds.right - s_clipBounds.left - 5 ) / 320.0f;
		float y_scale = (float)( s_clipBounds.bottom - s_clipBounds.top - 5 ) / 80.0f;
		canvas.scale(x_scale, y_scale);

		for( i=1 ; i<=10 ; ++i )
		{
			ownShown[i] = true;
			oppShown[i] = true;
		}
		
		final float bar_length = 30.0f;
		// Truncates to a whole percent: 57.86 gives 578, then 57.
		int percentage = (int)( 10.0f * Main.winPercent );
		percentage /= 10;

		s = AppHelper.getString(R.string.win);
		// Labels longer than six characters are cut to six plus a dot before the percentage is
		// appended.
		if( s.length() > 6 )
			s = s.substring(0, 6) + '.';
		s = s + ' ' + Integer.toString(percentage) + '%';
        canvas.drawText(s, 0.0f, 10.0f, greenPaint);
		
		canvas.drawText(
				AppHelper.getString(R.string.you), 0.0f, 32.0f, whitePaint);
		canvas.drawText(
				AppHelper.getString(R.string.opponent), 0.0f, 64.0f, whitePaint);
		
		for( i=1 ; i<=10 ; ++i )
		{
			final String handName = AppHelper.getString(handNameIds[i-1]);
			
			final float H_OFFSET = 60.0f;
			final int H_STEP = 23;
			// Column i spans x from 60+23i to 60+23(i+1), e.g. 83 to 106 for i=1 and 290 to 313
			// for i=10, inside the 320 width.
			canvas.drawText(handName, H_OFFSET + H_STEP*i+4, 10.0f, whitePaint);
			
			if( OddsDisplay.ownOdds[i] != 0.0f )
			{
				ownBars[i].getPaint().setColor(0xff00b000);
				// A full bar is 30 units tall and starts at y=18, so 50 percent gives barEnd 33.
				// Odds below 10/3 percent truncate to 0 and are bumped to a 1-unit bar, so nonzero
				// odds stay visible.
				int barEnd = (int)( bar_length * OddsDisplay.ownOdds[i] / 100.0f );
				barEnd += 18; // move bar down under top of screen
				if( barEnd == 18 )
					++barEnd;
				ownBars[i].setBounds(
						(int)( H_OFFSET + H_STEP*i ),
						18,
						(int)( H_OFFSET + H_STEP*(i+1) ),
						barEnd);
				ownBars[i].draw(canvas);
				// Values below 1 show "<1"; values above 99.9 shift 2 units further left for a
				// wider number such as 100.
				if( OddsDisplay.ownOdds[i] < 1.0f )
					canvas.drawText("<1", H_OFFSET + H_STEP*i+4-2, 32.0f, whitePaint);
				else if( OddsDisplay.ownOdds[i] <= 99.9f )
					canvas.drawText(Integer.toString(((int) OddsDisplay.ownOdds[i])), H_OFFSET+H_STEP*i+4-2, 32.0f, whitePaint);
				else
					canvas.drawText(Integer.toString(((int) OddsDisplay.ownOdds[i])), H_OFFSET+H_STEP*i+4-4, 32.0f, whitePaint);
			}
			
			if( OddsDisplay.oppOdds[i] != 0.0f )
			{
				// Same scheme as the own bar, but it starts at y=50 and is labeled at y=64.
				int barEnd = (int) ( bar_length * OddsDisplay.oppOdds[i] / 100.0f );
				barEnd += 50;
				if( barEnd == 50 )
					++barEnd;
				oppBars[i].getPaint().setColor(0xffff0000);
				oppBars[i].setBounds(
						(int)( H_OFFSET+H_STEP*i ),
						50,
						(int)( H_OFFSET+H_STEP*(i+1) ),
						barEnd);
				oppBars[i].draw(canvas);
				if( OddsDisplay.oppOdds[i] < 1.0f )
					canvas.drawText("<1", H_OFFSET+H_STEP*i+4-2, 64.0f, whitePaint);
				else if( OddsDisplay.oppOdds[i] <= 99.9f )
					canvas.drawText(Integer.toString(((int) OddsDisplay.oppOdds[i])), H_OFFSET+H_STEP*i+4-2, 64.0f, whitePaint);
				else
					canvas.drawText(Integer.toString(((int) OddsDisplay.oppOdds[i])), H_OFFSET+H_STEP*i+4-4, 64.0f, whitePaint);
			}
		}
	}
}
