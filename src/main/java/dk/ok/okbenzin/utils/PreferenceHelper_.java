/*
 * Creates and hands out a single PreferenceHelper, wiring its store on first use.
 */
package dk.ok.okbenzin.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreferenceHelper_
    extends PreferenceHelper
{

    private Context context_;
    private static PreferenceHelper_ instance_;

    private PreferenceHelper_(Context context) {
        context_ = context;
    }

    public static PreferenceHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored, so the preferences file name comes from the
            // application class; init_ then creates the store that every PreferenceHelper method
            // reads.
            instance_ = new PreferenceHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        _preferences = new Preferences_(context_);
    }

}
