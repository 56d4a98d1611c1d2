package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.ui.components.ComposeBottomSheetDialogFragment;

/**
 * Hilt base class for {@link RennoFenOnboardingDialog}.
 * Handles component attachment, context wrapping, and ViewModel factory setup.
 */
public abstract class HiltBaseFragment extends ComposeBottomSheetDialogFragment
        implements xd.b_2 {

    /**
     * getContext returns null only while this is false and the fragment has no base context.
     */
    public boolean contextSet = false;
    public ud.o contextWrapper;
    public volatile ud.j componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    /**
     * The wrapper is built once; later calls keep the first one even if the base context changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = new ud.o(baseContext, this);
            contextSet = s9.b_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and contextSet false, this returns null instead of wrapping a null
        // context.
        if (super.getContext() == null && !contextSet) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return td.c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Guards the component lookup so it runs once even if both onAttach overloads run for one
        // attach.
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
        // Each call wraps the inflater in a new wrapper; unlike contextWrapper it is not cached.
        LayoutInflater clonedInflater = inflater.cloneInContext(new ud.o(inflater, this));
        return clonedInflater;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so the first attach, with no wrapper yet, always passes
        // the check below.
        ud.o wrapper = contextWrapper;
        // A second attach to a different activity fails with this message.
        pb_2.a(wrapper == null || ud.j.b(wrapper) == activity,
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

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock keeps it to one manager.
     */
    @Override
    public final Object generatedComponent() {
        ud.j manager = this.componentManager;
        if (manager == null) {
            synchronized (this.componentLock) {
                manager = this.componentManager;
                if (manager == null) {
                    manager = new ud.j(this);
                    this.componentManager = manager;
                }
            }
        }
        return manager.generatedComponent();
    }
}
