/*
 * Immutable, serializable record of a sheet identifier, an icon drawable id and a locked flag,
 * with value equality over all three fields.
 */
package app.sheet;

import androidx.compose.animation.c_2;

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier;

import java.io.Serializable;

import unnamed.ComposeHelpers;

public final class SheetInfo implements Serializable {
    public final BrareRixAppSheetIdentifier sheetIdentifier;
    public final int iconDrawableId;
    public final boolean isLocked;

    public SheetInfo(BrareRixAppSheetIdentifier sheetIdentifier, int iconDrawableId, boolean isLocked) {
        this.sheetIdentifier = sheetIdentifier;
        this.iconDrawableId = iconDrawableId;
        this.isLocked = isLocked;
    }

    @Override
    public final boolean equals(Object n) {
        if (this == n) {
            return true;
        }
        if (!(n instanceof SheetInfo)) {
            return false;
        }
        SheetInfo other = (SheetInfo) n;
        // Identifiers are compared by reference with != rather than with equals.
        if (this.sheetIdentifier != other.sheetIdentifier) {
            return false;
        }
        if (this.iconDrawableId != other.iconDrawableId) {
            return false;
        }
        return this.isLocked == other.isLocked;
    }

    @Override
    public final int hashCode() {
        // sheetIdentifier must be non-null here, or hashCode throws NullPointerException.
        int descriptiveId = this.sheetIdentifier.hashCode() * 31;
        return Boolean.hashCode(this.isLocked) + c_2.d(iconDrawableId, descriptiveId, 31);
    }

    @Override
    public final String toString() {
        // The printed label is Sheet rather than the class name SheetInfo.
        return ComposeHelpers.appendBooleanAndString(new StringBuilder("Sheet(sheetIdentifier=").append(this.sheetIdentifier).append(", iconDrawableId=").append(this.iconDrawableId)
                .append(", isLocked="), this.isLocked, ")");
    }
}
