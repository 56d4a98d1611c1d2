/*
 * Lets AppEVConnectorStatusBackendComponent hand either of two static initialisers to code that
 * expects a Kotlin Function0, using one class with an integer switch instead of one class per
 * initialiser.
 */
package shape.dk.okbil.pages.find.ev_charging.status;

import kotlin.jvm.functions.Function0;

/* Invokes one of the component's collection initialisers, selected by {@code id}. */
public final class ConnectorStatusInvoker implements Function0 {
    public final int id;
    public final AppEVConnectorStatusBackendComponent component;

    public ConnectorStatusInvoker(AppEVConnectorStatusBackendComponent appEVConnectorStatusBackendComponent, int i) {
        this.id = i;
        this.component = appEVConnectorStatusBackendComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AppEVConnectorStatusBackendComponent.initConnectorStatusCollection(this.component);
            // Every id other than 0, negatives included, goes to the roaming initialiser.
            default:
                return AppEVConnectorStatusBackendComponent.initRoamingConnectorStatusCollection(this.component);
        }
    }
}
