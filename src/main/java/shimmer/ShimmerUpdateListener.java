/*
 * Acts as an animator update listener whose behaviour is chosen by kind. Kind 0 treats the target
 * as a ShimmerDrawable and invalidates it on each frame. Any other kind treats the target as a
 * LinearLayout and sets its height to the animator's current Integer value.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public ShimmerUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                ShimmerDrawable self = (ShimmerDrawable) target;
                self.invalidateSelf();
                return;
            }

            default: {
                LinearLayout self = (LinearLayout) target;
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = self.getLayoutParams();
                layoutParams.height = height;
                // Reassigning the params, rather than only mutating them, makes the layout pick up
                // the new height.
                self.setLayoutParams(layoutParams);
            }
        }
    }
}
