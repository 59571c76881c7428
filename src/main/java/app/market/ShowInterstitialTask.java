/*
 * Runnable that picks which of the module's interstitial providers shows for one Lua request, and
 * answers that request's token.
 */
package app.market;

import app.sdk.AppController;

class ShowInterstitialTask implements Runnable {

    final MarketModule module;
    private final int token;

    ShowInterstitialTask(MarketModule module, int token) {
        this.module = module;
        this.token = token;
    }

    @Override
    public void run() {
        // Only the first ready provider is shown. Every other provider, ready or not, gets
        // reloadIfFailed. Lua gets exactly one reply.
        boolean available = false;
        for (int i=0; i<module.interstitials.size(); i++){
            // Example: with providers not ready, ready, ready, the first reloads, the second shows
            // and answers 1, and the third reloads because available is already true.
            if(module.interstitials.get(i).isReady() && available == false) {
                module.interstitials.get(i).show(token);
                AppController.getLuaProxy().callLua(token, "1");
                available = true;
            }else
                module.interstitials.get(i).reloadIfFailed();
        }
        if(!available)
            AppController.getLuaProxy().callLua(token, "0");
    }
}
