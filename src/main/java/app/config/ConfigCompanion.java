package app.config;

/**
 * The companion of {@link ConfigHolder}: one instance, created when ConfigHolder is initialized
 * and shared through {@code ConfigHolder.Companion}.
 */
public final class ConfigCompanion {
}
