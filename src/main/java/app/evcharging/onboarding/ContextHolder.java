package app.evcharging.onboarding;

import android.content.Context;

/**
 * Holds the Context passed at construction in a final field.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
