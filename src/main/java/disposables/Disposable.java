/*
 * Contract for a releasable resource that reports whether it was released.
 */
package disposables;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
