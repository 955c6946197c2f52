package com.bellatro.texasmatefree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws the lose-to-win scale, on the same 320 by 80 logical grid as CanvasView.
 */
public class TopCanvasView extends View {
	
	private static Rect clipRect = new Rect();
	private static boolean firstDraw = true;
	
	public TopCanvasView(Context context) {
		super(context);
		// A new view, e.g. after rotation, may have another size: its first draw takes its bounds.
		firstDraw = true;
	}
	
	/**
	 * Same horizontal factor onDraw uses; before the first draw the rect is empty, giving -5/320,
	 * and a new view is scaled by the last bounds until it draws.
	 */
	public static float getScale()
	{
		if( clipRect != null )
			return (float)( clipRect.right - clipRect.left - 5 ) / 320.0f;
		else
			return 2.0f;
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		if( firstDraw )
		{
			canvas.getClipBounds(clipRect);
			firstDraw = false;
		}
		
		float x_scale = (float)( clipRect.right - clipRect.left - 5 ) / 320.0f;
		float y_scale = (float)( clipRect.bottom - clipRect.top - 5 ) / 80.0f;

		canvas.scale(x_scale, y_scale);
		
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(12.0f);

		// The scale runs from 32 to 221, a span of 189 units.
		int left_x = 32;
		int right_x = 221;
		int span = right_x - left_x;
		
		canvas.drawLine(left_x, 42, right_x, 42, paint);
		canvas.drawLine(left_x, 38, left_x, 44, paint);
		String lose = AppHelper.getString(R.string.lose);
		// Text is centred assuming about 6 units per character.
		canvas.drawText(
				lose,
				left_x-(6.0f*lose.length())/2,
				53.0f, paint);
		
		String win = AppHelper.getString(R.string.win);
		canvas.drawLine(right_x, 38, right_x, 44, paint);
		canvas.drawText(
				win,
				right_x-(6.0f*win.length())/2,
				53.0f, paint);
		
		// Marker for the average outcome against the current number of opponents
		float average_x = left_x + (float)span / (float)(Main.opponentCount+1);
		// E.g. 3 opponents puts the marker at 32 + 189/4 = 79.25; with 0 it sits on the win end.
		String average = AppHelper.getString(R.string.average);
		canvas.drawLine(average_x, 39, average_x, 54, paint);
		canvas.drawText(
			average,
			average_x-(6.0f*average.length())/2 + 13,
			63.0f, paint);
	}
}
