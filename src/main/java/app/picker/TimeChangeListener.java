/*
 * Forwards time-picker changes to a Kotlin callback and then to a wrapped listener, converting the
 * minute value to minutes first.
 */
package app.picker;

import android.widget.TimePicker;

import kotlin.jvm.functions.Function2;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {

    public final Function2 onChange;
    public final TimePicker.OnTimeChangedListener delegate;
    public final TimePicker picker;

    public TimeChangeListener(Function2 onChange, TimePicker.OnTimeChangedListener delegate, TimePicker picker) {
        this.onChange = onChange;
        this.delegate = delegate;
        this.picker = picker;
    }

    @Override
    public final void onTimeChanged(TimePicker view, int hour, int quarterIndex) {
        // The minute spinner shows quarter-hour steps, so its value is a step index.
        int minutes = quarterIndex * 15;
        // Example: index 3 gives 45, so onChange receives the hour argument and 45.
        onChange.invoke(Integer.valueOf(hour), Integer.valueOf(minutes));
        // Runs after onChange; the delegate gets the picker's current hour rather than the hour
        // argument, along with the converted minutes.
        delegate.onTimeChanged(view, picker.getHour(), minutes);
    }
}
