package app.registry;

import dagger.hilt.android.EntryPointAccessors;

import app.bindings.AppContext;
import app.di2.AppComponent;
import app.wash.api.ServiceLocator;

public final class ComponentHolder {
    public static final ComponentHolder INSTANCE = new ComponentHolder();

    /**
     * Resolved once, when this class is first initialized, then shared.
     */
    public static final Constants2 service = EntryPointAccessors.fromApplication(AppContext.getContext(), Constants2.class);

    /**
     * The app's one component (the one ServiceLocator holds), read once, when this class is first
     * initialized.
     */
    public static final AppComponent component = ServiceLocator.getComponent();
}
