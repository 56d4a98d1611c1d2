package app.bindings;

public abstract class AppConfiguration2 {
    /**
     * Primary uses 1 and Secondary uses 2; the public constructors accept any int.
     */
    public final int appConfiguration;

    public AppConfiguration2(int appConfiguration) {
        this.appConfiguration = appConfiguration;
    }
}
