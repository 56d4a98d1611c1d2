/*
 * Function0 that returns the toString text of the ChartAlignmentValues it holds. Every branch
 * calls the same toString, including any type outside 0 to 6, so the type value does not change
 * the result.
 */
package app.chart.draw;

import kotlin.jvm.functions.Function0;

public final class AlignmentValuesSupplier implements Function0 {
    public final int type;
    public final ChartAlignmentValues alignmentValues;

    public AlignmentValuesSupplier(ChartAlignmentValues alignmentValues, int type) {
        this.type = type;
        this.alignmentValues = alignmentValues;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: return this.alignmentValues.toString();
            case 1: return this.alignmentValues.toString();
            case 2: return this.alignmentValues.toString();
            case 3: return this.alignmentValues.toString();
            case 4: return this.alignmentValues.toString();
            case 5: return this.alignmentValues.toString();
            case 6: return this.alignmentValues.toString();
            default: return this.alignmentValues.toString();
        }
    }
}
