package app.ui.components;

import androidx.compose.foundation.gestures.snapping.SnapPosition;

/**
 * A snap position that places the first item at [SnapPosition.Start], the last
 * item at [SnapPosition.End] and all other items at [SnapPosition.Center].
 */
public final class EdgeAwareSnapPosition implements SnapPosition {

    @Override
    public int position(
            int viewportSize,
            int itemSize,
            int beforeContentPadding,
            int afterContentPadding,
            int itemIndex,
            int itemCount
    ) {
        final SnapPosition target;

        // Index 0 is checked first, so a single-item list (itemCount 1) snaps to Start, not End.
        if (itemIndex == 0) {
            target = SnapPosition.Start.INSTANCE;
        } else if (itemIndex == itemCount - 1) {
            target = SnapPosition.End.INSTANCE;
        } else {
            target = SnapPosition.Center.INSTANCE;
        }

        // All arguments pass through unchanged, so padding is handled by the chosen built-in
        // position.
        return target.position(
            viewportSize,
            itemSize,
            beforeContentPadding,
            afterContentPadding,
            itemIndex,
            itemCount
        );
    }
}
