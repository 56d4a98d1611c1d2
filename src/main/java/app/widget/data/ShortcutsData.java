/*
 * Immutable value holding a single boolean. equals, hashCode and toString all derive from that one
 * field, so two instances are interchangeable exactly when their isEv values match.
 */
package app.widget.data;

import app.chargers.ChargerUtils;

public final class ShortcutsData {
    public final boolean isEv;

    public ShortcutsData(boolean isEv) {
        this.isEv = isEv;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShortcutsData)) return false;

        ShortcutsData that = (ShortcutsData) other;
        return this.isEv == that.isEv;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isEv);
    }

    @Override
    public String toString() {
        return ChargerUtils.concatBoolean("ShortcutsData(isEv=", ")", this.isEv);
    }
}
