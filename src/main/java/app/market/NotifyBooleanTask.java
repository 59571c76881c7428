package app.market;

import clc.ads.interstitial.AdProvider;

class NotifyBooleanTask implements Runnable {

    final MarketModule module;
    private final Boolean enabled;

    NotifyBooleanTask(MarketModule module, Boolean enabled) {
        this.module = module;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Applies the same visibility to every provider on the UI thread, as posted by
        // notifyModules.
        for(Object m: module.modules) {
            ((AdProvider)m).setVisible(enabled);
        }
    }
}
