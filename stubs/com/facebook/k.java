/* Stand-in for the Facebook SDK's access-token tracker (stubs/, not the real SDK): between a() (start) and b() (stop)
   the hook a(old, new) is called whenever the current AccessToken changes. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class k {
	private static final List<k> started = new ArrayList<>();

	protected abstract void a(AccessToken oldToken, AccessToken newToken);

	public void a() {
		if (!started.contains(this))
			started.add(this);
	}

	public void b() {
		started.remove(this);
	}

	static void changed(AccessToken oldToken, AccessToken newToken) {
		for (k tracker : new ArrayList<>(started))
			tracker.a(oldToken, newToken);
	}
}
