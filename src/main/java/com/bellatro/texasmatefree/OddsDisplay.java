/*
 * Static controller for the hand-odds panel. show inflates the panel into Main.frameRoot and adds
 * a fresh CanvasView once per visible period, re-arming its bounds capture, and hide removes the
 * views. refresh copies HoldemOdds2 probabilities into the arrays that CanvasView reads, then
 * redraws.
 */
package com.bellatro.texasmatefree;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class OddsDisplay {
	private static FrameLayout canvasRoot;
	private static ViewGroup oddsRoot = null;
	private static CanvasView canvasView;
	private static Context appContext;
		
	public static boolean visible = false;
			
	/**
	 * Indexed 1 to 10 by hand type; slot 0 is never written here.
	 */
	public static float[] ownOdds = new float[11];
	public static float[] oppOdds = new float[11];
	
	public static void show() {
		
		appContext = AppHelper.getContext();
		
		if( !visible ) {
			
			visible = true;
			
			oddsRoot =
				(ViewGroup) Main.inflater.inflate(R.layout.handoddsview, Main.frameRoot);
		
			canvasView = new CanvasView(appContext);
			
			canvasRoot = (FrameLayout)
				oddsRoot.findViewById(R.id.CanvasRoot);
			canvasRoot.addView(canvasView);
			
			CanvasView.resetFirstDraw();
		}
	}
	
	public static void refresh() {
		// At 3 or 4 cards the arrays keep their old values and only a redraw happens. Types below
		// handOneType or handTwoType are zeroed, which CanvasView leaves blank.
		if (Main.cardNumber < 3 || Main.cardNumber > 4) {
			for (int i = 10; i > 0; --i) {
				if (i >= HoldemOdds2.handOneType)
					ownOdds[i] = HoldemOdds2.handOneProbs[i];
				else
					ownOdds[i] = 0.0f;
				if (i >= HoldemOdds2.handTwoType)
					oppOdds[i] = HoldemOdds2.handTwoProbs[i];
				else
					oppOdds[i] = 0.0f;
			}
		}
		if (canvasView != null) {
			canvasView.invalidate();
		}
	}
	
	public static void hide() {
		if (visible) {
			oddsRoot.removeAllViews();
			canvasRoot.removeAllViews();
			visible = false;
		}
	}
	
}
