/*
 * Wraps a string in an ObservableField set at construction; the field reference itself is final.
 */
package app.coroutines;

import androidx.databinding.ObservableField;

public final class ObservableStringHolder {
    public final ObservableField value;

    public ObservableStringHolder(final String value) {
        this.value = new ObservableField();
        this.value.set(value);
    }
}
