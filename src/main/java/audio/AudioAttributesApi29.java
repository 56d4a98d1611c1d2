package audio;

import android.media.AudioAttributes;

/** The platform audio-attributes call that exists from API 29. */
public final class AudioAttributesApi29 {
    private AudioAttributesApi29() {
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }
}
