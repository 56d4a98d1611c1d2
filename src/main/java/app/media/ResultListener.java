/*
 * Callback interface that receives one boolean outcome through onResult.
 */
package app.media;

public interface ResultListener {
    void onResult(boolean result);
}
