// Stand-in for the Nets PiA SDK's theme (not served here): the colours of its card-entry screen.
package eu.quamera.pia.ui.themes;

public final class PiaSDKTheme {
    public int toolbarTitleColor;
    public int toolbarColor;
    public int backgroundColor;
    public int toolbarItemsColor;
    public int textFieldErrorColor;
    public int textFieldSuccessColor;
    public int buttonBackgroundColor;
}
