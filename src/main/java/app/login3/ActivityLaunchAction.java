/*
 * Deferred call that captures an activity, request code, component, navigation callback and
 * bundle, and on invoke hands them in the same order to
 * CustomTabsNavigationCallback.handleNavigationEvent.
 */
package app.login3;

import android.os.Bundle;

import dk.brarono.sharedapplication.ui.activities.BaseActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityLaunchAction implements Function0 {
    public final BaseActivity activity;
    public final int requestCode;
    public final MitIdComponent component;
    public final CustomTabsNavigationCallback callback;
    /**
     * The bundle is forwarded unchanged, with no check or copy here.
     */
    public final Bundle bundle;

    public ActivityLaunchAction(BaseActivity activity, int requestCode, MitIdComponent component, CustomTabsNavigationCallback callback, Bundle bundle) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.component = component;
        this.callback = callback;
        this.bundle = bundle;
    }

    /**
     * Fields are final, so every invoke repeats the same call with the same arguments; it returns
     * Unit because the work is the side effect.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseActivity baseActivity = this.activity;
        MitIdComponent mitIdComponent = this.component;
        CustomTabsNavigationCallback customTabsNavigationCallback = this.callback;
        Bundle bundle = this.bundle;
        int requestCode = this.requestCode;
        CustomTabsNavigationCallback.handleNavigationEvent(baseActivity, requestCode, mitIdComponent, customTabsNavigationCallback, bundle);
        return kotlin.Unit.INSTANCE;
    }
}
