package dk.ok.okbenzin.analytics;

import android.content.Context;

import dk.ok.okbenzin.CustomApplication_;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Singleton subclass that injects the application into GAHandler on first use.
 */
public final class GAHandler_
    extends GAHandler
{

    private Context context_;
    private static GAHandler_ instance_;

    private GAHandler_(Context context) {
        context_ = context;
    }

    public static GAHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context, so the instance never holds on to an activity.
            instance_ = new GAHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        _application = CustomApplication_.getInstance();
    }

}
