/*
 * Holds one shared ConfigCompanion, created when the class initializes.
 */
package app.config;

public abstract class ConfigHolder {

    public static final ConfigCompanion Companion = new ConfigCompanion();
}
