/*
 * Reports the screen size to Lua as raw pixel width and height followed by density-independent
 * width and height, joined by dashes.
 */
package app.market;

import android.util.DisplayMetrics;

import app.sdk.AppController;

class DisplayInfoTask implements Runnable {

    final MarketModule module;
    private final int token;

    DisplayInfoTask(MarketModule module, int token) {
        this.module = module;
        this.token = token;
    }

    @Override
    public void run() {
        DisplayMetrics dm = module.activity.getResources().getDisplayMetrics();
        int rawHeight = dm.heightPixels;
        int rawWidth = dm.widthPixels;
        // Adding 0.5 before the int cast rounds to nearest: 1080 px at density 3.0 gives 360.5,
        // cast to 360.
        int width = (int)(dm.widthPixels / dm.density + 0.5f);
        int height = (int)(dm.heightPixels / dm.density + 0.5f);
        String msg = String.format("%s-%s-%s-%s", rawWidth, rawHeight, width, height);
        AppController.getLuaProxy().callLua(token, msg);
    }
}
