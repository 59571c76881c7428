/*
 * Lifecycle callbacks AppController forwards; onActivityResult returns true when it handled the
 * result.
 */
package app.sdk;

import android.content.Intent;

public interface ActivityListener {
    void onCreate();
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    boolean onActivityResult(int requestCode, int responseCode, Intent data);
}
