/*
 * Makes Main.arrowLayout visible when an animation starts. The end and repeat callbacks do
 * nothing, so this listener never hides the arrows.
 */
package com.bellatro.texasmatefree;

import android.view.View;
import android.view.animation.Animation;

final class AnimationVisibilityListener implements Animation.AnimationListener {

	@Override
	public final void onAnimationEnd(Animation animation) {}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {
		// The arrows appear as the animation starts.
		Main.arrowLayout.setVisibility(View.VISIBLE);
	}

}
