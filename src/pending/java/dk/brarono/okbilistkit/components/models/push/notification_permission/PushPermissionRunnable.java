/*
 * Carries one of two deferred tasks, selected by kind according to which constructor was used. The
 * constructor taking a PushPermissionComponent sets kind 0, and run then calls
 * acquirePermissionDelayed with the stored time, component and variant. The constructor taking p
 * sets kind 1, and run then performs the dispatch steps in the default branch.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission;

import app.dispatch5.z;

import d5.e_2;

import app.events.c0;

import e5.p;

public final class PushPermissionRunnable implements Runnable {
    // Selects which task is run: 0 for the delayed permission request, otherwise the event dispatch.
    public final int kind;
    public final long time;
    public final Object target;
    public final Object argument;

    /**
     * Kind 1: target holds the p owner, argument the object passed with it and time the given
     * long.
     */
    public PushPermissionRunnable(p owner, Object obj, long j) {
        this.kind = 1;
        this.target = owner;
        this.argument = obj;
        this.time = j;
    }

    public PushPermissionRunnable(long j, PushPermissionComponent pushPermissionComponent, PushPermissionVariant pushPermissionVariant) {
        this.kind = 0;
        this.time = j;
        this.target = pushPermissionComponent;
        this.argument = pushPermissionVariant;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        long j = this.time;
        Object obj2 = this.argument;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Passes time first, matching the parameter order of acquirePermissionDelayed.
                PushPermissionComponent.acquirePermissionDelayed(j, (PushPermissionComponent) obj, (PushPermissionVariant) obj2);
                return;
            default:
                z owner = ((p) obj).b;
                int ignored = c0.a;
                c5.c0 source = owner.a;
                e_2 dispatcher = source.s;
                d5.a_2 event = dispatcher.p();
                // The event obtained from p is passed to q together with code 26 and a new object
                // built from that event, the stored argument and the time.
                dispatcher.q(event, 26, new androidx.lifecycle.viewmodel.compose.b_2(event, obj2, j));
                // This is a reference comparison, so the extra call with code 26 on source.m
                // happens only when source.j0 is the very object stored as argument, not merely an
                // equal one.
                if (source.j0 == obj2) {
                    source.m.e(26, new androidx.glance.session.a_2(5));
                }
                return;
        }
    }
}
