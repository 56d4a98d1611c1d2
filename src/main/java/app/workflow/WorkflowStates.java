/*
 * Holds five GenericAdapter constants, each built from a state name and the same second argument
 * 23. They are created once at class load and shared by every caller.
 */
package app.workflow;

import app.adapter.GenericAdapter;

public abstract class WorkflowStates {
    public static final GenericAdapter regState = new GenericAdapter("STATE_REG", 23);
    public static final GenericAdapter completedState = new GenericAdapter("STATE_COMPLETED", 23);
    public static final GenericAdapter cancelledState = new GenericAdapter("STATE_CANCELLED", 23);
    public static final GenericAdapter noResultState = new GenericAdapter("NO_RESULT", 23);
    public static final GenericAdapter paramClauseState = new GenericAdapter("PARAM_CLAUSE_0", 23);
}
