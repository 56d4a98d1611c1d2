package ev.filter.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import kz.r1_2;

import statecontainers.FlowUtils;

public final class FlagHolder {
    public final MutableStateFlow<Boolean> flag = FlowUtils.stateOf(Boolean.FALSE);
    /**
     * flagWrapper is built from flag, so flag must stay declared above it.
     */
    public final r1_2<Boolean> flagWrapper = new r1_2<>(flag);
}
