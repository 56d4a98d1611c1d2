/*
 * Builds the Hilt plumbing for a Compose bottom sheet. The wrapper context is created lazily by
 * attach or getContext, and the component manager is built at most once under a lock. The inflater
 * and view-model factory are routed through this fragment. Both onAttach overloads repeat the same
 * one-time steps behind attached, so whichever runs first does the work.
 */
package app.rennofen.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.hilt.FragmentFactoryProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.components.ComposeBottomSheetDialogFragment;

/**
 * Base for the help bottom sheet. It wraps the host context so lookups go through the fragment's
 * component. Only RennoFenHelpDialog may extend it, since attach casts this to that type.
 */
public abstract class BaseHiltFragment extends ComposeBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by initComponentContext from the host context and never reset in this class.
     */
    public hilt.InflaterContextWrapper componentContext;
    /**
     * Volatile, so the unlocked first null check in generatedComponent sees a fully built manager.
     */
    public volatile hilt.FragmentComponentManager componentManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. Once the wrapper exists and this is
     * true, getContext keeps returning the wrapper even after the host context turns null.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean attached = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new hilt.InflaterContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The second null check, under componentLock, stops two threads from each building a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new hilt.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null host context yields null unless the wrapper already exists with the fix disabled.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.attached) {
            this.attached = true;
            // injection does no work; the casts only check the component and fragment types
            HiltInjectable injectable = (HiltInjectable) generatedComponent();
            RennoFenHelpDialog helpDialog = (RennoFenHelpDialog) this;
            injectable.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the new inflater in a fresh wrapper rather than reusing
        // componentContext.
        return onGetLayoutInflater.cloneInContext(new hilt.InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hilt.InflaterContextWrapper contextWrapper = this.componentContext;
        // The condition holds on the first attach, when no wrapper exists yet, or when the
        // existing wrapper resolves to this same activity.
        pb_2.a(contextWrapper == null || hilt.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.attached) {
            this.attached = true;
            HiltInjectable injectable = (HiltInjectable) generatedComponent();
            RennoFenHelpDialog helpDialog = (RennoFenHelpDialog) this;
            injectable.getClass();
        }
    }
}
