/*
 * Sealed base that gives each configuration kind an integer code. Only the primary and secondary
 * subclasses may extend it.
 */
package app.bindings;

public abstract sealed class AppConfiguration2 permits PrimaryAppConfiguration, SecondaryAppConfiguration {
    public final int appConfiguration;

    public AppConfiguration2(int appConfiguration) {
        this.appConfiguration = appConfiguration;
    }
}
