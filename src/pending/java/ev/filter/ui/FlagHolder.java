package ev.filter.ui;

import kz.j2_2;
import kz.r1_2;

import statecontainers.FlowUtils;

public final class FlagHolder {
    public final j2_2 flag = FlowUtils.stateOf(Boolean.FALSE);
    /**
     * flagWrapper is built from flag, so flag must stay declared above it.
     */
    public final r1_2 flagWrapper = new r1_2(flag);
}
