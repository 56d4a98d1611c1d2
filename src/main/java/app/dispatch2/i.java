package app.dispatch2;

/** Hears the result of a finished location-service call. */
public interface i {
    void d(Object result);
}
