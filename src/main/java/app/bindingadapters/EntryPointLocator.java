package app.bindingadapters;

import android.app.Activity;
import android.content.Context;

/**
 * Finds a Hilt entry point: on the component of a given activity, fragment or component
 * (LocateKt.locate), or on the application's component for a context.
 */
public final class EntryPointLocator {

    private EntryPointLocator() {
    }

    public static <T> T getEntryPoint(Object holder, Class<T> entryPoint) {
        return LocateKt.locate(holder, entryPoint);
    }

    public static <T> T locate(Object holder, Class<T> entryPoint) {
        return LocateKt.locate(holder, entryPoint);
    }

    public static <T> T fromActivity(Activity activity, Class<T> entryPoint) {
        return LocateKt.locate(activity, entryPoint);
    }

    public static <T> T get(Context context, Class<T> entryPoint) {
        return ApplicationLookup.getApplicationViewModel(context, entryPoint);
    }

    public static <T> T locateLazy(Context context, Class<T> entryPoint) {
        return ApplicationLookup.getApplicationViewModel(context, entryPoint);
    }
}
