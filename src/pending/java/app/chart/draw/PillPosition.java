package app.chart.draw;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import unnamed.ComposeHelpers;

/**
 * offset and size are packed Compose Offset and Size values, holding two floats per long. They are
 * compared, hashed and printed through those types' own helpers.
 */
public final class PillPosition {
    public final long offset;
    public final long size;

    public PillPosition(long offset, long size) {
        this.offset = offset;
        this.size = size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PillPosition)) return false;

        PillPosition that = (PillPosition) other;
        if (!Offset.equals_impl0(this.offset, that.offset)) return false;
        return Size.equals_impl0(this.size, that.size);
    }

    @Override
    public int hashCode() {
        int result = Offset.hashCode_impl(this.offset);
        return 31 * result + Size.hashCode_impl(this.size);
    }

    @Override
    public String toString() {
        return ComposeHelpers.concatFiveStrings(
                "PillPosition(offset=",
                Offset.toString_impl(this.offset),
                ", size=",
                Size.toString_impl(this.size),
                ")"
        );
    }
}
