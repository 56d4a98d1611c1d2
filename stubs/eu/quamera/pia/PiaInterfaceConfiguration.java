// Stand-in for the Nets PiA SDK's interface configuration (not served here): the language, fonts,
// corners, margins and logo its card-entry screen is drawn with.
package eu.quamera.pia;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import eu.quamera.pia.data.model.PiaLanguage;

/**
 * One shared instance keeps these settings, but in this stub only the logo can be read back and no
 * other code reads the rest, since PiaSDK.start here shows no card-entry screen, while the PiA SDK
 * draws that screen with them.
 */
public final class PiaInterfaceConfiguration {
    private static final PiaInterfaceConfiguration INSTANCE = new PiaInterfaceConfiguration();

    private PiaLanguage piaLanguage;
    private Typeface labelFont;
    private Typeface fieldFont;
    private Typeface buttonFont;
    private int fieldRoundCorner;
    private int buttonRoundCorner;
    private int actionButtonLeftMargin;
    private int actionButtonRightMargin;
    private int actionButtonBottomMargin;
    private Drawable logoDrawable;
    private boolean disableCardIO;

    private PiaInterfaceConfiguration() {
    }

    public static PiaInterfaceConfiguration getInstance() {
        return INSTANCE;
    }

    public void setPiaLanguage(PiaLanguage piaLanguage) {
        this.piaLanguage = piaLanguage;
    }

    public void setLabelFont(Typeface labelFont) {
        this.labelFont = labelFont;
    }

    public void setFieldFont(Typeface fieldFont) {
        this.fieldFont = fieldFont;
    }

    public void setButtonFont(Typeface buttonFont) {
        this.buttonFont = buttonFont;
    }

    public void setFieldRoundCorner(int fieldRoundCorner) {
        this.fieldRoundCorner = fieldRoundCorner;
    }

    public void setButtonRoundCorner(int buttonRoundCorner) {
        this.buttonRoundCorner = buttonRoundCorner;
    }

    public void setActionButtonLeftMargin(int margin) {
        this.actionButtonLeftMargin = margin;
    }

    public void setActionButtonRightMargin(int margin) {
        this.actionButtonRightMargin = margin;
    }

    public void setActionButtonBottomMargin(int margin) {
        this.actionButtonBottomMargin = margin;
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    public void setLogoDrawable(Drawable logoDrawable) {
        this.logoDrawable = logoDrawable;
    }

    /** True turns off scanning the card with the camera, so the number is typed in. */
    public void setDisableCardIO(boolean disableCardIO) {
        this.disableCardIO = disableCardIO;
    }
}
