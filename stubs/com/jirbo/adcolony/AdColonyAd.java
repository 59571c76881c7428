/* Stand-in for an AdColony ad (stubs/, not the real SDK): records whether it was shown; this stand-in never skips or cancels. */
package com.jirbo.adcolony;

public class AdColonyAd {
	boolean shown;

	public boolean shown() {
		return shown;
	}

	public boolean skipped() {
		return false;
	}

	public boolean canceled() {
		return false;
	}
}
