/* Stand-in for AdMob's banner view (stubs/, not the real SDK): a plain ViewGroup; no ad service here, so resume/pause/destroy have nothing to do. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lacks AdMob's loadAd and setAdSize, and it never shows an ad.
 */
public class AdView extends ViewGroup {
	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, r - l, b - t);
		}
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
