/*
 * Creates PushPermissionComponent objects from four providers: the permission dialog, the messages
 * permission component, an activity ledger component and the permission cache. create keeps the
 * providers. get resolves each one per call, casts it and forwards the four values to the
 * constructor through newInstance, in that order.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;

import torsaria.flowcomponents.ActivityLedgerComponentInterface;

public final class PushPermissionComponent_Factory implements e_2 {

    /**
     * Cast to the concrete PushPermissionDialogComponent class, whereas the other three providers
     * are cast to interface types.
     */
    private final e_2 pushPermissionDialogComponentProvider;

    private final e_2 messagesPermissionComponentProvider;

    private final e_2 activityLedgerComponentProvider;

    /**
     * Its value is cast to PushPermissionCacheComponentInterface and passed as the last
     * constructor argument.
     */
    private final e_2 pushPermissionCacheComponentProvider;

    private PushPermissionComponent_Factory(
            e_2 pushPermissionDialogComponentProvider,
            e_2 messagesPermissionComponentProvider,
            e_2 activityLedgerComponentProvider,
            e_2 pushPermissionCacheComponentProvider
    ) {
        this.pushPermissionDialogComponentProvider = pushPermissionDialogComponentProvider;
        this.messagesPermissionComponentProvider = messagesPermissionComponentProvider;
        this.activityLedgerComponentProvider = activityLedgerComponentProvider;
        this.pushPermissionCacheComponentProvider = pushPermissionCacheComponentProvider;
    }

    @Override
    public PushPermissionComponent get() {
        // Each call queries all four providers again, so unless a provider caches, two
        // PushPermissionComponent instances get separate dialog and cache objects.
        return newInstance(
                (PushPermissionDialogComponent) pushPermissionDialogComponentProvider.get(),
                (MessagesPermissionComponentInterface) messagesPermissionComponentProvider.get(),
                (ActivityLedgerComponentInterface) activityLedgerComponentProvider.get(),
                (PushPermissionCacheComponentInterface) pushPermissionCacheComponentProvider.get()
        );
    }

    public static PushPermissionComponent_Factory create(e_2 pushPermissionDialogComponentProvider, e_2 messagesPermissionComponentProvider, e_2 activityLedgerComponentProvider, e_2 pushPermissionCacheComponentProvider) {
        return new PushPermissionComponent_Factory(pushPermissionDialogComponentProvider, messagesPermissionComponentProvider, activityLedgerComponentProvider, pushPermissionCacheComponentProvider);
    }

    /**
     * Direct construction path for callers that already hold the four dependencies; no checks are
     * made on them.
     */
    public static PushPermissionComponent newInstance(PushPermissionDialogComponent pushPermissionDialogComponent, MessagesPermissionComponentInterface messagesPermissionComponent, ActivityLedgerComponentInterface activityLedgerComponent, PushPermissionCacheComponentInterface pushPermissionCacheComponent) {
        return new PushPermissionComponent(pushPermissionDialogComponent, messagesPermissionComponent, activityLedgerComponent, pushPermissionCacheComponent);
    }
}
