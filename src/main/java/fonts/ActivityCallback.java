/*
 * Callback interface whose single method receives a BaseActivity to act on.
 */
package fonts;

import dk.brarono.sharedapplication.ui.activities.BaseActivity;

public interface ActivityCallback {
    void onActivity(BaseActivity activity);
}
