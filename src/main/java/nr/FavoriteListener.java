package nr;

/**
 * A binding that takes the clicks of its {@code app.util.dispatch.DispatchRunnable}s of kind 1;
 * the source id says which view was clicked.
 */
public interface FavoriteListener {
    void onClick(int sourceId);
}
