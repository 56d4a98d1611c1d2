/*
 * Binds a text view that, when tapped, runs the source action of an EmptyReceiptFilter. The
 * constructor maps the two views and schedules a first pass; that pass attaches a ClickDispatcher
 * that calls back onCardAction. onCardAction reads the filter stored by setVariable at click time,
 * so setting a new filter needs no listener change.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding2.ComponentBinding;
import app.receipts3.EmptyReceiptFilter;

import view.click.CardActionListener;
import view.click.ClickDispatcher;

public final class ButtonBinding extends ComponentBinding implements CardActionListener {

    @NonNull
    public final TextView textView;
    @NonNull
    public final ClickDispatcher clickListener;
    /**
     * Bit 0x1 marks a new filter and 0x2 a full invalidation; only 0x2 leads to any view work.
     */
    public long mDirtyFlags = -1L;

    public ButtonBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0
        );
        // Two bound views are found: the LinearLayout root at index 0 and the text at 1. The tags
        // used to find them are cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        clickListener = new ClickDispatcher(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            this.boundView = (EmptyReceiptFilter) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the dispatcher; a filter change sets 0x1 alone and
        // leaves the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onCardAction(int id) {
        EmptyReceiptFilter boundView = (EmptyReceiptFilter) this.boundView;

        // With no filter bound, a tap does nothing.
        if (boundView != null) {
            boundView.source.invoke();
        }
    }
}
