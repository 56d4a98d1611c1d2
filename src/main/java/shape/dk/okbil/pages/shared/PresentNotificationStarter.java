/*
 * Runnable that calls PresentNotificationComponent.launchConsumerOnboarding() each time it runs.
 */
package shape.dk.okbil.pages.shared;

public final class PresentNotificationStarter implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        PresentNotificationComponent.launchConsumerOnboarding();
    }
}
