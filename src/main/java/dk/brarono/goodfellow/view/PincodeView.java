/*
 * Builds a four-digit PIN pad: it inflates the pin_input layout, wires the ten digit buttons and
 * the backspace button, then styles every child from the PincodeKit_PincodeView attributes. Digit
 * clicks append the button's label to the pincode string, and backspace trims it. Each change
 * pushes the new length to PincodeProgressView, and when the length reaches four the registered
 * OnPincodeListener receives the string. Callers use reset to start over, notify and
 * setDefaultText for the status text, the fingerprint methods for FingerprintStateView, and
 * showLoading and showContent to cross-fade between the keypad and a progress indicator.
 */
package dk.brarono.goodfellow.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import dk.brarono.goodfellow.R;
import dk.brarono.goodfellow.utils.TypefaceUtil;

public class PincodeView extends FrameLayout {

    /**
     * Child views looked up in initViews; initAttributes and the public methods all reach through
     * these, so they must be set before either runs.
     */
    private PincodeProgressView pincodeProgressView;
    private FingerprintStateView fingerprintStateView;
    private TextNotifier textNotifier;

    /**
     * The two layers that showLoading and showContent cross-fade.
     */
    private View contentView;
    private View loaderView;

    /**
     * Digit buttons. The shared click listener reads each TextView's text, so that text is the
     * digit the button enters.
     */
    private TextView textNumberOne;
    private TextView textNumberTwo;
    private TextView textNumberThree;
    private TextView textNumberFour;
    private TextView textNumberFive;
    private TextView textNumberSix;
    private TextView textNumberSeven;
    private TextView textNumberEight;
    private TextView textNumberNine;
    private TextView textNumberZero;
    /**
     * Backspace has two forms: imageBackspace inside buttonBackspace, and imageBackspaceRaised on
     * backgroundBackspaceRaised, which is shown instead when raiseBackspace is set.
     */
    private ImageView imageBackspace;
    private View buttonBackspace;
    private ImageView imageBackspaceRaised;
    private View backgroundBackspaceRaised;
    /**
     * The four keypad rows, whose layout params initAttributes rewrites for width, height and
     * margins.
     */
    private View viewRowOne;
    private View viewRowTwo;
    private View viewRowThree;
    private View viewRowFour;

    /**
     * Digits entered so far, in order. It is empty at start and after reset, and its length is
     * what the progress view shows.
     */
    private String pincode = "";
    /**
     * May be null, in which case a completed pincode is not reported to anyone.
     */
    private OnPincodeListener onPincodeListener;

    /**
     * Receives the four-character string once the fourth digit is entered.
     */
    public interface OnPincodeListener {
        void onPincode(@NonNull String pincode);
    }

    public PincodeView(Context context) {
        // Passes null attributes, so only the theme's default style and the built-in fallbacks
        // apply.
        this(context, null);
    }

    public PincodeView(Context context, AttributeSet atts) {
        // Uses the PincodeKit_pincodeViewStyle theme attribute as the default style, so a theme
        // can style every PincodeView without per-layout attributes.
        this(context, atts, R.attr.PincodeKit_pincodeViewStyle);
    }

    public PincodeView(Context context, AttributeSet atts, int defStyleAttr) {
        super(context, atts, defStyleAttr);
        // A defStyleRes of 0 means there is no fallback style resource beyond defStyleAttr.
        init(context, atts, defStyleAttr, 0);
    }

    public PincodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads a color attribute and falls back to the given color resource when the result equals
     * -1, the sentinel passed as the default.
     */
    private int getColor(TypedArray typedArray, int index, @ColorRes int defaultColor) {
        int color = typedArray.getColor(index, -1);
        if (color == -1) {
            color = getContext().getResources().getColor(defaultColor);
        }
        return color;
    }

