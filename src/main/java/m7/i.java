package m7;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread: the cloud-messaging RPC's direct executor, the
 * app's own class placed in this package by the shrinker.
 */
public final class i implements Executor {
    public static final i c = new i();

    private i() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
