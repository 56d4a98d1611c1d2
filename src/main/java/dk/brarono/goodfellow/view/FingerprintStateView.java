/*
 * Shows a fingerprint icon with default, success and error images, and fades an error holder in
 * and out. setError fades the holder in when it is hidden. When the fade-in ends, a recoverable
 * error arms a timer that fades the holder out after 2000 ms and hides it. An unrecoverable error
 * cancels the timer, so the holder stays. The handler and the one runnable field serve both paths,
 * so at most one fade-out is pending.
 */
package dk.brarono.goodfellow.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.brarono.goodfellow.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FingerprintStateView extends FrameLayout {

    @Nullable
    private ImageView defaultView;

    @Nullable
    private ImageView errorView;

    @Nullable
    private ImageView successView;

    @Nullable
    private View errorHolder;

    // Built with no looper argument, it posts to the looper of the thread that builds the view,
    // and it runs the delayed fade-out.
    private Handler handler = new Handler();

    // Holds the latest pending fade-out so that a new error can remove it before it runs.
    private Runnable runnable;

    public FingerprintStateView(@NonNull Context context) {
        super(context);
        init();
    }

    // Every constructor calls this once, so the image and holder fields are set before any setter
    // runs.
    private void init() {
        inflate(getContext(), R.layout.generic_fingerprint, this);

        errorView = findViewById(R.id.error);
        errorHolder = findViewById(R.id.errorHolder);

        successView = findViewById(R.id.success);
        defaultView = findViewById(R.id.imageDefault);
    }

    private void scheduleFadeOut() {
        // Removing the old runnable first keeps a second recoverable error from leaving two
        // fade-outs queued.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                errorHolder.animate().alpha(0f)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // INVISIBLE is the state setError checks, so the next error fades
                                // the holder in again from alpha 0.
                                errorHolder.setVisibility(INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    // SRC_ATOP draws the colour only over the opaque pixels of the background, so its shape is
    // kept.
    public void setDefaultColor(int color) {
        defaultView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setError(@Nullable FingerprintError error) {
        if (error != null) {
            // Only an INVISIBLE holder gets the fade-in. Alpha is set to 0 first so the fade
            // starts fully clear.
            if (errorHolder.getVisibility() == INVISIBLE) {
                errorHolder.setAlpha(0f);
                errorHolder.setVisibility(VISIBLE);

                errorHolder.animate().alpha(1f)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The choice waits for the fade-in to end, so the 2000 ms count
                                // starts once the holder is fully shown.
                                if (error.isRecoverable()) {
                                    scheduleFadeOut();
                                } else {
                                    handler.removeCallbacks(runnable);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
            } else {
                // The holder is already shown, so there is no fade-in. A running fade is stopped
                // and the holder is fully shown again, then the fade-out timer is restarted or
                // cancelled.
                errorHolder.animate().setListener(null).cancel();
                // The listener was cleared before cancel. So an interrupted fade-out cannot set
                // the holder INVISIBLE, and an interrupted fade-in cannot apply the earlier
                // error's recoverable choice.
                errorHolder.setAlpha(1f);
                if (error.isRecoverable()) {
                    scheduleFadeOut();
                } else {
                    handler.removeCallbacks(runnable);
                }
            }
        }
    }

    public void setErrorColor(int color) {
        errorView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    // Tints the drawables that sit over the backgrounds, so the icon shape takes this colour while
    // each background keeps the colour from its own setter.
    public void setIconColor(int color){
        defaultView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        successView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        errorView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setSuccessColor(int color) {
        successView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public FingerprintStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FingerprintStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FingerprintStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // Carries an error's message and whether it may clear by itself. setError uses the flag to
    // choose between fading out and staying shown.
    public static class FingerprintError {
        private CharSequence message;

        private boolean recoverable;

        public FingerprintError(@NonNull CharSequence message, boolean recoverable) {
            this.message = message;
            this.recoverable = recoverable;
        }

        public CharSequence getMessage() {
            return message;
        }

        public boolean isRecoverable() {
            return recoverable;
        }
    }
}
