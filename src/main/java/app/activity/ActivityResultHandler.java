/*
 * Shows a demo message when an activity callback fires. The title and message values are fixed at
 * construction and passed unchanged to the informer each time a non-null activity arrives.
 */
package app.activity;

import dk.brarono.sharedapplication.ui.activities.BaseActivity;

import fonts.ActivityCallback;

public final class ActivityResultHandler implements ActivityCallback {
    public final DemoActivationInformer informer;
    public final int titleRes;
    public final int messageRes;

    public ActivityResultHandler(DemoActivationInformer demoActivationInformer, int i, int i2) {
        this.informer = demoActivationInformer;
        this.titleRes = i;
        this.messageRes = i2;
    }

    @Override // fonts.ActivityCallback
    public final void onActivity(BaseActivity baseActivity) {
        // A null activity is ignored, so no message is shown and the informer is not touched.
        if (baseActivity != null) {
            this.informer.showDemoMessage(this.titleRes, this.messageRes);
        }
    }
}
