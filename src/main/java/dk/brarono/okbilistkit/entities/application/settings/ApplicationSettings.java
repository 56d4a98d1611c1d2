/*
 * Pairs a LocalSettings with a RemoteSettings in two final references set at construction. The
 * getters return both exactly as given, with no copying or null checks, so any change has to go
 * through the settings objects themselves.
 */
package dk.brarono.okbilistkit.entities.application.settings;

import dk.brarono.okbilistkit.components.models.application.configuration.entities.LocalSettings;
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings;

/**
 * Holds the local and the remote (cloud) application settings.
 */
public class ApplicationSettings {

    private final LocalSettings localApplicationSettings;

    private final RemoteSettings cloudApplicationSettings;

    public ApplicationSettings(LocalSettings localApplicationSettings, RemoteSettings cloudApplicationSettings) {
        this.localApplicationSettings = localApplicationSettings;
        this.cloudApplicationSettings = cloudApplicationSettings;
    }

    public RemoteSettings getCloudApplicationSettings() {
        return cloudApplicationSettings;
    }

    public LocalSettings getLocalApplicationSettings() {
        return localApplicationSettings;
    }
}
