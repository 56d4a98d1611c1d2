/*
 * Base bottom sheet fragment that supplies a Hilt component and a wrapped context to its subclass.
 * The context wrapper is created lazily on first getContext or onAttach and then reused; the
 * component manager is created once under a lock on the first generatedComponent call. Both
 * onAttach overloads run the one-time injection step, guarded by the shared injected flag, and the
 * layout inflater is cloned around a wrapper built from it and this fragment.
 */
package evcharging.lock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.ui.components.ComposeBottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import hilt.InflaterContextWrapper;
import hilt.FragmentComponentManager;

import app.hilt.FragmentFactoryProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragment extends ComposeBottomSheetDialogFragment implements GeneratedComponentManager {
    public InflaterContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            // contextInjected is set together with the wrapper, from the fix flag of the base
            // context, and is not changed afterwards.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so that threads racing past the first check create only
        // one manager; volatile makes the finished manager visible to them.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and contextInjected false, null is returned and no wrapper is made.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Shared with the Activity overload, so the injection step runs once however many times
        // either onAttach is called.
        if (!this.injected) {
            this.injected = true;
            // Only the component and fragment type checks remain of the injection step.
            ViewStateMarker component = (ViewStateMarker) generatedComponent();
            LockSettingsDialog dialog = (LockSettingsDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        boolean z = true;
        // z stays true on first attach or when the wrapper's activity is this one; a different
        // activity makes it false.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        pb_2.a(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only the component and fragment type checks remain of the injection step.
            ViewStateMarker component = (ViewStateMarker) generatedComponent();
            LockSettingsDialog dialog = (LockSettingsDialog) this;
            component.getClass();
        }
    }
}
