/*
 * Hilt plumbing for a bottom-sheet dialog fragment. It wraps the fragment's context and inflater
 * in an InflaterContextWrapper, creates one FragmentComponentManager lazily and runs the dialog's
 * injection step once on attach. Both onAttach overloads share the injectionDone flag, so
 * whichever runs first does the injection. The default ViewModel factory goes through
 * FragmentFactoryProvider, which wraps the superclass factory.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.compose.FragmentComponent;
import app.ui.components.ComposeBottomSheetDialogFragment;

/**
 * Hilt base class for {@link RennoFenOnboardingDialog}.
 * Handles component attachment, context wrapping, and ViewModel factory setup.
 */
public abstract class HiltBaseFragment extends ComposeBottomSheetDialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    public boolean contextSet = false;
    public hilt.InflaterContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a manager that another thread
     * has fully published.
     */
    public volatile hilt.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = new hilt.InflaterContextWrapper(baseContext, this);
            // Recorded only when the wrapper is first built. getContext reads it to decide whether
            // to return null once the fragment has lost its base context.
            contextSet = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context this returns null unless contextSet is true. Otherwise it returns
        // the wrapper and builds it first if needed.
        if (super.getContext() == null && !contextSet) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.hilt.FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // injectionDone is set before the work, so a later onAttach call skips it.
        if (!injectionDone) {
            injectionDone = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // Injection only null-checks the component for this dialog
            RennoFenOnboardingDialog dialog = (RennoFenOnboardingDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater clonedInflater = inflater.cloneInContext(new hilt.InflaterContextWrapper(inflater, this));
        return clonedInflater;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hilt.InflaterContextWrapper wrapper = contextWrapper;
        // Checks that a re-attach uses the same activity that the existing wrapper resolves to. On
        // the first attach the wrapper is null and the check passes.
        pb_2.a(wrapper == null || hilt.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // Injection only null-checks the component for this dialog
            RennoFenOnboardingDialog dialog = (RennoFenOnboardingDialog) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        hilt.FragmentComponentManager manager = this.componentManager;
        if (manager == null) {
            // Double-checked locking: the field is read again under componentLock, so two racing
            // threads cannot each create a manager.
            synchronized (this.componentLock) {
                manager = this.componentManager;
                if (manager == null) {
                    manager = new hilt.FragmentComponentManager(this);
                    this.componentManager = manager;
                }
            }
        }
        return manager.generatedComponent();
    }
}
