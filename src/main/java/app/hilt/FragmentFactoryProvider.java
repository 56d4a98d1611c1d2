/*
 * Builds an ActivityViewModelFactory for a fragment. The view model keys and both components come
 * from the activity component held by the fragment's located entry point.
 */
package app.hilt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bindingadapters.EntryPointLocator;

import app.di2.MainActivityComponent;
import app.di2.ViewModelComponentBuilder;
import app.di2.UserConsentPopoverComponent;

import java.util.Objects;

public abstract class FragmentFactoryProvider {

    /** Looks up the dependencies for a view model factory through the given fragment. */
    static public ActivityViewModelFactory fromFragment(
            Fragment fragment,
            ViewModelProvider.Factory defaultFactory
    ){
        FragmentEntryPoint entryPoint = EntryPointLocator.locate(
                fragment,
                FragmentEntryPoint.class
        );

        // Fails with ClassCastException unless the located entry point is a
        // UserConsentPopoverComponent.
        MainActivityComponent component = ((UserConsentPopoverComponent) entryPoint).activityComponent;

        // A null default factory fails here with NullPointerException, not later when a class
        // without a key is requested.
        return new ActivityViewModelFactory(
                component.viewModelKeys(),
                Objects.requireNonNull(defaultFactory),
                new ViewModelComponentBuilder(
                    component.applicationComponent,
                    component.activityRetainedComponent
                )
        );
    }
}
