// Stand-in for Firebase Remote Config's ConfigUpdate (com.google.firebase:firebase-config, not
// served here): the keys a real-time update changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public interface ConfigUpdate {
    Set<String> getUpdatedKeys();
}
