/*
 * Runnable that carries a module and one visibility flag, and when run passes that flag to each of
 * the module's interstitial providers in list order.
 */
package app.market;

import clc.ads.interstitial.AdProvider;

class BannerVisibleTask implements Runnable {

    final MarketModule module;
    private final Boolean visible;

    BannerVisibleTask(MarketModule module, Boolean visible) {
        this.module = module;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Applies the same visibility to every provider on the UI thread, as posted by
        // setBannerVisible.
        for(AdProvider m: module.interstitials) {
            m.setVisible(visible);
        }
    }
}
