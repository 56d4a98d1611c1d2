package locationupdates;

import com.google.android.gms.location.LocationResult;

/** Hears each batch of locations a location request delivers. */
public interface LocationResultListener {
    void onLocationResult(LocationResult result);
}
