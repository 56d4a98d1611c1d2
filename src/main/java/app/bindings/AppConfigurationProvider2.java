/*
 * Contract for supplying an AppConfiguration2, which the sealed type limits to the primary or
 * secondary kind.
 */
package app.bindings;

public interface AppConfigurationProvider2 {

    AppConfiguration2 appConfiguration();
}
