/*
 * Immutable bundle of 24 float measurements and one boolean, covering x-axis paddings, height and
 * pill size, vertical area paddings and heights, axis and area offsets from top and bottom, block
 * width and padding, an empty-slot flag with its start, a gridline end and a tooltip padding. The
 * constructor sets every field once. equals, hashCode and toString each walk the fields in
 * constructor order, which is not the declaration order. A new field therefore has to be added to
 * the constructor and to all three methods.
 */
package app.chart.draw;

import androidx.camera.camera2.internal.r0_2;

import app.chargers.ChargerUtils;

public final class ChartAlignmentValues {
    public final float blockPadding;
    public final float blockWidth;
    public final float chartDataXPillOffset;
    public final float emptySlotStart;
    public final float negativeAreaHeight;
    public final float negativeOffsetFromBottom;
    public final float negativeOffsetFromTop;
    public final float positiveAreaHeight;
    public final float positiveOffsetFromBottom;
    public final float positiveOffsetFromTop;
    public final float priceTooltipPadding;
    public final float areaPaddingVertical;
    public final float averageGridlineEnd;
    public final float availableHeight;
    public final float areaPaddingVerticalBottom;
    public final float areaPaddingVerticalTop;
    public final float xAxisHeight;
    public final float xAxisPadding;
    public final float xAxisPaddingBottom;
    public final float xAxisPaddingTop;
    public final float xAxisPillHeight;
    public final float xAxisPillWidth;
    public final float xAxisOffsetFromBottom;
    public final float xAxisOffsetFromTop;
    public final boolean hasEmptySlot;

    public ChartAlignmentValues(
            float xAxisPadding,
            float xAxisPaddingTop,
            float xAxisPaddingBottom,
            float xAxisHeight,
            float xAxisPillWidth,
            float xAxisPillHeight,
            float chartDataXPillOffset,
            float areaPaddingVertical,
            float areaPaddingVerticalBottom,
            float areaPaddingVerticalTop,
            float availableHeight,
            float positiveAreaHeight,
            float negativeAreaHeight,
            float xAxisOffsetFromTop,
            float xAxisOffsetFromBottom,
            float blockWidth,
            float blockPadding,
            boolean hasEmptySlot,
            float emptySlotStart,
            float positiveOffsetFromTop,
            float positiveOffsetFromBottom,
            float negativeOffsetFromTop,
            float negativeOffsetFromBottom,
            float averageGridlineEnd,
            float priceTooltipPadding) {

        // The assignments follow the parameter order, not the field order. Callers pass 24
        // adjacent floats by position, so two swapped values would compile silently and only show
        // up as wrong measurements.
        this.xAxisPadding = xAxisPadding;
        this.xAxisPaddingTop = xAxisPaddingTop;
        this.xAxisPaddingBottom = xAxisPaddingBottom;
        this.xAxisHeight = xAxisHeight;
        this.xAxisPillWidth = xAxisPillWidth;
        this.xAxisPillHeight = xAxisPillHeight;
        this.chartDataXPillOffset = chartDataXPillOffset;
        this.areaPaddingVertical = areaPaddingVertical;
        this.areaPaddingVerticalBottom = areaPaddingVerticalBottom;
        this.areaPaddingVerticalTop = areaPaddingVerticalTop;
        this.availableHeight = availableHeight;
        this.positiveAreaHeight = positiveAreaHeight;
        this.negativeAreaHeight = negativeAreaHeight;
        this.xAxisOffsetFromTop = xAxisOffsetFromTop;
        this.xAxisOffsetFromBottom = xAxisOffsetFromBottom;
        this.blockWidth = blockWidth;
        this.blockPadding = blockPadding;
        this.hasEmptySlot = hasEmptySlot;
        this.emptySlotStart = emptySlotStart;
        this.positiveOffsetFromTop = positiveOffsetFromTop;
        this.positiveOffsetFromBottom = positiveOffsetFromBottom;
        this.negativeOffsetFromTop = negativeOffsetFromTop;
        this.negativeOffsetFromBottom = negativeOffsetFromBottom;
        this.averageGridlineEnd = averageGridlineEnd;
        this.priceTooltipPadding = priceTooltipPadding;
    }

    /** Where the chart's data starts on x: the pill's offset inside the first block. */
    public float getStartX() {
        return chartDataXPillOffset;
    }

