/*
 * Supplies new EmptyDialogExternalVisibilityControllerImpl objects through one shared, stateless
 * factory from create; get and newInstance each construct a new controller, so callers needing a
 * single shared one must keep it themselves.
 */
package shape.dk.okbil.pages.find.ev_charging.empty_map_dialog;

import dagger.internal.e_2;

public final class EmptyDialogExternalVisibilityControllerImpl_Factory implements e_2 {

    /**
     * INSTANCE is built when this class is first initialised, which the JVM does lazily and only
     * once.
     */
    public static final class InstanceHolder {
        static final EmptyDialogExternalVisibilityControllerImpl_Factory INSTANCE = new EmptyDialogExternalVisibilityControllerImpl_Factory();

        private InstanceHolder() {}
    }

    public static EmptyDialogExternalVisibilityControllerImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EmptyDialogExternalVisibilityControllerImpl newInstance() {
        return new EmptyDialogExternalVisibilityControllerImpl();
    }

    @Override
    public EmptyDialogExternalVisibilityControllerImpl get() {
        return newInstance();
    }
}
