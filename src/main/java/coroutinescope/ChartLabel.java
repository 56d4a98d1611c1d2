package coroutinescope;

/**
 * The base that WorkflowStep extends; its callers use only WorkflowStep's own members.
 */
public interface ChartLabel {
}
