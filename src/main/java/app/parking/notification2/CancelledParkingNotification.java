/*
 * Shows the cancelled large layout with the tinted logo icon and holds a single action callback.
 * Once built, only the view-details button is bound to click handling. Incoming intents are
 * wrapped with this notification in a suspend lambda and forwarded to the parking sessions
 * component.
 */
package app.parking.notification2;

import android.content.Intent;

import callbacks.ActionCallback;

import dk.ok.android.obrono.R;

import app.factory2.ComponentFactory;

import kotlin.jvm.functions.Function0;

import app.compose.lambdas.SwitchingSuspendLambda;

import shape.dk.okbil.extendparkingnotification.ParkingNotificationService;

public final class CancelledParkingNotification extends BaseParkingNotification {
    public final int iconRes;
    public final int iconColor;
    public Function0 firstAction;

    public CancelledParkingNotification(ParkingNotificationService service, int notificationId) {
        super(service, R.layout.notification_parking_cancelled_large);
        iconRes = R.drawable.ic_logo_notification;
        // The colour is looked up once from the service's resources and reused by getColor2.
        iconColor = service.getResources().getColor(R.color.parking_notification_icon_color);
        firstAction = new ActionCallback(8);
        setNotificationId(notificationId);
    }

    @Override
    public final int getColor2() {
        return iconColor;
    }

    @Override
    public final int getSmallIcon() {
        return iconRes;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Delegates all intent handling to the parking sessions component, passing this
        // notification along with the intent.
        ComponentFactory.INSTANCE.getParkingSessions().parkingSessions().onMainResult(
                new SwitchingSuspendLambda(intent, this, null, 13));
    }

    @Override
    public final void onNotificationBuilt() {
        bindClickListener(R.id.viewDetailsButton);
    }
}
