/*
 * Supplies a bottom-sheet dialog fragment with a lazily built dependency component and a wrapped
 * context. getContext, both onAttach overloads and onGetLayoutInflater route through the context
 * wrapper, which initContext creates once. generatedComponent builds the component manager on
 * first use, and the attach methods fetch the component a single time, guarded by the injected
 * flag. onAttach(Activity) also requires any earlier wrapper to belong to the same activity.
 */
package app.compose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.components.ComposeBottomSheetDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

/**
 * Base of {@link PriceGraphDetailsDialog} that holds its Hilt component and the context wrapper handed to it.
 */
public abstract class HiltBaseFragment extends ComposeBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public hilt.InflaterContextWrapper componentContext;
    public boolean contextReady = false;
    public volatile hilt.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only a call that finds the wrapper null builds it. That call also reads the flag that lets
     * getContext keep returning the wrapper after the fragment's own context is gone.
     */
    public final void initContext() {
        if (componentContext == null) {
            Context fragmentContext = super.getContext();
            componentContext = new hilt.InflaterContextWrapper(fragmentContext, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means concurrent first calls still create a
        // single manager, while later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new hilt.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the fragment has no context and contextReady is false.
        // Otherwise callers receive the wrapper, never the raw context.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {

            initContext();

            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.hilt.FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper is read before initContext, which would fill it, so a first attach passes
        // the check with a null value.
        hilt.InflaterContextWrapper componentContext = this.componentContext;
        // The condition holds on first attach, or when hilt.FragmentComponentManager.b of the existing wrapper is this same
        // activity.
        pb_2.a(componentContext == null || hilt.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The flag is shared with the other onAttach overload, so the component is fetched once
        // however many attach calls arrive.
        if (!injected) {
            injected = true;
            FragmentComponent injector = ((FragmentComponent) generatedComponent());
            PriceGraphDetailsDialog cast = (PriceGraphDetailsDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContext();
        if (!injected) {
            injected = true;
            FragmentComponent injector = ((FragmentComponent) generatedComponent());
            PriceGraphDetailsDialog cast = (PriceGraphDetailsDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new hilt.InflaterContextWrapper from the parent inflater and binds the clone to it.
        return superLayoutInflater.cloneInContext(new hilt.InflaterContextWrapper(superLayoutInflater, this));
    }
}
