package app.registry;

import dagger.hilt.android.EntryPointAccessors;

import app.bindings.AppContext;

public final class ComponentHolder {
    public static final ComponentHolder INSTANCE = new ComponentHolder();

    /**
     * Resolved once, when this class is first initialized, then shared.
     */
    public static final Constants2 service = (Constants2) EntryPointAccessors.fromApplication(AppContext.getContext(), Constants2.class);
}
