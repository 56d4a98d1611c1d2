package app.bindingadapters;

import android.content.Context;

/**
 * Looks up a Hilt entry point on the application's component, from any context of the app
 * (ApplicationLookupKt.getApplicationViewModel). The callers know it under several names.
 */
public final class ApplicationLookup {

    private ApplicationLookup() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getApplicationViewModel(Context context, Class<T> entryPoint) {
        return (T) ApplicationLookupKt.getApplicationViewModel(context, entryPoint);
    }

    public static <T> T get(Context context, Class<T> entryPoint) {
        return getApplicationViewModel(context, entryPoint);
    }

    public static <T> T lookup(Context context, Class<T> entryPoint) {
        return getApplicationViewModel(context, entryPoint);
    }

    public static <T> T entryPoint(Context context, Class<T> entryPoint) {
        return getApplicationViewModel(context, entryPoint);
    }

    public static <T> T applicationLookup(Context context, Class<T> entryPoint) {
        return getApplicationViewModel(context, entryPoint);
    }
}
