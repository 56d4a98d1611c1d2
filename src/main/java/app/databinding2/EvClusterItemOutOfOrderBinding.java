package app.databinding2;

import android.view.View;

/**
 * Base of the out-of-order cluster item layout (ev_cluster_item_outoforder); the marker icon
 * generator inflates the same layout as an EvMarkerItemBinding2.
 */
public abstract class EvClusterItemOutOfOrderBinding extends EvMarkerItemBinding2 {
    public EvClusterItemOutOfOrderBinding(final Object bindingComponent, final View root_, final int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
}
