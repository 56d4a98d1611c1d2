/*
 * Builds a lookup table from PanelType ordinals to small case labels, so a switch can branch on
 * the label instead of on the enum directly.
 */
package dk.brarono.profile.user.homecharger;

public abstract class PanelTypeMapping {
    public static final int[] $SwitchMap$dk$shape$profile$user$homecharger$PanelType;

    static {
        // Sized to the enum so every ordinal has a slot; unlisted constants keep 0, which reaches
        // the switch's default branch.
        int[] is = new int[PanelType.values().length];
        try {
            // Labels start at 1: Empty gets 1, MarketingOnly 2 and Carousel 3; if a constant is
            // missing at run time the error is swallowed and its slot stays 0.
            is[PanelType.Empty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PanelType.MarketingOnly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PanelType.Carousel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$profile$user$homecharger$PanelType = is;
    }
}
