/*
 * Base class for a Compose bottom-sheet dialog fragment that takes part in Hilt's generated
 * components. The component manager is created lazily under a lock. getContext and the layout
 * inflater both hand out an InflaterContextWrapper over the fragment's context, and the default
 * ViewModel factory is routed through FragmentFactoryProvider. Each onAttach overload first makes
 * sure the wrapper exists, then fetches the component once; injectedOnce guards this so a repeated
 * attach skips it. The Activity overload also checks that a later attach uses the same activity
 * the existing wrapper was built on.
 */
package app.charging.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentFactoryProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.components.ComposeBottomSheetDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import dagger.hilt.internal.GeneratedComponentManager;

import hilt.FragmentComponentManager;
import hilt.InflaterContextWrapper;

public abstract class HiltFragmentBase extends ComposeBottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Lazily created context wrapper that getContext returns in place of the plain fragment
     * context.
     */
    public InflaterContextWrapper baseInflater;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the super context has become null.
     */
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean injectedOnce = false;

    public final void ensureContext() {
        // Built only once, so later calls keep the first wrapper even if the super context
        // changes.
        if (this.baseInflater == null) {
            this.baseInflater = new InflaterContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // componentmanager.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no context and the flag above is false.
        // Otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContext();
        return this.baseInflater;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both onAttach overloads share this flag, so the component lookup runs at most once per
        // instance.
        if (this.injectedOnce) {
            return;
        }
        this.injectedOnce = true;
        ComponentEntryPoint entryPoint = (ComponentEntryPoint) generatedComponent();
        // This cast throws ClassCastException unless this fragment is an RennoFenScheduleDialog.
        RennoFenScheduleDialog dialog = (RennoFenScheduleDialog) this;
        // Dereferences the entry point, so a null component fails here with a
        // NullPointerException.
        entryPoint.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the parent inflater with a wrapper context, so views inflated for this fragment
        // receive that context.
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition passes when no wrapper exists yet or when the wrapper's activity is the
        // one now being attached.
        pb_2.a(this.baseInflater == null || FragmentComponentManager.findActivity(this.baseInflater) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (this.injectedOnce) {
            return;
        }
        this.injectedOnce = true;
        ComponentEntryPoint entryPoint = (ComponentEntryPoint) generatedComponent();
        RennoFenScheduleDialog dialog = (RennoFenScheduleDialog) this;
        entryPoint.getClass();
    }
}
