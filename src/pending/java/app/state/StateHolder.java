package app.state;

import kz.q1_2;
import kz.x1_2;
import kz.y;

public final class StateHolder {

    /**
     * store is built from flow, so flow must stay declared above it or it would be null here.
     */
    public final x1_2 flow = y.b(0, 1, null, 5);

    public final q1_2 store = new q1_2(flow);
}
