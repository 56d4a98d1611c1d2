/*
 * Holds a Context and a LocationPermissionTemplateFactory built eagerly from that same context
 * when the helper is created.
 */
package app.evcharging.overview;

import android.content.Context;

import app.permission.auto.LocationPermissionTemplateFactory;

public final class EvChargingTemplateHelper {
    public final Context context;
    public final LocationPermissionTemplateFactory scanner;

    public EvChargingTemplateHelper(Context context) {
        this.context = context;
        this.scanner = new LocationPermissionTemplateFactory(context);
    }
}
