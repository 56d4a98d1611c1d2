package dk.brarono.okbilistkit.components.models.push;

import w8.e_2;
import w8.j;

public final class PushTokenCompletionListener implements e_2 {
    // Selects which completion handler is invoked.
    public final int kind;
    public final Object target;

    public PushTokenCompletionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // w8.e_2
    public final void onComplete(j task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PushTokenComponent$getSecondaryFirebaseToken$1.onInstanceIdResult((PushTokenComponent) obj, task);
                return;
            default:
                PushTokenComponent.onTopicSubscribed((String) obj, task);
                return;
        }
    }
}
