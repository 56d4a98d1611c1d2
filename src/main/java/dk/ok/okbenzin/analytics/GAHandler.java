/*
 * Builds a Measurement Protocol parameter map for each hit and sends it through the application's
 * tracker, which each method fetches anew on every call. onScreenChange both stores the screen
 * name on the tracker and sends a screenview hit, so later events and timings are reported under
 * that screen. The two onEvent forms differ only in whether a label key is added.
 */
package dk.ok.okbenzin.analytics;

import com.google.android.gms.analytics.Tracker;

import dk.ok.okbenzin.CustomApplication;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;

/**
 * Sends screen views, events and timings to the app's analytics tracker
 * (CustomApplication.getTracker), as Measurement Protocol hits.
 */
@EBean(scope = EBean.Scope.Singleton)
public class GAHandler {

    @App protected CustomApplication _application;

    public void onScreenChange(String screenName) {
        Tracker tracker = _application.getTracker();
        tracker.setScreenName(screenName);
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        tracker.send(hit);
    }

    public void onEvent(String category, String action) {
        onEvent(category, action, null);
    }

    public void onEvent(String category, String action, String label) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        // A null label leaves the &el key out, which is what onEvent(category, action) produces;
        // an empty string would still be sent.
        if (label != null) {
            hit.put("&el", label);
        }
        _application.getTracker().send(hit);
    }

    /**
     * A user timing: how long (ms) the named operation of the category took.
     */
    public void timing(String category, long timeInMilliseconds, String name) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "timing");
        hit.put("&utc", category);
        hit.put("&utv", name);
        // The time travels as a decimal string: timing("load", 1532, "stations") sends &utc=load,
        // &utv=stations and &utt=1532.
        hit.put("&utt", String.valueOf(timeInMilliseconds));
        _application.getTracker().send(hit);
    }
}
