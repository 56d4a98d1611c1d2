/*
 * Rate-limits an action. isIntervalElapsed returns true on its first call, and afterwards only
 * when more than the configured minutes have passed since the last true result; each true result
 * restarts the window.
 */
package app.common;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ElapsedTimeGate {
    public Long lastTimestamp;
    public final long intervalMillis;

    public ElapsedTimeGate(Minutes minutes) {
        this.intervalMillis = TimeUnit.MINUTES.toMillis(minutes.value);
    }

    public final boolean isIntervalElapsed() {
        Number number = this.lastTimestamp;
        if (number != null) {
            long lastTime = number.longValue();
            // The comparison is strict, so at exactly the interval it still returns false; a false
            // result leaves the stored timestamp unchanged.
            if (new Date().getTime() - lastTime > this.intervalMillis) {
                this.lastTimestamp = Long.valueOf(new Date().getTime());
                return true;
            }
        } else {
            this.lastTimestamp = Long.valueOf(new Date().getTime());
            return true;
        }
        return false;
    }
}
