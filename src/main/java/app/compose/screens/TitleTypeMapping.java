/*
 * Builds a table indexed by TitleType ordinal: EDIT maps to 1, UNSUBSCRIBE to 2, and others stay
 * 0. A missing constant raises NoSuchFieldError, which is caught, so its slot stays 0.
 */
package app.compose.screens;

import dk.brarono.profile.user.okservices.service_detail_page.TitleType;

// switch table for TitleType
public abstract class TitleTypeMapping {
    public static final int[] $SwitchMap$dk$shape$profile$user$okservices$service_detail_page$TitleType;

    static {
        int[] ordinals = new int[TitleType.values().length];
        try {
            ordinals[TitleType.EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TitleType.UNSUBSCRIBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$profile$user$okservices$service_detail_page$TitleType = ordinals;
    }
}
