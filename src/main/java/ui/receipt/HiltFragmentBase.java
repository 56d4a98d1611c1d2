/*
 * Hooks the receipt bottom sheet into Hilt. It lazily creates one FragmentComponentManager, wraps
 * its context and layout inflater in InflaterContextWrapper, and runs a one-time injection step on
 * the first attach. getContext and both onAttach overloads share the wrapper that
 * initializeComponentContext creates once. They also share the injected flag, so the step runs
 * once per instance.
 */
package ui.receipt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.hilt.FragmentFactoryProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.components.ComposeBottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import hilt.FragmentComponentManager;
import hilt.InflaterContextWrapper;

public abstract class HiltFragmentBase extends ComposeBottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so the unsynchronized first read in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public InflaterContextWrapper contextWrapper;
    public boolean disableGetContext = false;
    public boolean injected = false;

    /**
     * Only the first call with a null wrapper builds it and reads the flag from the base context,
     * so it must follow super.onAttach, which supplies that context.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and this returns null unless the flag read in
        // initializeComponentContext disabled that behaviour.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The generated component must be a ListMapper and this fragment an
            // RennoFenReceiptDialog, otherwise these casts throw ClassCastException.
            ListMapper componentObj = (ListMapper) generatedComponent();
            RennoFenReceiptDialog dialog = (RennoFenReceiptDialog) this;
            componentObj.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Every inflater handed out is cloned around a fresh wrapper, so views it inflates see a
        // context tied to this fragment.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper context = this.contextWrapper;
        // The condition holds when no wrapper exists yet or the wrapper's activity is the one now
        // attaching; a fragment reattached to a different activity fails it.
        pb_2.a(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ListMapper componentObj = (ListMapper) generatedComponent();
            RennoFenReceiptDialog dialog = (RennoFenReceiptDialog) this;
            componentObj.getClass();
        }
    }
}
