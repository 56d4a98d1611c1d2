/*
 * One shared ResultCallback whose success and error callbacks both do nothing.
 */
package cache;

import app.image.request.ResultCallback;

public final class NoOpCallback implements ResultCallback {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess() {
    }
}
