/*
 * Shows the cancel-confirmation large layout with the logo icon tinted in the parking notification
 * colour. The constructor creates three action callbacks and then sets the notification id. Once
 * the notification is built, its cancel, view-details and extend-parking buttons are bound to
 * click handling. Each incoming intent is wrapped, together with this notification, in a suspend
 * lambda and handed to the parking sessions component.
 */
package app.parking.notification2;

import android.content.Intent;

import callbacks.ActionCallback;

import dk.ok.android.obrono.R;

import app.factory2.ComponentFactory;

import kotlin.jvm.functions.Function0;

import app.compose.lambdas.SwitchingSuspendLambda;

import shape.dk.okbil.extendparkingnotification.ParkingNotificationService;

public final class CancelConfirmationNotification extends BaseParkingNotification {
    public final int iconRes;
    public final int iconColor;
    public Function0 firstAction;
    public Function0 secondAction;
    public Function0 thirdAction;

    public CancelConfirmationNotification(ParkingNotificationService service, int notificationId) {
        super(service, R.layout.notification_parking_cancel_confirmation_large);
        iconRes = R.drawable.ic_logo_notification;
        // Resolves the tint once at construction, so getColor2 returns the same value on every
        // call without touching resources again.
        iconColor = service.getResources().getColor(R.color.parking_notification_icon_color);
        firstAction = new ActionCallback(9);
        secondAction = new ActionCallback(10);
        thirdAction = new ActionCallback(11);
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
        // The intent is not handled here; it is passed on with this notification so the parking
        // sessions component runs the handling on its main result.
        ComponentFactory.INSTANCE.getParkingSessions().parkingSessions().onMainResult(
                new SwitchingSuspendLambda(intent, this, null, 14));
    }

    @Override
    public final void onNotificationBuilt() {
        bindClickListener(R.id.cancelActionButton);
        bindClickListener(R.id.cancelViewDetailsButton);
        bindClickListener(R.id.cancelExtendParkingButton);
    }
}
