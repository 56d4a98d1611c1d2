/*
 * Hands out one static Otto bus shared by every caller in the process.
 */
package dk.brarono.library.network;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS = new Bus();
    public static Bus getInstance() {
        return BUS;
    }
}
