/*
 * Watches incoming images and logs a rate-limited warning when frames keep arriving with format
 * -1, which the message treats as Bitmap input. It keeps the times of the last five such frames
 * and the time of the last warning.
 */
package detection;

import android.os.SystemClock;
import android.util.Log;

import app.diagnostics.PrefixedLogger;

import imaging.ImageHolder;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import q7.d0;

public final class BitmapFrameChecker {

    public static final PrefixedLogger LOG = new PrefixedLogger("StreamingFormatChecker", "");
    public final LinkedList recentFrameTimes = new LinkedList<Long>();
    public long lastWarningMillis = -1L;

    public final void checkFrame(ImageHolder image) {
        // Warning must get logged periodically when streaming Bitmaps
        // 5 times, first time not more than 5 seconds apart, once every 5 seconds maximum
        if (image.format == -1) {
            long now = SystemClock.elapsedRealtime();
            LinkedList frameTimes = this.recentFrameTimes;
            frameTimes.add(now);
            // Dropping the oldest entry caps the list at five. The head is then the fifth most
            // recent Bitmap frame.
            if (frameTimes.size() > 5) {
                frameTimes.removeFirst();
            }
            if (frameTimes.size() == 5) {
                Long firstTime = (Long) frameTimes.peekFirst();
                d0.i(firstTime);
                long first = firstTime.longValue();
                // For example, frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 ms, which is
                // under 5000, so a warning may follow. A span of 5000 or more logs nothing.
                if (now - first < 5000L) {
                    long currentTime = lastWarningMillis;
                    if (currentTime == -1L || now - currentTime >= TimeUnit.SECONDS.toMillis(5L)) {
                        // The time is recorded before the loggable check, so the five-second gap
                        // applies even when nothing is printed.
                        this.lastWarningMillis = now;
                        PrefixedLogger logger = LOG;
                        // Level 5 is WARN in android.util.Log.
                        if (Log.isLoggable(logger.tag, 5)) {
                            Log.w("StreamingFormatChecker", logger.prefix("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
                        }
                    }
                }
            }
        }
    }
}
