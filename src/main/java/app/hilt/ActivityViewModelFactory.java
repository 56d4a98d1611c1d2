package app.hilt;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

import app.bindingadapters.EntryPointLocator;

import app.di2.MainActivityComponent;
import app.di2.ViewModelComponentBuilder;

/**
 * Hands view models whose class is among the known keys to the
 * {@link HiltViewModelFactory hilt view model factory} and all others to the fallback factory.
 */
public final class ActivityViewModelFactory
        implements ViewModelProvider.Factory {
    /**
     * Shared key instance: HiltViewModelFactory reads the creation callback from CreationExtras
     * under this exact object, so callers must store their callback under it.
     */
    public static final CreationCallbackKey creationCallbackKey =
            new CreationCallbackKey();

    /**
     * Model classes present here go to hiltFactory; every other class goes to fallbackFactory.
     */
    public final Map<Class<?>, Boolean> assistedClasses;
    public final ViewModelProvider.Factory fallbackFactory;

    public final HiltViewModelFactory hiltFactory;

    public ActivityViewModelFactory(
            Map<Class<?>, Boolean> assistedClasses,
            ViewModelProvider.Factory fallbackFactory,
            ViewModelComponentBuilder providers
    ){
        this.assistedClasses = assistedClasses;
        this.fallbackFactory = fallbackFactory;
        // Each instance gets its own HiltViewModelFactory over the given providers.
        this.hiltFactory = new HiltViewModelFactory(providers);
    }

    /**
     * Builds a factory from the component reached through the given activity.
     * @param type The factory used for view models without a known key.
     * @param activity The activity whose component is looked up.
     * @return A hilt-compatible view model factory.
     */
    static public ActivityViewModelFactory fromActivity(
            ComponentActivity activity,
            ViewModelProvider.Factory type
    ){
        // Unlike fromFragment, the fallback factory is passed on without a null check.
        ComponentEntryPoint entryPoint = EntryPointLocator.locate(
                activity,
                ComponentEntryPoint.class
        );

        MainActivityComponent component = (MainActivityComponent) entryPoint;

        return new ActivityViewModelFactory(
                component.viewModelKeys(),
                type,
                new ViewModelComponentBuilder(
                        component.applicationComponent,
                        component.activityRetainedComponent
                )
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(
            Class<T> modelClass,
            CreationExtras extras
    ) {
        final Class<?> unwrapped = modelClass;

        // Only the exact requested class is looked up, so a subclass of a keyed class goes to the
        // fallback factory.
        if(assistedClasses.containsKey(unwrapped)){
            return hiltFactory.create(
                    (Class<T>) unwrapped,
                    extras
            );
        } else {
            return fallbackFactory.create(
                    modelClass,
                    extras
            );
        }
    }

    /**
     * Same routing as the overload above, for callers that supply no CreationExtras.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        final Class<?> unwrapped = modelClass;

        if(assistedClasses.containsKey(unwrapped)){
            return hiltFactory.create((Class<T>) unwrapped);
        } else {
            return fallbackFactory.create(modelClass);
        }
    }
}
