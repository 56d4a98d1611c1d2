/*
 * Bridges a Compose bottom sheet dialog to Hilt-style injection. getContext and both onAttach
 * overloads share one lazily built InflaterContextWrapper field, and generatedComponent builds one
 * FragmentComponentManager under a lock and delegates to it. The first attach, by either overload,
 * casts the component to OutOfOrderBottomSheetInjector and the fragment to WarnOutOfOrderDialog,
 * so only a WarnOutOfOrderDialog subclass gets past it.
 */
package app.outoforder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.ui.components.ComposeBottomSheetDialogFragment;

import hilt.InflaterContextWrapper;

public abstract class BottomSheetDialogBase extends ComposeBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
   public InflaterContextWrapper contextWrapper;
   /**
    * Volatile so the unlocked first check in generatedComponent sees a fully built manager once
    * another thread has published it.
    */
   public volatile hilt.FragmentComponentManager componentManager;
   /**
    * Taken from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
    * even after the base context is gone.
    */
   public boolean contextAttached = false;
   public final Object componentLock = new Object();
   /**
    * Set before the injection step so the other onAttach overload, or a repeat attach, skips it.
    */
   public boolean injected = false;

   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = new InflaterContextWrapper(context, this);
         this.contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new hilt.FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Null only when there is no base context and the flag is off; otherwise the wrapper is
      // built on demand and returned.
      if (super.getContext() == null && !this.contextAttached) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return app.hilt.FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      // One-time Hilt injection hook.
      if (!this.injected) {
         this.injected = true;
         OutOfOrderBottomSheetInjector injector = (OutOfOrderBottomSheetInjector)this.generatedComponent();
         WarnOutOfOrderDialog sheet = (WarnOutOfOrderDialog)this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      InflaterContextWrapper wrapper = this.contextWrapper;
      // The condition holds when no wrapper exists yet or the wrapper resolves to this same
      // activity.
      pb_2.a(wrapper == null || hilt.FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // One-time Hilt injection hook.
      if (!this.injected) {
         this.injected = true;
         OutOfOrderBottomSheetInjector injector = (OutOfOrderBottomSheetInjector)this.generatedComponent();
         WarnOutOfOrderDialog sheet = (WarnOutOfOrderDialog)this;
         injector.getClass();
      }
   }
}
