/*
 * Supplies the inputs for API signing: app id, device id and service time as promises, plus a
 * provider for secrets.
 */
package app.hmac;

import dk.brarono.componentkit3.Promise;

public interface ApiConfig {
    Promise appId();
    Promise deviceId();
    SecretProvider secretProvider();
    Promise serviceTime();
}
