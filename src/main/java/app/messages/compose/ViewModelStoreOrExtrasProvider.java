/*
 * Reads one of two view model pieces from the captured messages settings activity on each invoke,
 * so the value comes from the activity at call time.
 */
package app.messages.compose;

import dk.brarono.profile.messages.MessagesSettingsActivity;

import kotlin.jvm.functions.Function0;

// Selector 0 yields the view model store, any other value the default creation extras.
public final class ViewModelStoreOrExtrasProvider implements Function0 {
    public final int selector;
    public final MessagesSettingsActivity activity;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return this.activity.getViewModelStore();
            // Any selector but 0, negatives included, lands here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    public ViewModelStoreOrExtrasProvider(MessagesSettingsActivity messagesSettingsActivity, int i) {
        this.selector = i;
        this.activity = messagesSettingsActivity;
    }
}
