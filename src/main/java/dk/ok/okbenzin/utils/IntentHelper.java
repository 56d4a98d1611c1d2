package dk.ok.okbenzin.utils;

import android.content.Intent;
import android.net.Uri;

import dk.ok.okbenzin.entities.Station;

/**
 * Intents that hand the user over to other apps: directions to a station, the dialer and the
 * browser.
 */
public class IntentHelper {

    private static IntentHelper _instance;

    public static IntentHelper getInstance() {
        if (_instance == null) {
            _instance = new IntentHelper();
        }
        return _instance;
    }

    /** Directions to the station's coordinates in a maps app. */
    public Intent getDirectionsIntent(Station station) {
        Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + station.getLatitude() + "," + station.getLongitude());
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /** The dialer with the number filled in; the user places the call. */
    public Intent getPhoneIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.replace(" ", "")));
    }

    public Intent openUrlInBrowser(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
