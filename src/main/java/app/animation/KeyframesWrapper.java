package app.animation;

import com.airbnb.lottie.value.Keyframe;

/**
 * The keyframes of one animated value, looked up by progress (0 to 1).
 */
public interface KeyframesWrapper {
    boolean isEmpty();

    boolean isValueChanged(float progress);

    Keyframe getCurrentKeyframe();

    float getStartDelayProgress();

    float getEndProgress();

    boolean isCachedValueEnabled(float progress);
}
