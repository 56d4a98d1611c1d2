/*
 * Abstract base that holds one Android Animation in a public final field, set once by the
 * constructor.
 */
package app.animation;

import android.view.animation.Animation;

public abstract class AnimationWrapper {

    public final Animation animation;

    public AnimationWrapper(Animation animation) {
        this.animation = animation;
    }
}
