package app.market;

import app.sdk.AppController;
import clc.ads.interstitial.AdProvider;

class AvailabilityCheckTask implements Runnable {

    final MarketModule module;
    private final int token;

    AvailabilityCheckTask(MarketModule module, int token) {
        this.module = module;
        this.token = token;
    }

    @Override
    public void run() {
        // Only the first ready provider is shown. Every other provider, ready or not, gets
        // reloadIfFailed. Lua gets exactly one reply.
        boolean available = false;
        for (int i=0; i<module.modules.size(); i++){
            if(((AdProvider)module.modules.get(i)).isReady() && available == false) {
                ((AdProvider)module.modules.get(i)).show(token);
                AppController.getLuaProxy().callLua(token, "1");
                available = true;
            }else
                ((AdProvider)module.modules.get(i)).reloadIfFailed();
        }
        if(!available)
            AppController.getLuaProxy().callLua(token, "0");
    }
}
