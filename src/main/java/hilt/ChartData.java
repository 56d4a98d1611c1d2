package hilt;

/**
 * The entry point that a host activity's component offers to the component managers of its
 * fragments: FragmentComponentManager looks it up on the fragment's host and builds the fragment's
 * component from the activity component behind it.
 */
public interface ChartData { }
