/*
 * Provides dependency-injection plumbing for a bottom-sheet dialog fragment. A component manager
 * is created lazily under componentLock and supplies the generated component. Either onAttach
 * overload builds a context wrapper, then, once per instance, fetches the component and casts it
 * and the fragment to their expected types. getContext, the layout inflater and the view-model
 * factory each hand out wrapped versions of what the superclass provides.
 */
package app.receipts.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.components.ComposeBottomSheetDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

public abstract class HiltBaseFragment extends ComposeBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public hilt.InflaterContextWrapper componentContext;
    public volatile hilt.FragmentComponentManager componentManager;
    public boolean contextSet = false;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads share this flag, so the injection step runs once, whichever overload
     * is called first.
     */
    public boolean injectionDone = false;

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new hilt.InflaterContextWrapper(context, this);
            this.contextSet = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The second check inside the
        // lock stops two threads from each creating a manager, and volatile makes the published
        // manager visible to readers outside the lock.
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
        // Returns null when the superclass has no context and the flag read in initContextWrapper
        // is false. Otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextSet) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.hilt.FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Runs the injection step only once.
        if (!this.injectionDone) {
            this.injectionDone = true;
            // These casts throw ClassCastException if the component is not an EmptyMarker or this
            // fragment is not a ReceiptFilterDialog. The flag is already set by then, so a later
            // attach does not retry.
            EmptyMarker marker = (EmptyMarker) generatedComponent();
            ReceiptFilterDialog dialog = (ReceiptFilterDialog) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the superclass inflater around a new wrapper built from that inflater,
        // not from componentContext.
        return onGetLayoutInflater.cloneInContext(new hilt.InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        hilt.InflaterContextWrapper contextWrapper = this.componentContext;
        // sameActivity becomes false only when a wrapper already exists and findActivity returns a
        // different activity for it. On the first attach there is no wrapper, so the check passes.
        if (contextWrapper != null && hilt.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        pb_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            EmptyMarker marker = (EmptyMarker) generatedComponent();
            ReceiptFilterDialog dialog = (ReceiptFilterDialog) this;
            marker.getClass();
        }
    }
}
