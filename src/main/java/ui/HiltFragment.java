/*
 * Base fragment for a Compose bottom sheet that plugs into the component machinery. It lazily
 * creates a FragmentComponentManager and delegates generatedComponent to it, and wraps its context
 * and layout inflaters in InflaterContextWrapper instances. It also routes the default ViewModel
 * factory through FragmentFactoryProvider. Both onAttach overloads set up the context wrapper
 * first, then run a one-time component lookup guarded by the attached flag; the Activity overload
 * also checks that a repeated attach uses the same activity.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.hilt.FragmentFactoryProvider;

import app.ui.components.ComposeBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import hilt.FragmentComponentManager;
import hilt.InflaterContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment extends ComposeBottomSheetDialogFragment implements GeneratedComponentManager {
	public InflaterContextWrapper contextWrapper;
	public volatile FragmentComponentManager componentManager;
	public boolean injected = false;
	public final Object lock = new Object();
	/**
	 * Shared by both onAttach overloads, so the component lookup runs at most once per fragment
	 * instance.
	 */
	public boolean attached = false;

	/**
	 * Creates the wrapper only once. injected records whether the get-context fix is
	 * disabled (FragmentGetContextFix) at that moment.
	 */
	public final void initializeContext() {
		if (this.contextWrapper == null) {
			Context context = super.getContext();
			this.contextWrapper = new InflaterContextWrapper(context, this);
			this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	@Override
	public final Object generatedComponent() {
		// The manager is created once under the lock; every call then delegates to it, and the
		// manager itself also caches the component.
		if (this.componentManager == null) {
			Object lock = this.lock;
			synchronized (lock) {
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}

		return this.componentManager.generatedComponent();
	}

	@Override
	public final Context getContext() {
		// Before attachment super.getContext is null, so this returns null while injected is still
		// false from its initializer. Once initializeContext has set injected to true, a later
		// null base context still yields the existing wrapper.
		if (super.getContext() == null && !this.injected) {
			return null;
		}
		this.initializeContext();
		return this.contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
		return FragmentFactoryProvider.fromFragment(this, factory);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.initializeContext();
		if (!this.attached) {
			this.attached = true;
			// Injection has no members here; only the component and fragment types are checked.
			SolveFenViewModel injector = (SolveFenViewModel) this.generatedComponent();
			// This fragment must be a PriceDetailsDialog, or the cast throws ClassCastException
			// during attach.
			PriceDetailsDialog dialog = (PriceDetailsDialog) this;
			injector.getClass();
		}

	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Each call builds a new wrapper around the returned inflater, registering another destroy
		// observer on this fragment's lifecycle.
		return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		InflaterContextWrapper wrapper = this.contextWrapper;
		// Passes when no wrapper exists yet or the wrapper's underlying activity is this same
		// activity; re-attaching to a different activity fails the check.
		pb_2.a(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initializeContext();
		if (!this.attached) {
			this.attached = true;
			// Injection has no members here; only the component and fragment types are checked.
			SolveFenViewModel injector = (SolveFenViewModel) this.generatedComponent();
			PriceDetailsDialog dialog = (PriceDetailsDialog) this;
			injector.getClass();
		}

	}
}
