package app.util.dispatch;

/**
 * A binding that takes the clicks of its {@link DispatchRunnable}s of kind 0; the source id says
 * which view was clicked.
 */
public interface IndexCallback {
    void onSelected(int sourceId);
}
