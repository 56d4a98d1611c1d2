/*
 * Accepts a message-step view model as variable id 5 but binds no views from it; its only state is
 * a pending flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import shape.dk.okbil.pages.messages.MessageStepViewModel;

public final class MessageStepBinding extends ComponentBinding {
    /**
     * Only bit 2, set by invalidateAll, is ever stored here.
     */
    public long dirtyFlags;

    public MessageStepBinding(final DataBindingComponent bindingComponent, final View parent, final View view) {
        super(bindingComponent, parent, view);
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The cast throws ClassCastException for a value of another type, while a null passes.
        if (5 == variableId) {
            MessageStepViewModel viewModel = (MessageStepViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Nothing is registered, so every change reports false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