    /**
     * Order matters here. inflate must add the children before initViews looks them up, and
     * initViews must fill the fields before initAttributes styles them.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //noinspection ConstantConditions
        inflate(context, R.layout.pin_input, this);
        // Lets children draw beyond their own bounds and into the padding.
        setClipChildren(false);
        setClipToPadding(false);
        initViews();
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Resolves each attribute from the explicit XML attributes first, then from the
        // defStyleAttr style in the theme, then from defStyleRes.
        TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attrs,
                        R.styleable.PincodeKit_PincodeView,
                        defStyleAttr,
                        defStyleRes);
        Resources r = getContext().getResources();

        // Attribute values
        boolean raiseButtons = typedArray.getBoolean(R.styleable.PincodeKit_PincodeView_PincodeKit_raiseButtons, false);
        boolean compactMode = typedArray.getBoolean(R.styleable.PincodeKit_PincodeView_PincodeKit_compactMode, false);
        boolean raiseBackButton = typedArray.getBoolean(R.styleable.PincodeKit_PincodeView_PincodeKit_raiseBackspace, false);
        /* Digit text */
        int digitTextColor = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_digitTextColor, r.getColor(R.color.default_text));
        // A value of 0 means no tint, and the color filter step below is skipped.
        int digitBackgroundColor = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_digitBackgroundColor, 0);
        // A value of -1 marks "not set" for this id and for the other resource ids read below.
        int digitTextAppearance = typedArray.getResourceId(R.styleable.PincodeKit_PincodeView_PincodeKit_digitTextAppearance, -1);
        int digitBackgroundImage = typedArray.getResourceId(R.styleable.PincodeKit_PincodeView_PincodeKit_digitBackgroundImage, -1);
        /* Text notifier */
        int statusTextColor = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_statusTextColor, r.getColor(R.color.default_text));
        int textStatusAppearance = typedArray.getResourceId(R.styleable.PincodeKit_PincodeView_PincodeKit_statusTextAppearance, -1);
        /* Digit progress colors */
        int digitIndicatorColorDefault = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_digitIndicatorColorDefault, r.getColor(R.color.default_primary_very_dark));
        int digitIndicatorColorHighlighted = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_digitIndicatorColorHighlighted, r.getColor(R.color.default_text));
        int digitIndicatorImageDefault = typedArray.getResourceId(R.styleable.PincodeKit_PincodeView_PincodeKit_digitIndicatorImageDefault, -1);
        int digitIndicatorImageHighlighted = typedArray.getResourceId(R.styleable.PincodeKit_PincodeView_PincodeKit_digitIndicatorImageHighlighted, -1);
        /* Backspace color */
        int backspaceColor = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_backspaceColor, digitTextColor);
        /* Fingerprint icon colors */
        int fingerprintIconColor = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_fingerprintIconColor, digitTextColor);
        int fingerprintBackgroundColorDefault = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_fingerprintBackgroundColorDefault, r.getColor(R.color.default_primary_very_dark));
        int fingerprintBackgroundColorError = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_fingerprintBackgroundColorError, r.getColor(R.color.default_negative));
        int fingerprintBackgroundColorSuccess = typedArray.getColor(R.styleable.PincodeKit_PincodeView_PincodeKit_fingerprintBackgroundColorSuccess, r.getColor(R.color.default_positive));
        /* Misc */
        int pincodeBackspaceIcon = typedArray.getResourceId(R.styleable.PincodeKit_PincodeView_PincodeKit_backspaceIcon, R.drawable.ic_backspace);
        // Both style values are passed as the style argument of setTypeface further down; -1
        // leaves the style unchanged.
        int pincodeTextNotifierTextStyle = typedArray.getInt(R.styleable.PincodeKit_PincodeView_PincodeKit_statusTextStyle, -1);
        int pincodeDigitTextSize = typedArray.getInt(R.styleable.PincodeKit_PincodeView_PincodeKit_digitTextStyle, -1);
        // Pixel width for each keypad row, or -1 to keep the width from the layout.
        int pincodeDigitFixedWidth = typedArray.getDimensionPixelSize(R.styleable.PincodeKit_PincodeView_PincodeKit_digitsMaxWidth, -1);
        String fontPathDigits = typedArray.getString(R.styleable.PincodeKit_PincodeView_PincodeKit_digitFontPath);
        String fontPathTextStatus = typedArray.getString(R.styleable.PincodeKit_PincodeView_PincodeKit_statusFontPath);
        // Every value is copied into locals before this point, because the TypedArray must not be
        // read after recycle.
        typedArray.recycle();

        // Update views based on attribute values
        if (digitBackgroundImage != -1) {
            // Runs before the tint below, so a digitBackgroundColor filter applies to this image
            // rather than to the layout's own background.
            textNumberOne.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberTwo.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberThree.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberFour.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberFive.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberSix.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberSeven.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberEight.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberNine.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
            textNumberZero.setBackground(AppCompatResources.getDrawable(getContext(), digitBackgroundImage));
        }

        if (digitBackgroundColor != 0) {
            // SRC_ATOP colors only the drawable's non-transparent pixels, so the shape is kept.
            // The raised backspace background is tinted too, so that it matches the digits.
            textNumberOne.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberTwo.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberThree.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberFour.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberFive.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberSix.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberSeven.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberEight.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberNine.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            textNumberZero.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
            backgroundBackspaceRaised.getBackground().setColorFilter(digitBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Both backspace images get the icon, because the choice of which one is shown is made
        // only at the end of this method.
        imageBackspace.setImageResource(pincodeBackspaceIcon);
        imageBackspaceRaised.setImageResource(pincodeBackspaceIcon);

        textNumberOne.setTextColor(digitTextColor);
        textNumberTwo.setTextColor(digitTextColor);
        textNumberThree.setTextColor(digitTextColor);
        textNumberFour.setTextColor(digitTextColor);
        textNumberFive.setTextColor(digitTextColor);
        textNumberSix.setTextColor(digitTextColor);
        textNumberSeven.setTextColor(digitTextColor);
        textNumberEight.setTextColor(digitTextColor);
        textNumberNine.setTextColor(digitTextColor);
        textNumberZero.setTextColor(digitTextColor);

        if (digitTextAppearance != -1) {
            // Applied after setTextColor, so a text color defined in the appearance replaces
            // digitTextColor.
            textNumberOne.setTextAppearance(getContext(), digitTextAppearance);
            textNumberTwo.setTextAppearance(getContext(), digitTextAppearance);
            textNumberThree.setTextAppearance(getContext(), digitTextAppearance);
            textNumberFour.setTextAppearance(getContext(), digitTextAppearance);
            textNumberFive.setTextAppearance(getContext(), digitTextAppearance);
            textNumberSix.setTextAppearance(getContext(), digitTextAppearance);
            textNumberSeven.setTextAppearance(getContext(), digitTextAppearance);
            textNumberEight.setTextAppearance(getContext(), digitTextAppearance);
            textNumberNine.setTextAppearance(getContext(), digitTextAppearance);
            textNumberZero.setTextAppearance(getContext(), digitTextAppearance);
        }

        // a font path takes precedence over the text style
        if (fontPathDigits != null) {
            textNumberOne.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberTwo.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberThree.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberFour.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberFive.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberSix.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberSeven.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberEight.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberNine.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
            textNumberZero.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathDigits));
        } else if (pincodeDigitTextSize != -1) {
            // Every digit takes textNumberOne's current typeface with the requested style, so all
            // ten end up with the same face and style. For example, a value of 1 (Typeface.BOLD)
            // makes every digit bold.
            textNumberOne.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberTwo.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberThree.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberFour.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberFive.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberSix.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberSeven.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberEight.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberNine.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
            textNumberZero.setTypeface(textNumberOne.getTypeface(), pincodeDigitTextSize);
        }

        // Hands FingerprintStateView one icon color and a background color for each of its
        // default, error and success states.
        fingerprintStateView.setIconColor(fingerprintIconColor);
        fingerprintStateView.setErrorColor(fingerprintBackgroundColorError);
        fingerprintStateView.setDefaultColor(fingerprintBackgroundColorDefault);
        fingerprintStateView.setSuccessColor(fingerprintBackgroundColorSuccess);

        // Tints both backspace icons, so whichever one is shown later carries the same color.
        imageBackspace.setColorFilter(backspaceColor, PorterDuff.Mode.SRC_ATOP);
        imageBackspaceRaised.setColorFilter(backspaceColor, PorterDuff.Mode.SRC_ATOP);

        // Colors are always passed to the progress view; images are passed only when their
        // attributes are set.
        pincodeProgressView.setDefaultColor(digitIndicatorColorDefault);
        pincodeProgressView.setActivatedColor(digitIndicatorColorHighlighted);

        if (digitIndicatorImageDefault != -1) {
            pincodeProgressView.setDefaultImage(AppCompatResources.getDrawable(getContext(), digitIndicatorImageDefault));
        }
        if (digitIndicatorImageHighlighted != -1) {
            pincodeProgressView.setActivatedImage(AppCompatResources.getDrawable(getContext(), digitIndicatorImageHighlighted));
        }

        textNotifier.setTextColor(statusTextColor);
        // As for the digits, a status font path wins over a numeric text style.
        if (fontPathTextStatus != null) {
            textNotifier.setTypeface(TypefaceUtil.getTypeface(getContext(), fontPathTextStatus));
        } else if (pincodeTextNotifierTextStyle != -1) {
            textNotifier.setTypeface(textNotifier.getTypeface(), pincodeTextNotifierTextStyle);
        }
        // Applied last, so anything the appearance defines can override the color and typeface set
        // just above.
        if (textStatusAppearance != -1) {
            textNotifier.setTextAppearance(textStatusAppearance);
        }

        if (pincodeDigitFixedWidth != -1) {
            // The LayoutParams object taken from viewRowOne is set on all four rows, so they share
            // one width. The height and margin changes further down also go through this same
            // shared object.
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) viewRowOne.getLayoutParams());
            layoutParams.width = pincodeDigitFixedWidth;
            viewRowOne.setLayoutParams(layoutParams);
            viewRowTwo.setLayoutParams(layoutParams);
            viewRowThree.setLayoutParams(layoutParams);
            viewRowFour.setLayoutParams(layoutParams);
        }

        // Without raised buttons, the digits get the theme's borderless ripple, which replaces any
        // background image and tint applied above.
        if (!raiseButtons) {
            TypedValue outValue = new TypedValue();
            // With resolveRefs set to true, outValue.resourceId holds the drawable resource that
            // the attribute points to.
            getContext().getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true);
            textNumberOne.setBackgroundResource(outValue.resourceId);
            textNumberTwo.setBackgroundResource(outValue.resourceId);
            textNumberThree.setBackgroundResource(outValue.resourceId);
            textNumberFour.setBackgroundResource(outValue.resourceId);
            textNumberFive.setBackgroundResource(outValue.resourceId);
            textNumberSix.setBackgroundResource(outValue.resourceId);
            textNumberSeven.setBackgroundResource(outValue.resourceId);
            textNumberEight.setBackgroundResource(outValue.resourceId);
            textNumberNine.setBackgroundResource(outValue.resourceId);
            textNumberZero.setBackgroundResource(outValue.resourceId);
            // Compact mode only takes effect with flat buttons. It sets the rows to 64dp high, for
            // example 128 px at a density of 2.0.
            if (compactMode) {
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        viewRowOne.getLayoutParams();
                layoutParams.height = Math.round(TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, displayMetrics));
                viewRowOne.setLayoutParams(layoutParams);
                viewRowTwo.setLayoutParams(layoutParams);
                viewRowThree.setLayoutParams(layoutParams);
                viewRowFour.setLayoutParams(layoutParams);
            }
        } else {
            // Raised buttons get a 10dp gap below each row, for example 30 px at a density of 3.0,
            // and the rows are centered horizontally.
            int bottomMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics()));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewRowOne.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, bottomMargin);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            viewRowOne.setLayoutParams(layoutParams);
            viewRowTwo.setLayoutParams(layoutParams);
            viewRowThree.setLayoutParams(layoutParams);
            viewRowFour.setLayoutParams(layoutParams);
        }

        // Both branches send clicks through buttonBackspace; the raised branch only changes which
        // backspace image is visible.
        if (!raiseBackButton) {
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true);
            buttonBackspace.setBackgroundResource(outValue.resourceId);

            buttonBackspace.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBackspace();
                }
            });
        } else {
            buttonBackspace.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBackspace();
                }
            });

            // GONE removes the flat icon from layout, and the raised background with its own icon
            // is shown in its place.
            imageBackspace.setVisibility(View.GONE);
            backgroundBackspaceRaised.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every child by id. The casts assume that pin_input declares these ids with these
     * view types.
     */
    private void initViews() {
        pincodeProgressView = (PincodeProgressView) findViewById(R.id.pincodeProgressView);
        fingerprintStateView = (FingerprintStateView) findViewById(R.id.fingerprintStateView);
        textNotifier = (TextNotifier) findViewById(R.id.textNotifier);

        // One listener serves all ten digits. It reads the clicked TextView's text, so the label
        // must be exactly the digit to enter.
        View.OnClickListener numberOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = (((TextView) v).getText().toString());
                onClickNumber(number);
            }
        };

        findViewById(R.id.buttonNumberOne).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberTwo).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberThree).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberFour).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberFive).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberSix).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberSeven).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberEight).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberNine).setOnClickListener(numberOnClickListener);
        findViewById(R.id.buttonNumberZero).setOnClickListener(numberOnClickListener);

        // Setup views
        contentView = findViewById(R.id.background);
        loaderView = findViewById(R.id.progressBar);

        // buttons
        textNumberOne = ((TextView) findViewById(R.id.buttonNumberOne));
        textNumberTwo = ((TextView) findViewById(R.id.buttonNumberTwo));
        textNumberThree = ((TextView) findViewById(R.id.buttonNumberThree));
        textNumberFour = ((TextView) findViewById(R.id.buttonNumberFour));
        textNumberFive = ((TextView) findViewById(R.id.buttonNumberFive));
        textNumberSix = ((TextView) findViewById(R.id.buttonNumberSix));
        textNumberSeven = ((TextView) findViewById(R.id.buttonNumberSeven));
        textNumberEight = ((TextView) findViewById(R.id.buttonNumberEight));
        textNumberNine = ((TextView) findViewById(R.id.buttonNumberNine));
        textNumberZero = ((TextView) findViewById(R.id.buttonNumberZero));

        imageBackspace = ((ImageView) findViewById(R.id.imageBackspace));
        buttonBackspace = findViewById(R.id.buttonBackspace);

        imageBackspaceRaised = ((ImageView) findViewById(R.id.imageBackspaceRaised));
        backgroundBackspaceRaised = findViewById(R.id.backgroundBackspaceRaised);

        viewRowOne = findViewById(R.id.viewRowOne);
        viewRowTwo = findViewById(R.id.viewRowTwo);
        viewRowThree = findViewById(R.id.viewRowThree);
        viewRowFour = findViewById(R.id.viewRowFour);
    }

    /**
     * Does nothing on an empty pincode. Otherwise it drops the last digit; for example, "123"
     * becomes "12" and progress goes from 3 to 2. The listener is not called on deletion.
     */
    private void onClickBackspace() {
        if (pincode.length() > 0) {
            pincode = pincode.substring(0, pincode.length() - 1);
            pincodeProgressView.setProgress(pincode.length());
        }
    }

    /**
     * Appends the digit and updates progress. For example, "123" plus "4" gives "1234", progress
     * becomes 4, and the listener fires.
     */
    private void onClickNumber(String number) {
        pincode = ("" + pincode) + number;
        pincodeProgressView.setProgress(pincode.length());

        // 4 digit pincode is filled => finished
        if (pincode.length() == 4) {
            // The check is for a length of exactly four, so a fifth digit entered before reset
            // gives length 5 and fires nothing. Callers call reset to get a new report.
            if (onPincodeListener != null) {
                onPincodeListener.onPincode(pincode);
            }
        }
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, alpha 255 with a
     * factor of 0.5 gives Math.round(127.5) = 128.
     */
    @SuppressWarnings("unused")
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void notify(String text) {
        // Passes the message to textNotifier, which decides how it is shown.
        textNotifier.setNotifyText(text);
    }

    @SuppressWarnings("unused")
    public void notifyFingerprintError(FingerprintStateView.FingerprintError error) {
        fingerprintStateView.setError(error);
    }

    /**
     * Clears the entered digits and the progress indicator. After a completed entry, this is what
     * lets another four digits be reported.
     */
    public void reset() {
        pincode = "";
        pincodeProgressView.setProgress(0);
    }

    @SuppressWarnings("unused")
    public void setDefaultText(String defaultText) {
        textNotifier.setDefaultText(defaultText);
    }

    @SuppressWarnings("unused")
    public void setOnPincode(OnPincodeListener onPincodeListener) {
        // Replaces any earlier listener; passing null stops reporting.
        this.onPincodeListener = onPincodeListener;
    }

    @SuppressWarnings("unused")
    public void setShowFingerprint(boolean showFingerprint) {
        // INVISIBLE rather than GONE keeps the fingerprint view's space in the layout, so the
        // keypad does not shift.
        fingerprintStateView.setVisibility(showFingerprint ? View.VISIBLE : View.INVISIBLE);
    }

    public void showContent() {
        // Clearing the listener drops any pending one from showLoading, so that callback's
        // onAnimationEnd cannot hide the content after it has been shown again.
        contentView.animate().alpha(1f).setListener(null);
        // Made visible at once, so the fade-in can be seen starting from the current alpha.
        contentView.setVisibility(View.VISIBLE);
        // The loader fades to transparent and is then set to GONE, so it takes no layout space.
        loaderView.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
            @Override public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                loaderView.setVisibility(View.GONE);
            }
        });
    }

    public void showLoading() {
        // Content fades out and then becomes INVISIBLE, which keeps its layout space so the keypad
        // does not reflow while the loader is shown.
        contentView.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
            @Override public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setVisibility(View.INVISIBLE);
            }
        });
        // Clearing the listener stops a pending showContent callback from setting the loader to
        // GONE after this call.
        loaderView.animate().alpha(1f).setListener(null);
        loaderView.setVisibility(View.VISIBLE);
    }
}
