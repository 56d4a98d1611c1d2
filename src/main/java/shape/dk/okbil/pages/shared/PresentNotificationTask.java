/*
 * Runnable that defers one of two PresentNotificationComponent presenters for a notification,
 * passing the stored notification, component and promise on unchanged. The constructor used picks
 * the kind: the notification-first one leads to runPresent, and the component-first one leads to
 * runPresentDialog.
 */
package shape.dk.okbil.pages.shared;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotification;

public final class PresentNotificationTask implements Runnable {
    public final int kind;
    public final LocalNotification notification;
    public final PresentNotificationComponent component;
    public final Promise promise;

    public PresentNotificationTask(LocalNotification notification, PresentNotificationComponent component, Promise promise) {
        kind = 0;
        this.notification = notification;
        this.component = component;
        this.promise = promise;
    }

    /**
     * This takes the same three values as the other constructor. Only the argument order differs,
     * and that alone selects kind 1.
     */
    public PresentNotificationTask(PresentNotificationComponent component, LocalNotification notification, Promise promise) {
        kind = 1;
        this.component = component;
        this.notification = notification;
        this.promise = promise;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PresentNotificationComponent.runPresent(notification, component, promise);
                break;
            // Only the two constructors set kind, so it is 0 or 1, and any non-zero value takes
            // the dialog path.
            default:
                PresentNotificationComponent.runPresentDialog(notification, component, promise);
                break;
        }
    }
}
