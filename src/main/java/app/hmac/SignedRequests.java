/*
 * Signs a JSON request body asynchronously and returns the signature as a promise.
 */
package app.hmac;

import com.google.gson.JsonObject;

import dk.brarono.componentkit3.Promise;

public interface SignedRequests {
    static Promise<HmacSignature, Throwable, Object> signRequest(SignedRequests requests, JsonObject body) {
        // The given instance must be a DefaultHmacComponent, or the cast throws
        // ClassCastException. The body is passed on with true.
        return ((DefaultHmacComponent) requests).calculateHmacAsync(body, true);
    }
}
