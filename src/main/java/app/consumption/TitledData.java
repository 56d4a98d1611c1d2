package app.consumption;

/**
 * getData returns Object, so callers must cast it to the type they expect.
 */
public interface TitledData {
    Object getData();

    String getTitle();

    boolean isEnabled();
}
