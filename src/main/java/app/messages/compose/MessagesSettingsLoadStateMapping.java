/*
 * Filled once when the class initialises; a switch reads the slot at a state's ordinal and gets 1
 * for Loading, 2 for Content and 3 for Error.
 */
package app.messages.compose;

import dk.brarono.profile.messages.MessagesSettingsLoadState;

// Maps load state ordinals to switch case indices.
public abstract class MessagesSettingsLoadStateMapping {
    public static final int[] $SwitchMap$dk$shape$profile$messages$MessagesSettingsLoadState;

    static {
        int[] mapping = new int[MessagesSettingsLoadState.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed so that slot
        // stays 0 and the others still fill.
        try {
            mapping[MessagesSettingsLoadState.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessagesSettingsLoadState.Content.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessagesSettingsLoadState.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$profile$messages$MessagesSettingsLoadState = mapping;
    }
}
