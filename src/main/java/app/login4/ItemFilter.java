package app.login4;

/** Says whether an item is kept. */
public interface ItemFilter {
    boolean test(Object obj);
}
