/*
 * Creates and caches the component for one fragment, assembled from the application component and
 * activity component exposed by the fragment's host. generatedComponent guards creation with
 * double-checked locking; if createComponent throws, the field stays null and the next call tries
 * again. Creation requires the fragment to be attached to a host. A static helper walks context
 * wrappers down to the underlying activity.
 */
package hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.bindingadapters.EntryPointLocator;

import app.di2.AppComponent;
import app.di2.MainActivityComponent;
import app.di2.UserConsentPopoverComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public final class FragmentComponentManager implements GeneratedComponentManager {
    public final Fragment fragment;
    public volatile UserConsentPopoverComponent component;
    public final Object lock = new Object();

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized(this.lock) {
                if (this.component == null) {
                    this.component = this.createComponent();
                }
            }
        }

        return this.component;
    }

    public final UserConsentPopoverComponent createComponent() {
        Fragment fragment = this.fragment;
        // An unattached fragment has no host, so creation fails here with NullPointerException
        // before any entry point lookup.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        pb_2.a(fragment.getHost() instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass());
        // The entry point is fetched from the host and cast to MainActivityComponent; its
        // applicationComponent and self fields become the two parents of the new component.
        MainActivityComponent entryPoint =
                (MainActivityComponent) EntryPointLocator.getEntryPoint(fragment.getHost(), ChartData.class);
        AppComponent applicationComponent = entryPoint.applicationComponent;
        MainActivityComponent self = entryPoint.self;
        return new UserConsentPopoverComponent(applicationComponent, self);
    }

    // Unwraps context wrappers until an Activity or a non-wrapper context is reached.
    public static final Context findActivity(Context context) {
        // Returns the first context that is an Activity or is not a ContextWrapper; for example, a
        // wrapper around an Activity yields that Activity. A null input returns null, since
        // instanceof is false for null.
        for (; context instanceof ContextWrapper && !(context instanceof Activity);
                context = ((ContextWrapper) context).getBaseContext()) {}
        return context;
    }

}
