/*
 * Two no-argument callbacks reporting whether a load failed or succeeded.
 */
package ui.animation;

public interface LoadCallback {
    public void onError();
    public void onSuccess();
}
