package app.popover

/**
 * The transition settings a popover's nav display reads each time it builds a transition
 * (NavDisplayTransition): whether pushed and popped content slides or appears at once.
 */
interface ChartRenderer {
    val animateTransitions: Boolean
}
