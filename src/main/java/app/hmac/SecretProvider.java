/*
 * Looks up a secret string by key.
 */
package app.hmac;

public interface SecretProvider {
    String secret(String secretKey);
}