    @Override
    public boolean equals(Object other) {
        // After the identity shortcut, the instanceof test makes both null and any other type
        // unequal.
        if (this == other) return true;
        if (!(other instanceof ChartAlignmentValues)) return false;

        ChartAlignmentValues that = (ChartAlignmentValues) other;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode's bit-pattern hashing; for example,
        // two instances that differ only in xAxisPadding being 0.0f and -0.0f are unequal.
        if (Float.compare(this.xAxisPadding, that.xAxisPadding) != 0) return false;
        if (Float.compare(this.xAxisPaddingTop, that.xAxisPaddingTop) != 0) return false;
        if (Float.compare(this.xAxisPaddingBottom, that.xAxisPaddingBottom) != 0) return false;
        if (Float.compare(this.xAxisHeight, that.xAxisHeight) != 0) return false;
        if (Float.compare(this.xAxisPillWidth, that.xAxisPillWidth) != 0) return false;
        if (Float.compare(this.xAxisPillHeight, that.xAxisPillHeight) != 0) return false;
        if (Float.compare(this.chartDataXPillOffset, that.chartDataXPillOffset) != 0) return false;
        if (Float.compare(this.areaPaddingVertical, that.areaPaddingVertical) != 0) return false;
        if (Float.compare(this.areaPaddingVerticalBottom, that.areaPaddingVerticalBottom) != 0) return false;
        if (Float.compare(this.areaPaddingVerticalTop, that.areaPaddingVerticalTop) != 0) return false;
        if (Float.compare(this.availableHeight, that.availableHeight) != 0) return false;
        if (Float.compare(this.positiveAreaHeight, that.positiveAreaHeight) != 0) return false;
        if (Float.compare(this.negativeAreaHeight, that.negativeAreaHeight) != 0) return false;
        if (Float.compare(this.xAxisOffsetFromTop, that.xAxisOffsetFromTop) != 0) return false;
        if (Float.compare(this.xAxisOffsetFromBottom, that.xAxisOffsetFromBottom) != 0) return false;
        if (Float.compare(this.blockWidth, that.blockWidth) != 0) return false;
        if (Float.compare(this.blockPadding, that.blockPadding) != 0) return false;
        // The single boolean is compared directly, at the position it holds in the constructor.
        if (this.hasEmptySlot != that.hasEmptySlot) return false;
        if (Float.compare(this.emptySlotStart, that.emptySlotStart) != 0) return false;
        if (Float.compare(this.positiveOffsetFromTop, that.positiveOffsetFromTop) != 0) return false;
        if (Float.compare(this.positiveOffsetFromBottom, that.positiveOffsetFromBottom) != 0) return false;
        if (Float.compare(this.negativeOffsetFromTop, that.negativeOffsetFromTop) != 0) return false;
        if (Float.compare(this.negativeOffsetFromBottom, that.negativeOffsetFromBottom) != 0) return false;
        if (Float.compare(this.averageGridlineEnd, that.averageGridlineEnd) != 0) return false;
        // The last comparison is returned as is, so the result is true only when all 25 fields
        // match.
        return Float.compare(this.priceTooltipPadding, that.priceTooltipPadding) == 0;
    }

