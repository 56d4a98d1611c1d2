package app.chart.ui;

import dk.brarono.chartskit.data.ChartType;

public abstract class ChartTypeMapping {
    public static final int[] $SwitchMap$dk$shape$chartskit$data$ChartType;

    static {
        int[] is = new int[ChartType.values().length];
        try {
            is[ChartType.BAR_ROUND_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChartType.BAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChartType.LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ChartType.EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$chartskit$data$ChartType = is;
    }
}
