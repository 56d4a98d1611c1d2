package hilt;

/**
 * The entry point on an activity-retained component that ComponentViewModel looks up when it is
 * cleared, to reach the component's retained view-model closeables.
 */
public interface ChartCanvasDraw { }
