/*
 * Holds a boolean state flow that starts at false, together with a wrapper built around that same
 * flow instance.
 */
package ev.filter.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import kz.r1_2;

import kotlinx.coroutines.flow.StateFlowKt;

public final class FlagHolder {
    public final MutableStateFlow<Boolean> flag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final r1_2<Boolean> flagWrapper = new r1_2<>(flag);
}
