/*
 * Hilt plumbing for the Android Auto onboarding sheet. On attach it wraps the fragment's context,
 * then fills the sheet's onboardingCompletedNotifier from the singleton component, and it does
 * this only once. The component manager is created lazily and shared by all callers. Both
 * getContext and the layout inflater hand out Hilt context wrappers tied to this fragment.
 */
package app.calsalio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di2.UserConsentPopoverComponent;
import app.state.StateHolder;
import app.ui.components.ComposeBottomSheetDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

/**
 * Hilt base of {@link AndroidAutoOnboardingBottomSheet} that injects its dependencies when it is
 * attached.
 */
public abstract class InjectableBottomSheetFragment extends ComposeBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {

  public hilt.InflaterContextWrapper contextWrapper;
  public boolean hasContext = false;
  /**
   * Guards the one-time creation of componentManager. Because that field is volatile, the unlocked
   * first check sees a fully built object.
   */
  public final Object lock = new Object();
  public boolean injected = false;
  public volatile hilt.FragmentComponentManager componentManager;

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new hilt.InflaterContextWrapper(super.getContext(), this);
      // The wrapper is built only once. hasContext records the Hilt flag so that getContext can
      // still return the wrapper after super.getContext() becomes null.
      hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new hilt.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no context and the recorded flag is false.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.hilt.FragmentFactoryProvider.fromFragment(this, super.getDefaultViewModelProviderFactory());
  }

  public final void inject() {
    // Both onAttach overloads call this method, so the flag keeps the notifier field from being
    // set a second time.
    if (!injected) {
      injected = true;
      AndroidAutoOnboardingBottomSheet_GeneratedInjector injector =
          (AndroidAutoOnboardingBottomSheet_GeneratedInjector) generatedComponent();
      ((AndroidAutoOnboardingBottomSheet) this).onboardingCompletedNotifier =
          ((UserConsentPopoverComponent) injector).singletonComponent.stateHolderProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new hilt.InflaterContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes when no wrapper exists yet, or when the wrapper's activity is the one being
    // attached.
    pb_2.a(
        this.contextWrapper == null || hilt.FragmentComponentManager.findActivity(this.contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
