/*
 * Base for UserConsentPopover that sets up Hilt injection for a bottom-sheet fragment. On attach
 * it wraps the fragment's context in an InflaterContextWrapper, then injects through a component
 * taken from a lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand
 * out the wrapped context, and the default view-model factory is routed through
 * FragmentFactoryProvider. The component manager is built under a lock, and the injected flag
 * keeps a second attach from injecting again.
 */
package shape.dk.okbil.pages.user_consent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.hilt.FragmentFactoryProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.components.ComposeBottomSheetDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import hilt.FragmentComponentManager;
import hilt.InflaterContextWrapper;

public abstract class Hilt_UserConsentPopover extends ComposeBottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Created on first need and then kept; it stays null until attach or a getContext call that
     * finds a base context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from FragmentGetContextFix when the wrapper is first created; when true, getContext
     * returns the wrapper even after the base context is gone.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read skip the lock once the
     * manager is set, and the second check under the lock keeps two threads from creating two
     * managers.
     */
    public final FragmentComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null once the base context is gone, unless the fix is disabled, in which case
        // the wrapper is returned.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // Both onAttach overloads call inject, so this flag makes the second call a no-op.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((UserConsentPopover_GeneratedInjector) generatedComponent()).injectUserConsentPopover((UserConsentPopover) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The condition holds when no wrapper exists yet or the wrapper's activity is this same
        // activity, so a reattach to a different activity is flagged with the given message.
        pb_2.a(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
