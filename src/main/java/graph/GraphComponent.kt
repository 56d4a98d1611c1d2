package graph

/**
 * The app's dependency graph as one handle: the application component is it, and provides itself
 * under this type (AppComponentRegistry.getGraphComponent).
 */
interface GraphComponent
