/*
 * Supplies AppMegaStationsRecalculationTriggerComponent objects from a factory that has no
 * dependencies. One shared factory is therefore enough, while each get call still builds a new
 * component.
 */
package shape.dk.okbil.pages.find.station;

import dagger.internal.e_2;

public final class AppMegaStationsRecalculationTriggerComponent_Factory implements e_2 {

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely the first time create
     * reaches this class.
     */
    public static final class InstanceHolder {
        static final AppMegaStationsRecalculationTriggerComponent_Factory INSTANCE = new AppMegaStationsRecalculationTriggerComponent_Factory();

        private InstanceHolder() {
        }
    }

    public static AppMegaStationsRecalculationTriggerComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppMegaStationsRecalculationTriggerComponent newInstance() {
        return new AppMegaStationsRecalculationTriggerComponent();
    }

    @Override
    public AppMegaStationsRecalculationTriggerComponent get() {
        return newInstance();
    }
}
