/*
 * Builds an OKServiceTimeComponent from a request protocol; get() asks the stored provider for
 * that protocol on each call and constructs a new component with it every time.
 */
package dk.brarono.okservicetimekit;

import dagger.internal.e_2;

public final class OKServiceTimeComponent_Factory implements e_2 {
    private final e_2 requestComponentProvider;

    private OKServiceTimeComponent_Factory(e_2 requestComponentProvider) {
        this.requestComponentProvider = requestComponentProvider;
    }

    public static OKServiceTimeComponent_Factory create(e_2 requestComponentProvider) {
        return new OKServiceTimeComponent_Factory(requestComponentProvider);
    }

    /**
     * Lets callers build the component directly from a protocol they already hold, without any
     * provider.
     */
    public static OKServiceTimeComponent newInstance(OKServiceTimeRequestProtocol oKServiceTimeRequestProtocol) {
        return new OKServiceTimeComponent(oKServiceTimeRequestProtocol);
    }

    @Override
    public OKServiceTimeComponent get() {
        return newInstance((OKServiceTimeRequestProtocol) this.requestComponentProvider.get());
    }
}
