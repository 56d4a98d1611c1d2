/*
 * Defines the app's fixed text styles as copies of two base styles, in sizes from display down to
 * caption, and maps older style names onto them. The display styles, HeadlineLarge and TitleLarge
 * start from the primary base recoloured gray; the rest start from the secondary base unchanged.
 * Each weight pair differs only in Normal versus SemiBold. The object initialises its properties
 * in declaration order, so every style and alias must stay below whatever it copies or points to.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object OKTypography {
    /**
     * Overrides the base style's color and family, so every style copied from it is disabled gray
     * in the OK family, whatever AppTextStyles sets.
     */
    private val PrimaryTextStyle =
        AppTextStyles.PrimaryTextStyle.copy(
            color = PrimaryColors.disabledGray,
            fontFamily = AppFonts.OkFamily,
        )
    /**
     * Taken as is, so the color and family of every style built on it come from AppTextStyles.
     */
    private val SecondaryTextStyle = AppTextStyles.SecondaryTextStyle

    // Display styles (Largest text)
    val DisplayLarge =
        PrimaryTextStyle.copy(
            fontSize = 39.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 43.sp,
        )

    /**
     * The display sizes step down through 39, 31 and 26.sp, each with a line height a few sp above
     * its size.
     */
    val DisplayMedium =
        PrimaryTextStyle.copy(
            fontSize = 31.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 39.sp,
        )

    val DisplaySmall =
        PrimaryTextStyle.copy(
            fontSize = 26.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 29.sp,
        )

    // Headlines
    val HeadlineLarge =
        PrimaryTextStyle.copy(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 29.sp,
    )

    /**
     * Switches to the secondary base; at 25.sp it is larger than the primary HeadlineLarge at
     * 24.sp.
     */
    val HeadlineMedium =
        SecondaryTextStyle.copy(
            fontSize = 25.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 30.sp,
        )

    val HeadlineMediumBold =
        SecondaryTextStyle.copy(
            fontSize = 25.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 30.sp,
        )

    // Titles; TitleLarge keeps the base font family
    val TitleLarge =
        AppTextStyles.PrimaryTextStyle.copy(
            color = PrimaryColors.disabledGray,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 27.sp,
        )

    /**
     * An unspecified line height lets a style merged beneath it, or the font's metrics, decide the
     * spacing; the same holds for each style below that leaves it unspecified.
     */
    val TitleMedium =
        SecondaryTextStyle.copy(
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = TextUnit.Unspecified,
        )

    val TitleMediumBold =
        SecondaryTextStyle.copy(
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = TextUnit.Unspecified,
        )

    val TitleSmall =
        SecondaryTextStyle.copy(
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp,
        )

    val TitleSmallBold =
        SecondaryTextStyle.copy(
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp,
        )

    // Body text
    val BodyLarge =
        SecondaryTextStyle.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
        )

    val BodyLargeBold =
        SecondaryTextStyle.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.sp,
        )

    val BodyMedium =
        SecondaryTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 19.sp,
        )

    val BodyMediumBold =
        SecondaryTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 19.sp,
        )

    val BodySmall =
        SecondaryTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
        )

    val BodySmallBold =
        SecondaryTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

    // Labels
    val LabelLarge =
        SecondaryTextStyle.copy(
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = TextUnit.Unspecified,
        )

    val LabelLargeBold =
        SecondaryTextStyle.copy(
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = TextUnit.Unspecified,
        )

    val LabelMedium =
        SecondaryTextStyle.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 15.sp,
        )

    /**
     * Unlike LabelMedium at 15.sp, the line height here equals the 13.sp font size, so lines sit
     * tighter.
     */
    val LabelMediumBold =
        SecondaryTextStyle.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 13.sp,
        )

    // Captions
    val CaptionLarge =
        SecondaryTextStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
        )

    /**
     * Unlike CaptionLarge, which sets 16.sp, this bold variant leaves line height unspecified, so
     * the pair can lay out at different heights.
     */
    val CaptionLargeBold =
        SecondaryTextStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = TextUnit.Unspecified,
        )

    val CaptionSmall =
        SecondaryTextStyle.copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = TextUnit.Unspecified,
        )

    val CaptionSmallBold =
        SecondaryTextStyle.copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = TextUnit.Unspecified,
        )

    // The older style names that callers still read, each on the style above that takes its
    // place: body text, titles and headers, labels, and the small print.
    val body = BodyMedium
    /**
     * Each alias holds the same TextStyle instance as its target, read once at initialisation, so
     * the two share every attribute.
     */
    val bodyStyle = BodyMedium
    val bodyText = BodyMedium
    val bodyMediumStyle = BodyMedium
    val regular = BodyMedium
    val itemTextStyle = BodyMedium
    val subtitle = BodyMedium
    val subtitleStyle = BodyMedium
    /**
     * bold maps to the SemiBold style, not to a FontWeight.Bold one.
     */
    val bold = BodyMediumBold
    val bodyBold = BodyMediumBold
    val itemTitle = BodyMediumBold
    val valueStyle = BodyMediumBold
    val small = BodySmall
    val itemSubtitle = BodySmall
    val addressStyle = BodySmall
    val errorText = BodySmall
    val caption = CaptionLarge
    val supportingStyle = CaptionLarge
    val title = TitleSmallBold
    val titleStyle = TitleSmallBold
    val nameStyle = TitleSmallBold
    val sectionTitle = TitleSmallBold
    val amountStyle = TitleSmallBold
    val heading = TitleMediumBold
    val headerTitle = TitleMediumBold
    val headerStyle = TitleMediumBold
    val headline = HeadlineMedium
    val h100Bold = HeadlineMediumBold
    val label = LabelLarge
    val labelStyle = LabelLarge
    val button = LabelLargeBold
    val buttonLabel = LabelLargeBold
    val actionStyle = LabelLargeBold
    val chipLabel = LabelMedium
    val iconLabelStyle = LabelMedium
    val statusLabel = LabelMediumBold

    // The home-charging price card: the small price label beside the title, the price groups'
    // titles and values, and the error text.
    val priceTitle = LabelMedium
    val groupTitle = CaptionLarge
    val value = BodyLarge
    /**
     * Points at errorText rather than at a base style, so it resolves to BodySmall. It must stay
     * below errorText, because a property declared later would still be null when read during
     * initialisation.
     */
    val error = errorText
}
