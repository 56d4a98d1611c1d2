package pools;

/** Makes a new object each time it is asked, for a pool to hand out. */
public interface ObjectFactory {
    Object create();
}
