/*
 * Hands out the captured messages settings activity's default view model provider factory, calling
 * its getter again on every invoke rather than keeping a first result.
 */
package app.messages.compose;

import dk.brarono.profile.messages.MessagesSettingsActivity;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelFactoryProvider implements Function0 {
    public final MessagesSettingsActivity activity;

    public DefaultViewModelFactoryProvider(MessagesSettingsActivity messagesSettingsActivity) {
        this.activity = messagesSettingsActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
