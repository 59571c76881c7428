/* Stand-in for the Audience Network's ad view (stubs/, not the real SDK): a container view that shows no ad;
   destroy() destroys it, dropping its child views. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public void destroy() {
		removeAllViews();
	}
}
