/*
 * Inverse-binding listener that, on each change, reads the text of one title or label view of a
 * BlockCardBinding, chosen by a fixed index given at construction.
 */
package app.databinding4;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

// Reads the text of one of the content's title views when it changes.
public final class TextChangeListener implements InverseBindingListener {
    /**
     * Picks the view: 0 reads titleView, 1 reads label1, and any other value reads label2.
     */
    public final int BR;
    public final BlockCardBinding owner;

    public TextChangeListener(BlockCardBinding fisListenerBResIndices, int switchFlag) {
        this.BR = switchFlag;
        this.owner = fisListenerBResIndices;
    }

    @Override
    public final void onChange() {
        switch (this.BR) {
            case 0:
                {
                    BlockCardBinding owner = this.owner;
                    TextViewBindingAdapter.getTextString(owner.titleView);
                    return;
                }
            case 1:
                {
                    BlockCardBinding owner = this.owner;
                    TextViewBindingAdapter.getTextString(owner.label1);
                    return;
                }
            // Covers every index other than 0 and 1, such as 2 or -1.
            default:
                {
                    BlockCardBinding owner = this.owner;
                    TextViewBindingAdapter.getTextString(owner.label2);
                    return;
                }
        }
    }
}
