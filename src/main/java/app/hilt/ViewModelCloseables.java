package app.hilt;

import android.os.Looper;

import com.google.android.gms.internal.measurement.ThreadChecks;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/** Closeables attached to a view model made by {@link HiltViewModelFactory}. */
public final class ViewModelCloseables {

    public final HashSet<Closeable> closeables = new HashSet<>();

    /**
     * Called when the view model is cleared; must run on the main thread.
     */
    public final void closeAll() {
        // The main thread is looked up once and cached in a shared static field.
        if (ThreadChecks.mainThread == null) {
            ThreadChecks.mainThread = Looper.getMainLooper().getThread();
        }
        // Closing is allowed only on the main thread. The HashSet gives no fixed iteration order
        // over the closeables.
        if (Thread.currentThread() != ThreadChecks.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }

        Iterator<Closeable> iterator = this.closeables.iterator();

        while (iterator.hasNext()) {
            Closeable purpose = iterator.next();
            Objects.requireNonNull(purpose);
            try {
                purpose.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
