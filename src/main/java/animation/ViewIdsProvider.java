package animation;

/**
 * Implementations return the view ids they expose as an int array.
 */
public interface ViewIdsProvider {
    int[] getViewIds();
}
