/*
 * Base for a bottom-sheet dialog fragment that gets its dependencies from a Hilt fragment
 * component. On attach it wraps the host context in an InflaterContextWrapper, then builds the
 * component once under a lock. It casts that component to the color-codes dialog's injector and
 * marks injection as done. getContext and the layout inflater both hand out a wrapper, so inflated
 * views and view models reach the component rather than the bare context.
 */
package app.evcharging.colorcodes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import hilt.FragmentComponentManager;
import hilt.InflaterContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.FragmentFactoryProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.components.ComposeBottomSheetDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

public abstract class BaseHiltFragment extends ComposeBottomSheetDialogFragment implements GeneratedComponentManager {
    public InflaterContextWrapper componentManager;
    /**
     * Copied from the FragmentGetContextFix flag; when true, getContext can still return the
     * wrapper after the superclass context is gone.
     */
    public boolean contextReady = false;
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the injector cast runs once per instance even when
     * both overloads are called.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new InflaterContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no superclass context, so unless contextReady is set this returns
        // null instead of building a wrapper around null.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            // The cast throws ClassCastException if the component does not implement the dialog's
            // injector; the result itself is discarded.
            this.injected = true;
            ((RennoFenColorCodesDialog_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper as its context, so views inflated through it resolve
        // the component.
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.componentManager;
        boolean sameActivity = true;
        // A wrapper already tied to a different activity means the fragment was reattached
        // elsewhere; the null check lets the first attach pass.
        if (inflaterContextWrapper != null && FragmentComponentManager.findActivity(inflaterContextWrapper) != activity) {
            sameActivity = false;
        }
        pb_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((RennoFenColorCodesDialog_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}
