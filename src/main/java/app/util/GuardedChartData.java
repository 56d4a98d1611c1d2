package app.util;

import java.util.concurrent.Semaphore;

/** Work run under a permit of {@link #semaphore}; the runner gives the permit back when done. */
public final class GuardedChartData implements ChartData {
    public final Semaphore semaphore;

    public GuardedChartData(Semaphore semaphore) {
        this.semaphore = semaphore;
    }
}
