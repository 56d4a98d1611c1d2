/*
 * Turns the completion of a Google Play services Task into a call to one of two static
 * PushTokenComponent handlers, chosen by kind.
 */
package dk.brarono.okbilistkit.components.models.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PushTokenCompletionListener implements OnCompleteListener {
    // Selects which completion handler is invoked.
    public final int kind;
    /**
     * Either a PushTokenComponent or a String, depending on kind; the matching cast happens in
     * onComplete.
     */
    public final Object target;

    public PushTokenCompletionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 routes to onInstanceIdResult. Every other kind, for example 1, goes to
        // onTopicSubscribed with target cast to String. A target of the wrong type raises
        // ClassCastException.
        switch (i) {
            case 0:
                PushTokenComponent.onInstanceIdResult((PushTokenComponent) obj, task);
                return;
            default:
                PushTokenComponent.onTopicSubscribed((String) obj, task);
                return;
        }
    }
}
