/*
 * Base for the app's modules: every lifecycle hook is a no-op, so a module overrides only the
 * hooks it needs.
 */
package app.sdk;

import android.content.Intent;

/**
 * Empty lifecycle hooks for the modules. An activity result goes to handleActivityResult, which
 * does not consume it unless a module overrides one of the two.
 */
public abstract class BaseModule implements ActivityListener {
    public void onCreate() {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}

    public boolean onActivityResult(int requestCode, int responseCode, Intent data) {
        return handleActivityResult(requestCode, responseCode, data);
    }

    /**
     * Modules override this, or onActivityResult itself, to claim a result; returning true marks
     * it handled, and the default false leaves it to the other modules.
     */
    public boolean handleActivityResult(int requestCode, int responseCode, Intent data) {
        return false;
    }

    // Ad providers' own resume, pause and destroy, called by MarketModule.
    public void resume() {}
    public void pause() {}
    public void destroy() {}
}
