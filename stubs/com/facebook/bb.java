/* Stand-in for the Facebook SDK's profile tracker (stubs/, not the real SDK): between a() (start) and b() (stop)
   the hook a(old, new) is called whenever the current Profile changes. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class bb {
	private static final List<bb> started = new ArrayList<>();

	protected abstract void a(Profile oldProfile, Profile newProfile);

	public void a() {
		if (!started.contains(this))
			started.add(this);
	}

	public void b() {
		started.remove(this);
	}

	static void changed(Profile oldProfile, Profile newProfile) {
		for (bb tracker : new ArrayList<>(started))
			tracker.a(oldProfile, newProfile);
	}
}
