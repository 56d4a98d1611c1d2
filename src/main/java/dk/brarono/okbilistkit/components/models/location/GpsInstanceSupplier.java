/*
 * Returns the Android LocationManager, looked up from the application context on each invoke(), as
 * an untyped function result.
 */
package dk.brarono.okbilistkit.components.models.location;

import android.content.Context;
import android.location.LocationManager;

import app.bindings.AppContext;

import kotlin.jvm.functions.Function0;

public final class GpsInstanceSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
