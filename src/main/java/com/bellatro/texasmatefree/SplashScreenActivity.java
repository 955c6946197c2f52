/*
 * Splash activity promoting one of five games chosen at random. One index picks the text, the
 * button image and the package whose details intent openGame starts. A SplashTimer thread later
 * opens Main unless openGame has already set clicked.
 */
package com.bellatro.texasmatefree;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class SplashScreenActivity extends Activity {

	/**
	 * Volatile because openGame writes it on the UI thread while SplashTimer reads it on its own
	 * thread.
	 */
	volatile boolean clicked;
	
	/**
	 * messages, packageNames and imageIds are parallel and must keep the same length and order.
	 */
	static private int[] messages = new int[]{
	    R.string.adplaytexas,
		R.string.adsudoku,
		R.string.adpokerhands,
		R.string.adsolitaire,
		R.string.advideopoker
	};
	
	final static private String[] packageNames = new String[]{
	    "com.bellatro.playtexasfree",
		"com.bellatro.sudokufree",
		"com.bellatro.pokerhandsfree",
		"com.bellatro.klondikefree",
		"com.bellatro.videopokerfree"		
	};
	
	static private int[] imageIds = new int[]{
	    R.drawable.adpt,
	    R.drawable.adsudoku,
	    R.drawable.adph,
		R.drawable.adkl,
		R.drawable.advp
	};

	static private Button tryNowButton = null;
	
	static private AnimationDrawable chipAnimation;
	static private int messageIndex = 0;
	static private Random random = new Random();
	
	public final void openGame() {
		clicked = true;
		startActivity(
				StoreIntents.detailsIntent(packageNames[messageIndex]));
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        clicked = false;
        
        StoreIntents.detectStoreKind(this);
        
        // Created here but started last, after the views and click listener exist.
        Thread splashTimer = new SplashTimer(this);

        ImageView chip = (ImageView) findViewById(R.id.Chip);
        chip.setBackgroundResource(R.drawable.anim_chip);
        chipAnimation = (AnimationDrawable) chip.getBackground();
        
        // nextInt may be negative, so % gives -4 to 4 and abs maps that to 0 to 4; e.g. -13 % 5 =
        // -3 becomes 3.
        messageIndex = random.nextInt() % messages.length;
        messageIndex = Math.abs(messageIndex);

		TextView advertView = (TextView) findViewById(R.id.trynowtext);
		advertView.setText(messages[messageIndex]);

		tryNowButton = (Button) findViewById(R.id.trynowbtn);
		tryNowButton.setBackgroundResource(imageIds[messageIndex]);
		tryNowButton.setOnClickListener(new SplashClickListener(this));
        
        splashTimer.start();
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int act = event.getAction();
		ScreenScale.scaleToHeight(event.getY());
		switch (act) {
		case MotionEvent.ACTION_DOWN:
			break;
		// Any finger-up opens the promotion.
		case MotionEvent.ACTION_UP:
			openGame();
			break;
		}
		return true;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus)
			chipAnimation.start();
	}

}
