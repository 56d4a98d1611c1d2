/*
 * Supplies EVChargingLocationMapSelectionStateComponent objects, which need no inputs. create
 * always returns one shared factory, while get builds a fresh component each time.
 */
package shape.dk.okbil.pages.find.point_of_interest_card;

import dagger.internal.e_2;

public final class EVChargingLocationMapSelectionStateComponent_Factory implements e_2 {

    public static final class InstanceHolder {
        /**
         * The holder class is initialised on the first call to create, so the JVM builds this
         * instance once, lazily and with no explicit locking.
         */
        static final EVChargingLocationMapSelectionStateComponent_Factory INSTANCE = new EVChargingLocationMapSelectionStateComponent_Factory();

        private InstanceHolder() {
        }
    }

    public static EVChargingLocationMapSelectionStateComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EVChargingLocationMapSelectionStateComponent newInstance() {
        return new EVChargingLocationMapSelectionStateComponent();
    }

    @Override
    public EVChargingLocationMapSelectionStateComponent get() {
        return newInstance();
    }
}
