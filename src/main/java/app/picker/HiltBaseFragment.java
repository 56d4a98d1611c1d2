/*
 * Fragment base that ties a bottom-sheet dialog fragment to Hilt. It wraps the fragment's context
 * in an InflaterContextWrapper, builds a FragmentComponentManager lazily, and marks injection done
 * once. Both onAttach overloads call inject before reading the component, so the wrapper exists
 * before anything uses it. getContext and onGetLayoutInflater then hand out wrapped contexts.
 * Subclasses must be ScheduleTimePickerDialog, because onAttach casts this to that type.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.components.ComposeBottomSheetDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

public abstract class HiltBaseFragment extends ComposeBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set from isFragmentGetContextFixDisabled when the wrapper is built; getContext reads it to
     * decide whether to keep returning the wrapper after the base context is gone.
     */
    public boolean contextInjected = false;
    public volatile hilt.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards the one-time injection block that both onAttach overloads share.
     */
    public boolean injected = false;

    public hilt.InflaterContextWrapper contextWrapper;

    public final void inject() {
        // Runs once per instance: later calls keep the first wrapper and the first contextInjected
        // value.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new hilt.InflaterContextWrapper(context, this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the recheck under lock stops two threads from each creating one.
        if (componentManager == null) {
            Object obj;
            obj = lock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new hilt.FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextInjected is false;
        // contextInjected can be true only after inject has built the wrapper, so the other path
        // never builds one from a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        inject();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the base factory to FragmentFactoryProvider.fromFragment, which
        // decides the factory returned.
        return app.hilt.FragmentFactoryProvider.fromFragment(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {

        // The base onAttach runs first so that super.getContext() is set before inject reads it.
        super.onAttach(context);

        inject();
        // Both overloads can run for one attach, so the flag limits this block to whichever runs
        // first.
        if (!injected) {
            injected = true;
            // The dialog has no injected members; only the component and fragment types are checked.
            ScheduleTimePickerDialog_GeneratedInjector component = (ScheduleTimePickerDialog_GeneratedInjector) generatedComponent();
            ScheduleTimePickerDialog dialog = (ScheduleTimePickerDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the base inflater itself, not the cached contextWrapper, in a new
        // InflaterContextWrapper and clones the inflater with it.
        return inflater.cloneInContext(new hilt.InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hilt.InflaterContextWrapper wrapper = contextWrapper;
        // The condition holds when no wrapper exists yet, or when the wrapper's activity is the
        // very instance passed in, compared by reference.
        pb_2.a(wrapper == null || hilt.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            ScheduleTimePickerDialog_GeneratedInjector component = (ScheduleTimePickerDialog_GeneratedInjector) generatedComponent();
            ScheduleTimePickerDialog dialog = (ScheduleTimePickerDialog) this;
            component.getClass();
        }
    }
}
