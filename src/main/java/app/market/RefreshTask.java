package app.market;

import clc.ads.interstitial.AdProvider;

class RefreshTask implements Runnable {

    final MarketModule module;

    RefreshTask(MarketModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        // Releases every interstitial provider on the UI thread, as posted by refreshModules.
        for(Object m: module.modules)
            ((AdProvider)m).release();
    }
}
