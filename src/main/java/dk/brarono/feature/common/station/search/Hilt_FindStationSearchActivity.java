/*
 * Wires dependency injection into the station search activity across its lifecycle. The
 * constructor registers a context listener, so inject() runs once the context exists, and a flag
 * stops later calls from injecting again. After super.onCreate, the holder obtained through
 * ComponentViewModel receives the activity's default creation extras, and onDestroy clears them.
 * The component holder is built lazily and shared by generatedComponent() and componentManager().
 * The view-model factory joins the default factory with the component's view-model keys.
 */
package dk.brarono.feature.common.station.search;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dk.brarono.sharedapplication.ui.activities.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Map;

import app.di2.MainActivityComponent;

import app.bindingadapters.EntryPointLocator;

import hilt.ActivityComponentHolder;
import hilt.ComponentViewModel;
import hilt.CreationExtrasHolder;
import hilt.ActivityComponentManager;
import hilt.HiltViewModelFactory;

import app.di2.ViewModelComponentBuilder;

import java.util.Objects;

import app.hilt.ComponentEntryPoint;
import app.hilt.ActivityViewModelFactory;

/**
 * Hilt's base for the station search screen (@AndroidEntryPoint FindStationSearchActivity), as
 * Hilt_FindStationSearchActivity is for the MobilePay checkout: creates its component holder on first
 * use, injects the activity once a context is available, and makes its view models through the
 * activity component's view-model keys (StationSearchViewModel).
 */
public abstract class Hilt_FindStationSearchActivity extends BaseActivity
        implements GeneratedComponentManager {

    /**
     * This is the monitor for the lazy creation in componentManagerInternal(), and it is final so
     * every thread locks the same object.
     */
    private final Object componentManagerLock = new Object();
    /**
     * It is volatile so that a thread reading it outside the lock sees a fully built holder once
     * another thread has set it.
     */
    private volatile ActivityComponentHolder componentManager;
    /**
     * It is set in onCreate and read in onDestroy, and it stays null if initSavedStateHandleHolder
     * never ran.
     */
    private CreationExtrasHolder savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_FindStationSearchActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener is registered from the constructor, before any lifecycle call, so injection
        // happens as soon as a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Fetches the retained holder and hands it the creation extras once per retained instance.
    private void initSavedStateHandleHolder() {
        ActivityComponentManager retainedComponentManager = componentManagerInternal().retainedComponentManager;
        AppCompatActivity owner = retainedComponentManager.activity;
        AppCompatActivity activity = retainedComponentManager.hostActivity;
        // The holder comes from a view model of the owner, so it lives as long as that owner's
        // ViewModelStore.
        CreationExtrasHolder holder = new ViewModelProvider(owner, new HiltViewModelFactory(activity))
                .get(ComponentViewModel.class).extrasHolder;
        this.savedStateHandleHolder = holder;
        // Extras are set only while empty, so a holder that already has extras keeps them.
        if (holder.extras == null) {
            CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
            pb_2.a(holder.hasExtras, "setExtras should only be called for an Activity that extends ComponentActivity");
            holder.extras = defaultViewModelCreationExtras;
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * componentManagerInternal() calls this at most once, under its lock.
     */
    public ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The located entry point is cast to MainActivityComponent, so any other component type
        // fails here with ClassCastException.
        MainActivityComponent entryPointComponent = (MainActivityComponent) EntryPointLocator.locate(this, ComponentEntryPoint.class);
        Map<Class<?>, Boolean> viewModelKeys = entryPointComponent.viewModelKeys();
        ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(entryPointComponent.applicationComponent, entryPointComponent.activityRetainedComponent);
        // requireNonNull throws NullPointerException if the superclass gave no default factory.
        return new ActivityViewModelFactory(viewModelKeys, Objects.requireNonNull(defaultFactory), viewModelComponentBuilder);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FindStationSearchActivity_GeneratedInjector) generatedComponent()).injectFindStationSearchActivity(((FindStationSearchActivity) this));
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has returned, so the creation extras are read from the
        // already created activity.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when onCreate did not reach initSavedStateHandleHolder. Otherwise the
        // extras are dropped, so the holder no longer keeps this activity's extras.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }

    public final ActivityComponentHolder componentManagerInternal() {
        // The unlocked check skips the lock once the holder exists. The second check inside the
        // lock stops two threads that both saw null from building two holders.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
