/*
 * Final subclass of AnimationWrapper that adds nothing beyond the wrapped Animation.
 */
package app.animation;

import android.view.animation.Animation;

public final class ScaleAnimation extends AnimationWrapper {

    public ScaleAnimation(Animation animation) {
        super(animation);
    }

}
