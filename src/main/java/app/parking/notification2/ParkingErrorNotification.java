/*
 * Shows the parking error large layout with the tinted logo icon and holds three action callbacks.
 * Unlike the first and third, the second is declared final with the ActionCallback type. The
 * constructor sets the notification id after all fields are assigned. After building, it binds the
 * view-details, action and cancel buttons. Intents go to the parking sessions component inside a
 * suspend lambda that also carries this notification.
 */
package app.parking.notification2;

import android.content.Intent;

import callbacks.ActionCallback;

import dk.ok.android.obrono.R;

import app.factory2.ComponentFactory;

import kotlin.jvm.functions.Function0;

import app.compose.lambdas.SwitchingSuspendLambda;

import shape.dk.okbil.extendparkingnotification.ParkingNotificationService;

final public class ParkingErrorNotification extends BaseParkingNotification {
    public final int iconRes;
    public final int iconColor;
    public Function0 firstAction;
    public final ActionCallback secondAction;
    public Function0 thirdAction;

    public ParkingErrorNotification(ParkingNotificationService service, int notificationId) {
        super(service, R.layout.notification_parking_error_large);
        iconRes = R.drawable.ic_logo_notification;
        // Read once here, so later changes to the resource value are not picked up by this
        // instance.
        iconColor = service.getResources().getColor(R.color.parking_notification_icon_color);
        firstAction = new ActionCallback(12);
        secondAction = new ActionCallback(13);
        thirdAction = new ActionCallback(14);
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
        ComponentFactory.INSTANCE.getParkingSessions().parkingSessions().onMainResult(
                new SwitchingSuspendLambda(intent, this, null, 15));
    }

    @Override
    public final void onNotificationBuilt() {
        // The bound ids are the view-details, action and cancel buttons of the error layout.
        bindClickListener(R.id.viewDetailsButton);
        bindClickListener(R.id.actionButton);
        bindClickListener(R.id.cancelButton);
    }
}
