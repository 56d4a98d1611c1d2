/*
 * Full-screen pin screen holding a logo, a PincodeView, a progress bar and a close control.
 * Construction inflates the layout, looks up and wires the child views, then applies styled
 * attributes for the logo, the close text and its appearance. showLoading and showContent
 * cross-fade between the logo and pin pad on one side and the progress bar on the other. Both
 * close controls report to one optional listener.
 */
package dk.brarono.goodfellow.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import dk.brarono.goodfellow.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PincodeFullScreenView extends FrameLayout {

    @Nullable
    private ImageView buttonClose;

    @Nullable
    private TextView textButtonClose;

    @Nullable
    private View background;

    @Nullable
    private ImageView imageLogo;

    @Nullable
    private View progressBar;

    @Nullable
    private PincodeView pincodeView;

    @Nullable
    private OnClickCloseListener onClickCloseListener;

    public PincodeFullScreenView(@NonNull Context context) {
        // Chains through the two-argument constructor, which supplies the default style attribute,
        // and reaches init with defStyleRes 0.
        this(context, null);
    }

    // Order matters: initAttributes writes into the logo and close views, which stay null until
    // initViews has found them.
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.pin_full_screen, this);
        initViews();
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PincodeKit_PincodeFullScreenView, defStyleAttr, defStyleRes);

        // -1 marks a missing resource ID. In that case the layout's own logo stays.
        int regularDrawable = typedArray.getResourceId(R.styleable.PincodeKit_PincodeFullScreenView_PincodeKit_logoDrawable, -1);
        if (regularDrawable != -1) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), regularDrawable);
            imageLogo.setImageDrawable(drawable);
        }

        String textCloseButton = typedArray.getString(R.styleable.PincodeKit_PincodeFullScreenView_PincodeKit_textButtonCloseText);
        // A close text swaps the image button for the text button. Without it, the layout decides
        // which close control shows.
        if (textCloseButton != null) {
            textButtonClose.setVisibility(VISIBLE);
            buttonClose.setVisibility(GONE);
            textButtonClose.setText(textCloseButton);
        }

        // The appearance is applied to the text button whether or not a close text turned it on.
        int textCloseAppearance = typedArray.getResourceId(R.styleable.PincodeKit_PincodeFullScreenView_PincodeKit_textButtonCloseTextAppearance, -1);
        if (textCloseAppearance != -1) {
            textButtonClose.setTextAppearance(getContext(), textCloseAppearance);
        }

        // Recycling hands back the TypedArray, so it must come after the last read.
        typedArray.recycle();
    }

    private void initViews() {
        pincodeView = findViewById(R.id.pincodeView);

        buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });

        textButtonClose = findViewById(R.id.textButtonClose);
        textButtonClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });

        background = findViewById(R.id.background);
        imageLogo = findViewById(R.id.imageLogo);
        progressBar = findViewById(R.id.progressBar);
    }

    // With no listener set, a tap on either close control does nothing.
    private void onClickClose() {
        if (onClickCloseListener != null) {
            onClickCloseListener.onClickClose();
        }
    }

    @Nullable
    public PincodeView getPincodeView() {
        return pincodeView;
    }

    public void setOnClickClose(@Nullable OnClickCloseListener onClickCloseListener) {
        this.onClickCloseListener = onClickCloseListener;
    }

    public void showContent() {
        // Clearing the listener drops the hide-on-end callback that showLoading attached, so this
        // fade-in is not followed by INVISIBLE.
        imageLogo.animate().alpha(1f).setListener(null);
        imageLogo.setVisibility(VISIBLE);

        pincodeView.animate().alpha(1f).setListener(null);
        pincodeView.setVisibility(VISIBLE);

        progressBar.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE frees the progress bar's space once it is clear. The logo and pin pad use
                // INVISIBLE in showLoading and keep theirs.
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void showLoading() {
        // The logo and pin pad fade to 0 and then turn INVISIBLE, while the progress bar is made
        // visible and fades to 1. Calling showContent during these fades replaces the listeners
        // and turns the fades back.
        imageLogo.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageLogo.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        pincodeView.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pincodeView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        progressBar.animate().alpha(1f).setListener(null);
        progressBar.setVisibility(VISIBLE);
    }

    public PincodeFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.PincodeKit_pincodeFullScreenViewStyle);
    }

    public PincodeFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public PincodeFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    // Receives taps from either close control, as set through setOnClickClose.
    public interface OnClickCloseListener {
        void onClickClose();
    }
}
