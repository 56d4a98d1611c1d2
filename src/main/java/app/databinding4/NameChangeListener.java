/*
 * Inverse-binding listener that, on each change, reads the text of one value view of a
 * BlockCardBinding, chosen by a fixed index given at construction.
 */
package app.databinding4;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

// Reads the text of one of the content's value views when it changes.
public final class NameChangeListener implements InverseBindingListener {
    /**
     * Picks the view: 0 reads valueView, 1 reads value1, and any other value reads value3.
     */
    public final int BR;
    public final BlockCardBinding owner;

    public NameChangeListener(BlockCardBinding fisListenerBResIndices, int switchFlag) {
        this.BR = switchFlag;
        this.owner = fisListenerBResIndices;
    }

    @Override
    public final void onChange() {
        switch (this.BR) {
            case 0:
                {
                    BlockCardBinding owner = this.owner;
                    TextViewBindingAdapter.getTextString(owner.valueView);
                    return;
                }
            case 1:
                {
                    BlockCardBinding owner = this.owner;
                    TextViewBindingAdapter.getTextString(owner.value1);
                    return;
                }
            // Covers every index other than 0 and 1, such as 2 or -1.
            default:
                {
                    BlockCardBinding owner = this.owner;
                    TextViewBindingAdapter.getTextString(owner.value3);
                    return;
                }
        }
    }
}
