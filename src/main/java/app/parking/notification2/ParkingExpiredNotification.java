/*
 * Shows the expired large layout with the tinted logo icon and two action callbacks. Before each
 * display, show fills the compact view's title and body from stored preference strings, then
 * defers to the base show. After building, the view-details and action buttons are bound to click
 * handling. Intents are forwarded with this notification to the parking sessions component as a
 * suspend lambda.
 */
package app.parking.notification2;

import android.content.Intent;

import callbacks.ActionCallback;

import dk.ok.android.obrono.R;
import dk.brarono.cachekit.Prefs;

import app.factory2.ComponentFactory;

import kotlin.jvm.functions.Function0;

import app.compose.lambdas.SwitchingSuspendLambda;

import shape.dk.okbil.extendparkingnotification.ParkingNotificationService;

public final class ParkingExpiredNotification extends BaseParkingNotification {
    public final int iconRes;
    public final int iconColor;
    public Function0 firstAction;
    public Function0 secondAction;

    public ParkingExpiredNotification(ParkingNotificationService service, int notificationId) {
        super(service, R.layout.notification_parking_expired_large);
        iconRes = R.drawable.ic_logo_notification;
        iconColor = service.getResources().getColor(R.color.parking_notification_icon_color);
        firstAction = new ActionCallback(15);
        secondAction = new ActionCallback(16);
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
    public final void show() {
        // Reads the preference on every show, so the compact title reflects the value stored at
        // that moment; a missing key gives an empty string.
        getCompactViews().setTextViewText(R.id.smallTitleTextView, Prefs.INSTANCE.getString("richNotificationRestartSmallTextPref", ""));
        // The body id comes from a different resource package than the title id, so both layouts
        // must share that id for the text to appear.
        getCompactViews().setTextViewText(dk.brarono.okbilistkit.R.id.bodyTextView, Prefs.INSTANCE.getString("richNotificationRestartSmallTextBodyPref", ""));
        // Runs only after both texts are set, so the notification that gets shown carries them.
        super.show();
    }

    @Override
    public final void handleIntent(Intent intent) {
        ComponentFactory.INSTANCE.getParkingSessions().parkingSessions().onMainResult(
                new SwitchingSuspendLambda(intent, this, null, 16));
    }

    @Override
    public final void onNotificationBuilt() {
        bindClickListener(R.id.viewDetailsButton);
        bindClickListener(R.id.actionButton);
    }
}
