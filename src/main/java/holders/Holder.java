package holders;

/**
 * A class that holds shared instances in its static fields (SingletonHolder); callers name the
 * holder by this type only.
 */
public interface Holder {
}
