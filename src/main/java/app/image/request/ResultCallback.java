/*
 * Callback with two argument-free outcomes, onError and onSuccess.
 */
package app.image.request;

public interface ResultCallback {
    void onError();

    void onSuccess();
}
