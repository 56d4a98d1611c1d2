/*
 * Base bottom-sheet fragment that gives subclasses a wrapped Context and a lazily built component.
 * ensureContextWrapper creates the wrapper once, and getContext returns it. The component manager
 * is created once under componentLock, and generatedComponent asks it for the component. Both
 * onAttach overloads build the wrapper and, guarded by injected, request the component only on the
 * first attach. Layout inflaters and the default view model factory are also routed through
 * wrapper helpers.
 */
package app.rennofen.inputcable;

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

public abstract class HiltBaseFragment extends ComposeBottomSheetDialogFragment implements GeneratedComponentManager {
    public InflaterContextWrapper contextWrapper;
    /**
     * volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentProvider;
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new InflaterContextWrapper(super.getContext(), this);
            // When the flag read here is true, contextReady lets getContext keep returning the
            // wrapper after the superclass context becomes null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the second check inside the lock stops two threads from each
        // building a manager.
        if (this.componentProvider == null) {
            Object originalComponentLock = this.componentLock;

            synchronized (originalComponentLock) {
                if (this.componentProvider == null) {
                    this.componentProvider = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentProvider.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the superclass has no context and contextReady is false the result is null.
        // Otherwise it returns the wrapper, creating it on first use.
        boolean contextAvailable = (super.getContext() != null) || this.contextReady;

        if (!contextAvailable) {
            return null;
        }

        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        // The superclass factory is handed to FragmentFactoryProvider.fromFragment, and its result
        // is returned in its place.
        return FragmentFactoryProvider.fromFragment(this, defaultFactory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();

        // The flag keeps the two onAttach overloads from both requesting the component. The cast
        // throws ClassCastException if the component does not implement ComponentHolder.
        if (!this.injected) {
            this.injected = true;
            ((ComponentHolder)this.generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);

        // The returned inflater is a clone bound to a new InflaterContextWrapper built from the
        // superclass inflater and this fragment.
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.contextWrapper;
        // True when no wrapper exists yet, or when the wrapper resolves to the same activity now
        // being attached. The result goes to pb_2.a together with the message.
        boolean sameActivity = (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity);

        pb_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();

        if (!this.injected) {
            this.injected = true;
            ((ComponentHolder)this.generatedComponent()).getClass();
        }
    }
}
