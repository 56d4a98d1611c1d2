/*
 * Extends ChartLabel with an event handler and a check that compares two states.
 */
package app.workflow;

import coroutinescope.ChartLabel;

public interface WorkflowStep extends ChartLabel {
    void onEvent(Object state);

    boolean shouldTransition(Object state, Object state2);
}
