/*
 * Hands out new OKStationMapSelectionStateComponent objects, which need no inputs, through one
 * lazily built shared factory returned by create.
 */
package shape.dk.okbil.pages.find.point_of_interest_card;

import dagger.internal.e_2;

public final class OKStationMapSelectionStateComponent_Factory implements e_2 {

    public static final class InstanceHolder {
        static final OKStationMapSelectionStateComponent_Factory INSTANCE = new OKStationMapSelectionStateComponent_Factory();

        private InstanceHolder() {
        }
    }

    public static OKStationMapSelectionStateComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OKStationMapSelectionStateComponent newInstance() {
        return new OKStationMapSelectionStateComponent();
    }

    @Override
    public OKStationMapSelectionStateComponent get() {
        // Every call builds a separate component; only the factory is shared.
        return newInstance();
    }
}