    @Override
    public int hashCode() {
        // Starts from xAxisPadding's hash times 31. Each later field is then passed to the helper
        // in constructor order, together with the running result and 31. The fields are the same
        // ones equals compares, so instances that are equal hash the same.
        int result = Float.hashCode(this.xAxisPadding) * 31;
        result = r0_2.b(this.xAxisPaddingTop, result, 31);
        result = r0_2.b(this.xAxisPaddingBottom, result, 31);
        result = r0_2.b(this.xAxisHeight, result, 31);
        result = r0_2.b(this.xAxisPillWidth, result, 31);
        result = r0_2.b(this.xAxisPillHeight, result, 31);
        result = r0_2.b(this.chartDataXPillOffset, result, 31);
        result = r0_2.b(this.areaPaddingVertical, result, 31);
        result = r0_2.b(this.areaPaddingVerticalBottom, result, 31);
        result = r0_2.b(this.areaPaddingVerticalTop, result, 31);
        result = r0_2.b(this.availableHeight, result, 31);
        result = r0_2.b(this.positiveAreaHeight, result, 31);
        result = r0_2.b(this.negativeAreaHeight, result, 31);
        result = r0_2.b(this.xAxisOffsetFromTop, result, 31);
        result = r0_2.b(this.xAxisOffsetFromBottom, result, 31);
        result = r0_2.b(this.blockWidth, result, 31);
        // hasEmptySlot goes in right after blockPadding through a second helper that takes the
        // boolean, again with 31.
        result = androidx.compose.animation.c_2.h(r0_2.b(this.blockPadding, result, 31), 31, this.hasEmptySlot);
        result = r0_2.b(this.emptySlotStart, result, 31);
        result = r0_2.b(this.positiveOffsetFromTop, result, 31);
        result = r0_2.b(this.positiveOffsetFromBottom, result, 31);
        result = r0_2.b(this.negativeOffsetFromTop, result, 31);
        result = r0_2.b(this.negativeOffsetFromBottom, result, 31);
        result = r0_2.b(this.averageGridlineEnd, result, 31);
        // The last field's hash is added to the running result without a further multiply.
        // Reordering these lines changes every hash value but not which instances are equal.
        return Float.hashCode(this.priceTooltipPadding) + result;
    }

    @Override
    public String toString() {
        // Log output carries the label RennoFenPriceChartAlignmentValues, so search logs for that
        // string.
        StringBuilder builder = new StringBuilder("RennoFenPriceChartAlignmentValues(xAxisPadding=");
        // The output lists every field as name=value in constructor order, for example
        // "(xAxisPadding=4.0, xAxisPaddingTop=2.0, ..." since StringBuilder prints floats with a
        // decimal part.
        builder.append(this.xAxisPadding);
        builder.append(", xAxisPaddingTop=");
        builder.append(this.xAxisPaddingTop);
        builder.append(", xAxisPaddingBottom=");
        // Each appendFloats call receives a value, the next field's label, that field's value and
        // then the label after it. The chain resumes where the previous trailing label stopped, so
        // every label must sit next to the value that follows it.
        ChargerUtils.appendFloats(builder, this.xAxisPaddingBottom, ", xAxisHeight=", this.xAxisHeight, ", xAxisPillWidth=");
        ChargerUtils.appendFloats(builder, this.xAxisPillWidth, ", xAxisPillHeight=", this.xAxisPillHeight, ", chartDataXPillOffset=");
        ChargerUtils.appendFloats(builder, this.chartDataXPillOffset, ", areaPaddingVertical=", this.areaPaddingVertical, ", areaPaddingVerticalBottom=");
        ChargerUtils.appendFloats(builder, this.areaPaddingVerticalBottom, ", areaPaddingVerticalTop=", this.areaPaddingVerticalTop, ", availableHeight=");
        ChargerUtils.appendFloats(builder, this.availableHeight, ", positiveAreaHeight=", this.positiveAreaHeight, ", negativeAreaHeight=");
        ChargerUtils.appendFloats(builder, this.negativeAreaHeight, ", xAxisOffsetFromTop=", this.xAxisOffsetFromTop, ", xAxisOffsetFromBottom=");
        ChargerUtils.appendFloats(builder, this.xAxisOffsetFromBottom, ", blockWidth=", this.blockWidth, ", blockPadding=");
        // The boolean breaks the two-float pattern, so blockPadding, hasEmptySlot and their labels
        // are appended directly before the pattern resumes at emptySlotStart.
        builder.append(this.blockPadding);
        builder.append(", hasEmptySlot=");
        builder.append(this.hasEmptySlot);
        builder.append(", emptySlotStart=");
        ChargerUtils.appendFloats(builder, this.emptySlotStart, ", positiveOffsetFromTop=", this.positiveOffsetFromTop, ", positiveOffsetFromBottom=");
        ChargerUtils.appendFloats(builder, this.positiveOffsetFromBottom, ", negativeOffsetFromTop=", this.negativeOffsetFromTop, ", negativeOffsetFromBottom=");
        ChargerUtils.appendFloats(builder, this.negativeOffsetFromBottom, ", averageGridlineEnd=", this.averageGridlineEnd, ", priceTooltipPadding=");
        // The helper receives the builder, the closing parenthesis and the last field, and its
        // result is the returned string.
        return r0_2.q(builder, ")", this.priceTooltipPadding);
    }
}
