/*
 * Binds a one-argument callback to an access group so it can be fired with no arguments. Variant 0
 * passes the whole group, and any other variant passes the group's identifier.
 */
package access_groups;

import accessgroup.EVAccessGroupUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallback implements Function0 {

    public final int variant;

    public final Function1 callback;

    public final EVAccessGroupUI accessGroup;

    /**
     * The constructor takes the variant last, after the callback and the group.
     */
    public ValueCallback(Function1 callback, EVAccessGroupUI accessGroup, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.accessGroup = accessGroup;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.accessGroup);
                return Unit.INSTANCE;
            default:
                // The identifier is read when invoked, not when constructed.
                String identifier = this.accessGroup.getAccessGroupIdentifier();
                this.callback.invoke(identifier);
                return Unit.INSTANCE;
        }
    }
}
