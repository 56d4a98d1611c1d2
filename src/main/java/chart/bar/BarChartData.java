/*
 * Holds the bar list and chart bounds. equals, hashCode and toString use only bars, bounds, a
 * fixed padBy of 10.0 and startAtZero true. padding and paddingEnd take part in none of them.
 */
package chart.bar;

import androidx.camera.camera2.internal.r0_2;

import androidx.compose.animation.c_2;

import app.chart.ui.ChartBounds;
import app.chart.ui.ChartData;

import java.util.ArrayList;

@SuppressWarnings({"UNUSED_VALUE", "UnnecessaryVariable", "SameParameterValue", "UnnecessaryLocalVariable"})
public final class BarChartData implements ChartData {
	public final ArrayList bars;
	public final ChartBounds bounds;
	public final float padding;
	public final float paddingEnd;

	// Both padding fields copy bounds.verticalMin; with verticalMin 2.5, padding and paddingEnd
	// are both 2.5.
	public BarChartData(ArrayList arrayList, ChartBounds chartBounds) {
		float boundValue = chartBounds.verticalMin;
		this.bars = arrayList;
		this.bounds = chartBounds;
		this.padding = boundValue;
		this.paddingEnd = this.padding;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BarChartData)) {
			return false;
		}
		BarChartData barChartData = (BarChartData) obj;
		// Float.compare on two equal constants is always 0, so two instances are equal exactly
		// when their bars and bounds are equal.
		return this.bars.equals(barChartData.bars) && Float.compare(10.0F, 10.0F) == 0 && this.bounds.equals(barChartData.bounds);
	}

	@Override
	public final int hashCode() {
		// Folds the bars hash, the fixed 10.0 and true through these helpers with factor 31, then
		// adds the bounds hash, which keeps the hash in line with equals.
		int hash = c_2.h(r0_2.b(10.0F, this.bars.hashCode() * 31, 31), 31, true);
		return this.bounds.hashCode() + hash;
	}

	@Override
	public final String toString() {
		return "BarChartData(bars=" + this.bars + ", padBy=10.0, startAtZero=true, bounds=" + this.bounds + ")";
	}
}
