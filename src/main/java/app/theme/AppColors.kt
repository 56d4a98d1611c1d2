/*
 * Names each colour role the app's screens draw with as a Compose Color constant on one object,
 * and every value except dimOverlay is taken from an OKTheme token. A screen reads a role such as
 * cardBackground, and the token behind it is chosen here. Many roles share a token, such as
 * Navy100 for text, icons and the primary button, but each role is its own property, so changing
 * one changes only that role. All values are set once, when the object is first used, and are
 * never reassigned.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The colours of the app's surfaces, text, icons, controls and charts (the `uiColors` group of
 * [OKTheme.colors]).
 */
object AppColors {
    /**
     * Opaque black written as an ARGB literal: the leading 0xFF is full alpha, unlike shadow and
     * overlayBackground, which take black at 16% and 50% alpha.
     */
    val dimOverlay = Color(0xFF000000)
    /**
     * Disabled and disabled would both compile to a getDisabled getter on the JVM; the JvmName
     * gives this one getDisabledAlias. The two also differ in value: Grey20 here, Grey60 for
     * disabled.
     */
    @get:JvmName("getDisabledAlias")
    val Disabled = OKTheme.Cvi.Grey20
    val cardBackground = OKTheme.Cvi.Sand100
    val shadow = OKTheme.Cvi.Black.copy(alpha = 0.16f)
    val surface = OKTheme.Cvi.White
    val text = OKTheme.Cvi.Navy100
    val content = OKTheme.Cvi.Navy100
    val sheetBackground = OKTheme.Cvi.Sand100
    val titleColor = OKTheme.Cvi.Navy100
    val subtitleColor = OKTheme.Cvi.Navy60
    val borderColor = OKTheme.Cvi.Grey20
    val debugIconTint = OKTheme.Cvi.Navy100
    val navigationIcon = OKTheme.Cvi.Navy100
    val vehicleIdentifierBackground = OKTheme.Cvi.White
    val businessDebugIconTint = OKTheme.Cvi.Navy100
    val background = OKTheme.Cvi.White
    val border = OKTheme.Cvi.Grey20
    val buttonContainer = OKTheme.Cvi.Sand100
    val sheetContainer = OKTheme.Cvi.Sand100
    val cellBackground = OKTheme.Cvi.Zinc100
    val iconDefault = OKTheme.Cvi.Navy100
    val actionText = OKTheme.Cvi.Indigo100
    val buttonPlaceholder = OKTheme.Cvi.Grey20
    val rowPlaceholder = OKTheme.Cvi.Grey60
    val cardPlaceholder = OKTheme.Cvi.Grey60
    val shimmerBackground = OKTheme.Cvi.Grey20
    val accent = OKTheme.Cvi.Indigo100
    val secondary = OKTheme.Cvi.Navy60
    val textSecondary = OKTheme.Cvi.Navy60
    val buttonBackground = OKTheme.Cvi.White
    val dividerLineColor = OKTheme.Cvi.Grey20
    val uncheckedTrack = OKTheme.Cvi.Grey20
    val uncheckedThumb = OKTheme.Cvi.Grey20
    val foreground = OKTheme.Cvi.Navy100
    val textPrimary = OKTheme.Cvi.Navy100
    val iconSelected = OKTheme.Cvi.Indigo100
    val iconUnselected = OKTheme.Cvi.Grey60
    val boxBackground = OKTheme.Cvi.Sand100
    val boxBorder = OKTheme.Cvi.Grey20
    val primaryButton = OKTheme.Cvi.Navy100
    val highlightBackground = OKTheme.Cvi.Sky100
    val cardContainer = OKTheme.Cvi.Sand100
    val controlBackground = OKTheme.Cvi.Zinc100
    val circleBackground = OKTheme.Cvi.Sand100
    val iconBackground = OKTheme.Cvi.Sand100
    val disabled = OKTheme.Cvi.Grey60
    val iconPlaceholder = OKTheme.Cvi.Grey60
    val consumptionPage = OKTheme.Cvi.Sand100
    val mutedText = OKTheme.Cvi.Grey60
    val overlayBackground = OKTheme.Cvi.Black.copy(alpha = 0.5f)
    val progressColor = OKTheme.Cvi.Indigo100
    val iconTint = OKTheme.Cvi.Navy100
    val indicatorTrack = OKTheme.Cvi.Grey20
    val progressIndicator = OKTheme.Cvi.Indigo100
    /**
     * Whole palette objects are re-exposed here; the qualified app.theme name makes the right side
     * the PrimaryColors object rather than this property itself.
     */
    val BaseColors = OKTheme.BaseColors
    val PrimaryColors = app.theme.PrimaryColors
    val neutralSurface = OKTheme.Cvi.White
    val primaryContainer = OKTheme.Cvi.Sand100
    val secondaryBorder = OKTheme.Cvi.Grey20
    val progress = OKTheme.Cvi.Indigo100
    val cardBorder = OKTheme.Cvi.Grey20
    val cardSurface = OKTheme.Cvi.Sand100
    val stepHighlight = OKTheme.Cvi.Indigo100
    val labelText = OKTheme.Cvi.Navy100
    val supportingText = OKTheme.Cvi.Navy60
    val buttonContent = OKTheme.Cvi.White
    /**
     * The same getter rename as Disabled, paired with progressIndicator; both hold Indigo100, so
     * either name gives the same colour.
     */
    @get:JvmName("getProgressIndicatorAlias")
    val ProgressIndicator = OKTheme.Cvi.Indigo100
    val borderFocused = OKTheme.Cvi.Grey20
    val highlightedSelection = OKTheme.Cvi.Indigo100
    val chartLine = OKTheme.Cvi.Grey20
    val gridLine = OKTheme.Cvi.Grey20
    val pillBackground = OKTheme.Cvi.Sand100
    val selectedBar = OKTheme.Cvi.Indigo100
    val SelectedText = OKTheme.Cvi.Indigo100
    val DistributionHighestLowest = OKTheme.Cvi.Navy100
    /**
     * The renamed getters from here to Divider each pair with a lower-case property of the same
     * token (surface, cardBackground, outline, uncheckedThumb, divider), so Java callers reach
     * both under distinct names.
     */
    @get:JvmName("getSurfaceAlias")
    val Surface = OKTheme.Cvi.White
    val Lavender = OKTheme.Cvi.Lavender
    val Sand100 = OKTheme.Cvi.Sand100
    val Red100 = OKTheme.Cvi.Red100
    val divider = OKTheme.Cvi.Grey20
    val bodyText = OKTheme.Cvi.Navy100
    val secondaryButtonContent = OKTheme.Cvi.White
    val contentInactive = OKTheme.Cvi.Grey60
    val outline = OKTheme.Cvi.Grey20
    val handleColor = OKTheme.Cvi.Grey20
    val icon = OKTheme.Cvi.Navy100
    val selectorBackground = OKTheme.Cvi.Zinc100
    @get:JvmName("getCardBackgroundAlias")
    val CardBackground = OKTheme.Cvi.Sand100
    @get:JvmName("getOutlineAlias")
    val Outline = OKTheme.Cvi.Grey20
    @get:JvmName("getUncheckedThumbAlias")
    val UncheckedThumb = OKTheme.Cvi.Grey20
    @get:JvmName("getDividerAlias")
    val Divider = OKTheme.Cvi.Grey20
    /**
     * Thumb has no lower-case twin, so its default getThumb getter clashes with nothing and needs
     * no rename.
     */
    val Thumb = OKTheme.Cvi.Indigo100
    val selectedContainer = OKTheme.Cvi.Sky100
    val container = OKTheme.Cvi.Sand100
    val bottomSheet = OKTheme.Cvi.White
    val primaryText = OKTheme.Cvi.Navy100
    val secondaryText = OKTheme.Cvi.Navy60
    val onPrimary = OKTheme.Cvi.White
    val disabledButton = OKTheme.Cvi.Grey20
    val secondaryButtonBackground = OKTheme.Cvi.Grey20
    val bottomSheetBackground = OKTheme.Cvi.White

    // Period lists and the week and month pickers: a selected item is drawn in the accent with
    // white text on it, the others in the item colours.
    val textColor = OKTheme.Cvi.Navy100
    val checkIcon = OKTheme.Cvi.Indigo100
    val arrowSelected = OKTheme.Cvi.Indigo100
    val arrowUnselected = OKTheme.Cvi.Navy60
    /**
     * selectedItemBackground and accentColor hold Indigo100, the same as checkIcon and
     * arrowSelected, so a selected item's fill, check and arrow share one colour; unselected
     * arrows use Navy60.
     */
    val selectedItemBackground = OKTheme.Cvi.Indigo100
    val itemBackground = OKTheme.Cvi.Zinc100
    val itemText = OKTheme.Cvi.Navy100
    val accentColor = OKTheme.Cvi.Indigo100
    val pageColor = OKTheme.Cvi.White
    val primaryColor = OKTheme.Cvi.Navy100
    val subtitle = OKTheme.Cvi.Navy60
    /**
     * The error card's White differs from cardBackground's Sand100.
     */
    val errorCardBackground = OKTheme.Cvi.White
}
