/*
 * Maps each LineType ordinal to a case number: 1 for Numbered, 2 for Paragraph and 0 for any other
 * constant. A constant absent at run time is skipped instead of breaking class loading.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui;

/**
 * Maps {@link LineType} ordinals to switch case indices.
 */
public abstract class LineTypeSwitchMap {
    public static final int[] $SwitchMap$dk$shape$feature$common$station$popover$wash$safetyinfo$ui$LineType;

    static {
        int[] mapping = new int[LineType.values().length];
        try {
            mapping[LineType.Numbered.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LineType.Paragraph.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$feature$common$station$popover$wash$safetyinfo$ui$LineType = mapping;
    }
}
