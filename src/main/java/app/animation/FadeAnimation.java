/*
 * Final subclass of AnimationWrapper whose constructor only forwards its Animation.
 */
package app.animation;

import android.view.animation.Animation;

public final class FadeAnimation extends AnimationWrapper {
    public FadeAnimation(Animation animation) {
        super(animation);
    }
}
