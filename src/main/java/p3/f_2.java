package p3;

/**
 * The app's codeless-events manager (Facebook codeless event setup), placed in this package by the
 * shrinker: {@link #g} is set while a check of the codeless setup session is posted and not yet
 * answered, so a repeated trigger posts no second check; {@link #h} is its companion.
 */
public final class f_2 {
    public static final e_2 h = new e_2();

    public static volatile boolean g;

    private f_2() {
    }
}
