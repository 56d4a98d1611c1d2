package hilt;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.mlkit_vision_barcode.pb_2;

import app.di2.ActivityRetainedComponent;
import app.di2.MainActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The component manager of an injected activity: makes the activity's component once, on the
 * retained component that its retainedComponentManager keeps in the activity's ViewModelStore (so
 * one survives configuration changes while each activity instance gets its own component).
 */
public final class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    public final AppCompatActivity activity;
    public final ActivityComponentManager retainedComponentManager;
    public volatile MainActivityComponent component;
    public final Object lock = new Object();

    public ActivityComponentHolder(AppCompatActivity activity) {
        this.activity = activity;
        this.retainedComponentManager = new ActivityComponentManager(activity);
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public final MainActivityComponent createComponent() {
        Application application = this.activity.getApplication();
        pb_2.a(application instanceof GeneratedComponentManager,
                "Hilt Activity must be attached to an @HiltAndroidApp Application. Found: %s",
                application.getClass());
        ActivityRetainedComponent retained =
                (ActivityRetainedComponent) this.retainedComponentManager.generatedComponent();
        return new MainActivityComponent(retained.applicationComponent, retained, this.activity);
    }
}
