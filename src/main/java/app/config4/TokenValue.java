/*
 * Wraps one token string, fixed at construction and never reassigned.
 */
package app.config4;

public final class TokenValue {
    public final String token;

    public TokenValue(String token) {
        this.token = token;
    }
}
