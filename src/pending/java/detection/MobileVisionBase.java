/*
 * Base for detectors that share a reference-counted resource manager. Construction takes a
 * reference and schedules a model preload on the given executor. close, also called on lifecycle
 * ON_DESTROY, cancels pending work and queues the release, and an atomic flag makes it act once.
 */
package detection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.adapter.ResourceManager;
import app.diagnostics.PrefixedLogger;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import q7.d0;

import runnables.ReleaseRunnable;

import w8.b_2;
import w8.k_2;

public abstract class MobileVisionBase implements Closeable, LifecycleObserver {
    public final ResourceManager resourceManager;

    public final b_2 cancellationToken;
    public final Executor executor;
    public final AtomicBoolean closed;
    public static final PrefixedLogger LOG = new PrefixedLogger("MobileVisionBase", "");

    public MobileVisionBase(ResourceManager resourceManager, Executor executor) {
        super();
        this.closed = new AtomicBoolean(false);
        this.resourceManager = resourceManager;
        this.cancellationToken = new b_2();
        this.executor = executor;
        ResourceManager manager = this.resourceManager;
        // The reference is taken before the preload is scheduled, so the count is positive for the
        // whole life of this object.
        manager.refCount.incrementAndGet();
        manager.runWhenLoaded(this.executor, PreloadCallable.instance, this.cancellationToken.a).e(ModelPreloader.instance);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void close() {
        // getAndSet makes any later close return without doing anything.
        if (!closed.getAndSet(true)) {
            this.cancellationToken.a();
            ResourceManager manager = this.resourceManager;
            Executor closeExecutor = this.executor;
            // Releasing requires at least one outstanding reference, which the constructor's
            // increment provides.
            d0.k(manager.refCount.get() > 0);
            k_2 completion = new k_2();
            // The release goes through the manager's task queue on the same executor used for
            // loading.
            manager.taskQueue.submit(new ReleaseRunnable(19, manager, false, completion), closeExecutor);
            return;
        }
    }
}
