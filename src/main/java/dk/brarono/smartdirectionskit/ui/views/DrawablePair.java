/*
 * Immutable pair of start and end drawables; the constructor stores both as given, without
 * checking for null.
 */
package dk.brarono.smartdirectionskit.ui.views;

import android.graphics.drawable.Drawable;

public final class DrawablePair {

    public final Drawable startIcon;
    public final Drawable endIcon;

    public DrawablePair(Drawable startIcon,
                 Drawable endIcon) {
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }
}
