/*
 * Filled once when the class initialises; a switch reads the slot at a status's ordinal and gets 1
 * for Granted, 2 for Disabled and 0 for any other status.
 */
package app.messages.compose;

import dk.brarono.okbilistkit.components.models.push.notification_permission.PushNotificationStatus;

// Maps push notification status ordinals to switch case indices.
public abstract class PushNotificationStatusMapping {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$components$models$push$notification_permission$PushNotificationStatus;

    static {
        int[] mapping = new int[PushNotificationStatus.values().length];
        // Each lookup is wrapped so a constant missing at run time leaves its slot 0 instead of
        // failing initialisation.
        try {
            mapping[PushNotificationStatus.Granted.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PushNotificationStatus.Disabled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okbilistkit$components$models$push$notification_permission$PushNotificationStatus = mapping;
    }
}
