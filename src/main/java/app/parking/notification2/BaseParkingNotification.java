/*
 * Provides the shared base for parking notifications. It keeps the service that built them and
 * returns that service from getContext as the Context. It fixes the broadcast receiver class and
 * the small layout for every subclass, while each subclass constructor supplies its own large
 * layout.
 */
package app.parking.notification2;

import android.content.Context;

import dk.ok.android.obrono.R;

import notification.BaseNotification;

import shape.dk.okbil.extendparkingnotification.ParkingNotificationIntentBroadcast;
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService;

public abstract class BaseParkingNotification extends BaseNotification {
    public final ParkingNotificationService service;
    public final Class broadcastClass;
    public final int smallLayoutId;
    public final int largeLayoutId;

    public BaseParkingNotification(ParkingNotificationService service, int largeLayoutId) {
        super(service);
        this.service = service;
        broadcastClass = ParkingNotificationIntentBroadcast.class;
        smallLayoutId = R.layout.notification_small;
        this.largeLayoutId = largeLayoutId;
    }

    @Override
    public Context getContext() {
        return service;
    }
}
