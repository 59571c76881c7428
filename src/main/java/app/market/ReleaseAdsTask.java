/*
 * Runnable that, when run, calls release on every interstitial provider the module holds, in list
 * order.
 */
package app.market;

import clc.ads.interstitial.AdProvider;

class ReleaseAdsTask implements Runnable {

    final MarketModule module;

    ReleaseAdsTask(MarketModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        // Releases every interstitial provider on the UI thread, as posted by releaseAds.
        for(AdProvider m: module.interstitials)
            m.release();
    }
}
