/*
 * A smaller set of signing inputs: the app id promise and a secret provider, with no device id or
 * time.
 */
package app.hmac;

import dk.brarono.componentkit3.Promise;

public interface AppCredentials {
    Promise appId();
    SecretProvider secretProvider();
}
