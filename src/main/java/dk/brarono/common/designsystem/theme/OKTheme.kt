/*
 * Compose design tokens held as nested objects of plain values: an internal palette of named
 * colours, many groups that hand those colours out under screen-level names, text styles, corner
 * shapes and shadow settings. Nearly every colour group reads its values from the internal Cvi
 * palette, so a change there reaches each name that repeats it. Groups also point at each other,
 * so one value can be reached by several paths. The properties near the end hold the groups
 * themselves, so first touching OKTheme initializes the groups they name. Neither Composer-taking
 * function reads the composition; each returns the same object as its plain property.
 */
package dk.brarono.common.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import app.theme.AppColors
import app.theme.AppColors as ThemeAppColors
import app.theme.PrimaryColors
import app.theme.ShadowProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's design tokens for Compose screens: colour groups, the CVI text styles and colours,
 * and the corner shapes. Colours are plain light-theme values: navy text on white and sand
 * surfaces, indigo and green for actions, red for errors.
 */
object OKTheme {

    /** The named colours of the CVI palette; the groups below are built from them. */
    internal object Cvi {
        /**
         * Internal keeps these raw values inside the module; code elsewhere reaches them only
         * through the named groups, which read them when each group is first initialized.
         */
        val White = Color(0xFFFFFFFF)
        val Black = Color(0xFF000000)
        val Navy100 = Color(0xFF14213D)
        val Navy60 = Color(0xFF5B6478)
        val Indigo100 = Color(0xFF3F3D9E)
        val Blue100 = Color(0xFF1E6FD9)
        val Sand100 = Color(0xFFF4EFE6)
        val Mint100 = Color(0xFFD7F2E3)
        val Green100 = Color(0xFF1F8A4C)
        val Red100 = Color(0xFFC62828)
        val Purple100 = Color(0xFF7B5CC4)
        val Grey20 = Color(0xFFE6E7EA)
        val Grey60 = Color(0xFF8A8F99)
        val Grey100 = Color(0xFF3C4048)
        val Brown100 = Color(0xFF6D4C41)
        val Amber100 = Color(0xFFFFC107)
        val Zinc100 = Color(0xFFF1F1F3)
        val Sky100 = Color(0xFFDDEEFB)
        val Rose100 = Color(0xFFFBE0E4)
        val Pink100 = Color(0xFFE91E63)
        val Orange100 = Color(0xFFF57C00)
        val Cyan100 = Color(0xFF00ACC1)
        val Lavender = Color(0xFFE8E4F6)
        val Navy400 = Color(0xFF3A4560)
        val Blue200 = Color(0xFF90C2F0)
        val Lavender100 = Color(0xFFECEAF8)
        val Lavender60 = Color(0xFFD6D2F0)
        val Aqua100 = Color(0xFF00A39B)
        val Grey30 = Color(0xFFCDD0D6)
    }

    /**
     * Palette mixes whole groups (accent, appColors, primary, overlay, brand, semantic) with
     * single colours, and several of its names carry the same value, such as shimmerBase and
     * AppShimmerStart, or gradientStart and backgroundStart.
     */
    object Palette {
        val accent = PaletteGroups.Accent
        /**
         * Qualified on purpose: inside OKTheme the bare name AppColors means the nested
         * OKTheme.AppColors declared further down, and Accent or Primary would not resolve at all,
         * so all three go through PaletteGroups.
         */
        val appColors = PaletteGroups.AppColors
        val primary = PaletteGroups.Primary
        /**
         * A single colour rather than a group; it is the same red as errorText below and as
         * StatusColors.Error.
         */
        val red = Cvi.Red100
        val itemBackground = Cvi.Sand100
        val mapBackground = Cvi.Zinc100
        val ripple = Cvi.Indigo100
        val speedIndicator = Cvi.Green100
        val trackBackground = Cvi.Grey20
        val greenButtonText = Cvi.White
        val iconTint = Cvi.Navy100
        val headerIcon = Cvi.Navy100
        val grayButtonText = Cvi.Navy100
        val grayButtonContent = Cvi.Navy60
        val grayButtonBackground = Cvi.Grey20

        val Indigo100 = Cvi.Indigo100
        val Navy100 = Cvi.Navy100
        val surface = Cvi.White
        /**
         * These hold whole objects, not colours, so palette.overlay.scrim and palette.brand.fuel
         * are the same values as OverlayColors.scrim and BrandColors.fuel.
         */
        val overlay = OverlayColors
        val brand = BrandColors
        val AppShimmerStart = Cvi.Grey20
        val AppShimmerEnd = Cvi.Zinc100
        val shimmerBase = Cvi.Grey20
        val shimmerHighlight = Cvi.Zinc100
        /**
         * sheetBackground and sheetContainer are the sand, while bottomSheetBackground further
         * down is white, so the three are not interchangeable.
         */
        val sheetBackground = Cvi.Sand100
        val textSecondary = Cvi.Navy60
        val background = Cvi.White
        val textOnPrimary = Cvi.White
        val textPrimary = Cvi.Navy100
        /**
         * Black with alpha set to 0.16, so 16 percent opaque; NeutralColors.shadow and
         * CviColors.shadow are built with the same call and compare equal.
         */
        val shadow = Cvi.Black.copy(alpha = 0.16f)
        val gradientTop = Cvi.Sand100
        val outline = Cvi.Grey20
        val gradientStart = Cvi.Sand100
        val gradientEnd = Cvi.White
        val screenBackground = Cvi.White
        val iconBackground = Cvi.Sand100
        val cardBackground = Cvi.Sand100
        val text = Cvi.Navy100
        val divider = Cvi.Grey20
        val highlight = Cvi.Indigo100
        val border = Cvi.Grey20
        val icon = Cvi.Navy100
        val sheetContainer = Cvi.Sand100
        val bottomSheetBackground = Cvi.White
        /** The badge behind a chart annotation's white label. */
        val annotationBackground = Cvi.Navy100
        /**
         * backgroundStart and backgroundEnd carry the same pair, sand then white, as gradientStart
         * and gradientEnd above.
         */
        val backgroundStart = Cvi.Sand100
        val backgroundEnd = Cvi.White
        val fieldBackground = Cvi.Zinc100
        val fieldBackgroundDisabled = Cvi.Grey20
        val errorText = Cvi.Red100
        val progressIndicator = Cvi.Indigo100
        val selectedBorder = Cvi.Grey20
        val buttonBackground = Cvi.White
        val dayLabel = Cvi.Navy100
        val pillContainer = Cvi.Sand100
        val semantic = SemanticColors
    }

    /**
     * primary and tint hold the same navy; checkmark is the only indigo member.
     */
    object IconColors {
        val primary = Cvi.Navy100

        val checkmark = Cvi.Indigo100
        val tint = Cvi.Navy100
    }

    /**
     * accent and onAccent pair the indigo with white; primary is the navy.
     */
    object ContentColors {
        val accent = Cvi.Indigo100
        val onAccent = Cvi.White

        val primary = Cvi.Navy100
    }

    /**
     * Each B-prefixed member and PrimaryColor500 resolve to the same navy, so they differ only in
     * the name a caller uses.
     */
    object BaseColors {
        val background = Cvi.White
        val text = Cvi.Navy100
        val textPrimary = Cvi.Navy100
        val cardBackground = Cvi.Sand100
        val accent = Cvi.Indigo100

        val divider = Cvi.Grey20
        val foreground = Cvi.Navy100
        val Surface = Cvi.White
        val B200 = Cvi.Navy100
        val shimmerBackground = Cvi.Grey20
        val border = Cvi.Grey20
        val iconTint = Cvi.Navy100
        val B900 = Cvi.Navy100
        val PrimaryColor500 = Cvi.Navy100
        val B0 = Cvi.Navy100
        val B300 = Cvi.Navy100
    }


    /**
     * A group with a single member, the navy60 that other groups call textSecondary or
     * secondaryText.
     */
    object SecondaryColors {
        val subtitleText = Cvi.Navy60
    }

    object CtaColors {
        /**
         * Accent and accent would both compile to a getAccent getter on the JVM; renaming this one
         * to getAccentAlias lets the two coexist, and Java callers must use that name. The other
         * case-only name pairs below use the same device.
         */
        @get:JvmName("getAccentAlias")
        val Accent = Cvi.Indigo100
        /**
         * highlight and Primary are the green; both accent spellings are the indigo.
         */
        val highlight = Cvi.Green100
        val Primary = Cvi.Green100
        val accent = Cvi.Indigo100

    }

    /**
     * link, main, primary, Accent and indicator all resolve to the indigo; Highlight is the green
     * and chipBackground the sand.
     */
    object AccentColors {
        val link = Cvi.Indigo100
        val main = Cvi.Indigo100

        val primary = Cvi.Indigo100
        val Accent = Cvi.Indigo100
        val chipBackground = Cvi.Sand100
        val indicator = Cvi.Indigo100
        val Highlight = Cvi.Green100
    }

    /**
     * Colors is the widest group: beside single colours it holds references to most other groups
     * (palette, base, text, status and more), several under two names such as text and textColors
     * or icon and icons, so a caller can reach one value by many paths.
     */
    object Colors {
        /**
         * Surface would clash with surface (the SurfaceColors group) as getSurface, so Java sees
         * this one as getSurfaceColor.
         */
        @get:JvmName("getSurfaceColor")
        val Surface = Cvi.White
        val GRAY_BUTTON_CONTENT = Cvi.Navy60
        val Sky100 = Cvi.Sky100
        val Zinc100 = Cvi.Zinc100
        val Mint100 = Cvi.Mint100
        val border = BorderColors
        val cardBackground = Cvi.Sand100
        val hintColor = Cvi.Grey60
        val lavender = Cvi.Lavender100
        val linkColor = Cvi.Indigo100
        val palette = Palette
        val icon = IconColors
        val content = ContentColors
        val base = BaseColors
        val primary = PrimaryColors
        val secondary = SecondaryColors
        val ctaColors = CtaColors
        val accent = AccentColors
        /**
         * uiColors, appColors and app are app.theme's AppColors through the ThemeAppColors import
         * alias; the alias is needed because inside OKTheme the bare name AppColors means the
         * nested OKTheme.AppColors. primary and primaryColors likewise come from app.theme.
         */
        val uiColors = ThemeAppColors
        val appColors = ThemeAppColors
        val primaryColors = PrimaryColors
        val highlight = Cvi.Green100

        val neutral = NeutralColors
        val White = Cvi.White
        val background = BackgroundColors
        val themeColors = ThemeColors
        val text = TextColors
        val action = ActionColors
        val surface = SurfaceColors
        val app = ThemeAppColors
        val semantic = SemanticColors
        val icons = IconColors
        val cvi = CviColors
        val textColors = TextColors
        val Navy100 = Cvi.Navy100
        /**
         * successBackground is the mint, while onSuccess and onDisabled are both white.
         */
        val successBackground = Cvi.Mint100
        val disabledBackground = Cvi.Grey20
        val onSuccess = Cvi.White
        val onDisabled = Cvi.White
        val backgrounds = BackgroundsColors
        val alert = AlertColors
        /**
         * Black at 50 percent alpha, the same value as OverlayColors.scrim and
         * OkCviColors.imageOverlay.
         */
        val dialogBg = Cvi.Black.copy(alpha = 0.5f)
        val Brown100 = Cvi.Brown100
        val accentColors = AccentColors
        val dividerConstraint = DividerConstraintColors
        val textPrimary = Cvi.Navy100
        val textSecondary = Cvi.Navy60
        val semanticColors = SemanticColors
        val Indigo100 = Cvi.Indigo100
        val Purple100 = Cvi.Purple100
        val Orange100 = Cvi.Orange100
        val interactive = InteractiveColors
        val status = StatusColors
        val backgroundPrimary = Cvi.White
        val baseColors = BaseColors
        val Grey100 = Cvi.Grey100
        val surfaces = SurfacesColors
        val placeholder = Cvi.Grey60
        val secondaryText = Cvi.Navy60
        val Sand100 = Cvi.Sand100
        val brand = BrandColors
        /**
         * Reads Navy100 by name, so it has to stay below it: an object's properties are
         * initialized in declaration order. brown100 below follows the same rule with Brown100.
         */
        @get:JvmName("getNavy100Alias")
        val navy100 = Navy100
        @get:JvmName("getBrown100Alias")
        val brown100 = Brown100
        /**
         * purple_100 differs from Purple100 by more than case, so its getter needs no renaming.
         */
        val purple_100 = Cvi.Purple100
        val backgroundColor = Cvi.White
        val borderColor = Cvi.Grey20
        val color2 = Cvi.Sand100
        val textOnPrimary = Cvi.White
        /**
         * c is the StateColors group, whose only member is the disabled grey.
         */
        val c = StateColors
        // The station's product selection: section headers and dividers on the sheet, white
        // content on the coloured product tiles, the EV tile in the charging green.
        val sectionTitle = Cvi.Navy100
        val divider = Cvi.Grey20
        val itemContent = Cvi.White
        val evItemBackground = Cvi.Green100
    }

    /**
     * AppCviColors repeats most Cvi colours under their own names, often in two spellings, then
     * adds screen-level names; the same object is reachable as OKTheme.appCviColors, appCViColors
     * and string.
     */
    object AppCviColors {
        @get:JvmName("getTextSecondaryAlias")
        val TextSecondary = Cvi.Navy60
        /** Label colour of a text button (the price details' "more info"). */
        val buttonTextColor = Cvi.Indigo100
        /**
         * gray refers to the nested GrayColors declared just below; naming a nested object before
         * its declaration works, unlike reading a property before it is set.
         */
        val gray = GrayColors

        /** The gray button's colours, as [Palette] gives them. */
        object GrayColors {
            /**
             * The same grey as Palette.grayButtonBackground and
             * AppColorGroup.secondaryButtonBackground.
             */
            val buttonBackground = Cvi.Grey20
        }
        @get:JvmName("getGrey100Alias")
        val grey100 = Cvi.Grey100
        val neutrals950 = Cvi.Navy100
        val CaptionText = Cvi.Navy60
        val LightSurface = Cvi.White
        val Blue500 = Cvi.Blue100
        val White = Cvi.White
        val WhitePrimary = Cvi.White
        val Navy100 = Cvi.Navy100
        val Blue100 = Cvi.Blue100
        val Sand100 = Cvi.Sand100
        val Mint100 = Cvi.Mint100
        val textPrimary = Cvi.Navy100
        val textSecondary = Cvi.Navy60
        val bodyTextOdd = Cvi.Navy60
        val bodyTextSpecial = Cvi.Indigo100
        val errorMessage = Cvi.Red100
        val Black = Cvi.Black
        val Indigo100 = Cvi.Indigo100
        val Red100 = Cvi.Red100
        val Purple100 = Cvi.Purple100
        val Brown100 = Cvi.Brown100
        val Amber100 = Cvi.Amber100
        val Zinc100 = Cvi.Zinc100
        val Sky100 = Cvi.Sky100
        val Rose100 = Cvi.Rose100
        val Pink100 = Cvi.Pink100
        val Grey100 = Cvi.Grey100
        val Surface = Cvi.White
        val Background = Cvi.Sand100
        val IconBackground = Cvi.Sand100
        val SecondaryText = Cvi.Navy60
        /**
         * From here the lowercase aliases read the capitalized vals above, which must stay earlier
         * because properties initialize in order; each getter is renamed so it does not clash with
         * its twin's getWhite, getBlack and so on.
         */
        @get:JvmName("getWhiteAlias")
        val white = White
        @get:JvmName("getBlackAlias")
        val black = Black
        @get:JvmName("getNavy100Alias")
        val navy100 = Navy100
        @get:JvmName("getIndigo100Alias")
        val indigo100 = Indigo100
        @get:JvmName("getRed100Alias")
        val red100 = Red100
        @get:JvmName("getAmber100Alias")
        val amber100 = Amber100
        @get:JvmName("getZinc100Alias")
        val zinc100 = Zinc100
        @get:JvmName("getSky100Alias")
        val sky100 = Sky100
        @get:JvmName("getSand100Alias")
        val sand100 = Sand100
        @get:JvmName("getSurfaceAlias")
        val surface = Surface
        @get:JvmName("getBackgroundAlias")
        val background = Background
        /**
         * screenBackground, primaryText and subtitleColor are plain aliases with no case twin, so
         * they need no renamed getter.
         */
        val screenBackground = Background
        val primaryText = textPrimary
        @get:JvmName("getSecondaryTextAlias")
        val secondaryText = SecondaryText
        val subtitleColor = SecondaryText
        /**
         * grayDark, lightGrey, unselected and DisabledText all hold the same mid grey.
         */
        val grayDark = Cvi.Grey60
        val primaryDark = Navy100
        val brandBlue = Blue100

        val Primary = Cvi.Navy100
        val chipText = Cvi.Navy100
        val tableValueText = Cvi.Navy100
        val LightText = Cvi.Navy100
        val DisabledText = Cvi.Grey60
        val InputBorder = Cvi.Grey20
        @get:JvmName("getMint100Alias")
        val mint100 = Cvi.Mint100
        val Navy400 = Cvi.Navy400
        val Blue200 = Cvi.Blue200
        @get:JvmName("getBrown100Alias")
        val brown100 = Cvi.Brown100
        val textOnAccent = Cvi.White
        val disableAction = Cvi.Indigo100
        val primaryAction = Cvi.Indigo100
        val cardBackground = Cvi.Sand100
        val textColor = Cvi.Navy100
        val divider = Cvi.Grey20
        val lightGrey = Cvi.Grey60
        val onButton = Cvi.White
        val track = Cvi.Grey20
        val outline = Cvi.Grey20
        val selectedIcon = Cvi.Indigo100
        val unselected = Cvi.Grey60
        val selectedText = Cvi.Indigo100
        val truckAccent = Cvi.Indigo100
        val fuelAccent = Cvi.Indigo100
        val GradientEnd = Cvi.White
        val Cyan100 = Cvi.Cyan100
        val Orange100 = Cvi.Orange100
        val washHeader = Cvi.Navy100
        val loadingIndicator = Cvi.Indigo100
        /**
         * Lavender and lavender are different colours (Cvi.Lavender and Cvi.Lavender100), so the
         * case of the name decides which one a caller gets.
         */
        val Lavender = Cvi.Lavender
        @get:JvmName("getLavenderAlias")
        val lavender = Cvi.Lavender100
        /**
         * Cvi.Lavender60, a third value distinct from both lavender spellings above.
         */
        val lavenderSurface = Cvi.Lavender60
        val labelColor = Cvi.Navy60
        val valueColor = Cvi.Navy100
    }

    /**
     * Several pairs here hold identical colours: darkBlue and darkBlueBackground, darkGray and
     * darkGrayBackground, darkRed and darkRedBackground, lightBlue and lightBlueBackground.
     */
    object OkCviColors {
        val Blue100 = Cvi.Blue100
        val iconColor = Cvi.Navy100
        val actionColor = Cvi.Indigo100
        val bodyText = Cvi.Navy100
        val buttonBackground = Cvi.Sand100
        val darkBlue = Cvi.Navy400
        val darkGray = Cvi.Grey100
        val darkRed = Cvi.Red100
        val gradientBase = Cvi.Navy100
        val l0 = Cvi.White
        val lightBlue = Cvi.Sky100
        val onHighlight = Cvi.White
        val primaryText = Cvi.Navy100
        val blueConsumption = Cvi.Blue100
        val darkBlueBackground = Cvi.Navy400
        val darkGrayBackground = Cvi.Grey100
        val darkRedBackground = Cvi.Red100
        val headerColor = Cvi.Navy100
        val headingText = Cvi.Navy100
        val lightBlueBackground = Cvi.Sky100
        val stepBackground = Cvi.Sand100
        val substitutedGreen = Cvi.Green100
        /**
         * primary here is the green, while the primary of IconColors, TextColors and ActionColors
         * is the navy.
         */
        val primary = Cvi.Green100
        val indicatorActive = Cvi.Navy100

        val logoTint = Cvi.Navy100
        val accent = Cvi.Indigo100
        /** The accent as the packed Color value, for Java callers (which can't read a Color property). */
        @JvmField val accentColor: Long = accent.value.toLong()
        val cardColor = Cvi.Sand100
        val badgeText = Cvi.Navy100
        val badgeBackground = Cvi.Mint100
        val highlight = Cvi.Indigo100
        val indicator = Cvi.Indigo100
        val buttonContainer = Cvi.Sand100
        /**
         * Black at half alpha, the same value as Colors.dialogBg.
         */
        val imageOverlay = Cvi.Black.copy(alpha = 0.5f)
        val orange = Cvi.Orange100
        val velteTecBadgeText = Cvi.Navy100
        val velteTecBadgeBackground = Cvi.Mint100
        val chevron = Cvi.Navy100
        val inactiveDot = Cvi.Grey60
        val selectionHandle = Cvi.Grey20
        val thumbColor = Cvi.White
        /**
         * cheapBar, indicatorProgress, primaryButtonBackground, primary and substitutedGreen all
         * share the green.
         */
        val cheapBar = Cvi.Green100
        val iconTint = Cvi.Navy100
        val chipSelected = Cvi.Indigo100
        val indicatorProgress = Cvi.Green100
        val primaryButtonBackground = Cvi.Green100
        /** Colour of a text button such as "read here": the action colour. */
        val textButtonColor = actionColor
        /** The parking module card's accent, beside the app colour set's truck and fuel accents. */
        val parkingAccent = Cvi.Indigo100
    }

    /**
     * A group with one member; blueZone500 is Cvi.Blue100.
     */
    object ParkingAreasColors {
        val blueZone500 = Cvi.Blue100

    }

    /**
     * Every style sets size, line height and weight; only errorMessage, warningText and errorStyle
     * also set a colour, so the rest take their colour from where they are drawn. Sizes come in a
     * few fixed pairs, such as 15 sp text on a 21 sp line (1.4 times) or 22 sp on 28 sp.
     */
    object CviTypography {
        val cardTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val headerStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val sheetTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val subheading = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val subheadline = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val bullet1 = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val imageTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val pinDigit = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
        val title = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val titleText = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val subtitle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val subtitleText = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
        val body = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        /**
         * bodyText and bodyStyle are the same instance as body, while the separately built styles
         * with equal arguments (s, t, cviBody and others) are distinct objects that only compare
         * equal.
         */
        val bodyText = body
        val bodyStyle = body
        val infoText = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
        val infoValueStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val durationText = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val label = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val LabelMedium = label
        // The small line above the user banner's payment method title.
        val paymentSetup = label
        /**
         * At 11 sp on a 14 sp line, badgeText and its alias badgeLabel are the smallest styles in
         * this group.
         */
        val badgeText = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.SemiBold)
        val badgeLabel = badgeText
        val capsuleStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold)
        val button = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val actionText = button
        val link = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.SemiBold)
        val linkText = link
        val priceStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold)
        val totalStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        /**
         * The red is part of the style, so these draw red unless a colour is given where the style
         * is used.
         */
        val errorMessage = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal, color = Cvi.Red100)

        val popoverTitleStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val popoverMessageStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val letterStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val titleStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val subtitleStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val sectionTitleStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val buttonLabelStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val dialogTitleStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val giftTitleStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val giftSubtitleStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val chipLabel = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val sectionTitle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val tableValue = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val headline = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
        val countStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val ctaStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val buttonTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val heading = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val buttonLabel = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val priceValue = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val priceUnit = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val summaryValue = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val smallText = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val topBarTitle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val buttonText = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val h1 = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
        val ctaTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val h4 = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val h7 = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        /**
         * bodyBold and bodyStrong are 15 sp Bold; bodySmallBold is built with the same arguments
         * as bodySmall, 12 sp Medium.
         */
        val bodyBold = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Bold)
        val snackbarTitle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val snackbarSubtitle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
        val itemLabel = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val fieldLabel = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val captionSmall = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        /**
         * h2SemiBold is the only 20 sp style in either typography group.
         */
        val h2SemiBold = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold)
        val bodySmall = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val labelText = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val captionText = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val s = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val t = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val labelStyle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val subTextStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val buttonStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        /** A text button's label: the link style. */
        val textButtonStyle = link
        val cviTitle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val cviHeadline = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
        val sectionStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val display = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
        val labelSmall = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val carStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val input = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val bodySmallBold = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val labelLargeBold = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        /**
         * Built anew rather than aliasing LabelMedium (which is label), so the two are equal in
         * value but separate objects; the renamed getter avoids the getLabelMedium clash.
         */
        @get:JvmName("getLabelMediumAlias")
        val labelMedium = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val titleSmallBold = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val bodyMedium = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val warningText = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal, color = Cvi.Red100)
        val LabelLarge = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val sectionHeader = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val nameStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val addressStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val rangeStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val errorStyle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal, color = Cvi.Red100)
        val seeMoreStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.SemiBold)
        val retryStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.SemiBold)
        val fieldTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val fieldValue = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val footer = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val cviLabel = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val subheadM = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val bodyStrong = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Bold)
        val cviBody = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val moduleLabel = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        /**
         * The last five are aliases of styles declared above, so they must stay below them.
         */
        val primary = body
        val secondary = infoText
        val itemTitle = subtitle
        val itemSubtitle = infoText
        val valueText = infoValueStyle
    }

    /**
     * Typography reuses many names of CviTypography with different values, for example its body is
     * 14 sp while CviTypography.body is 15 sp. Label, itemLabel, label, filterLabel and amount
     * read CviTypography, which initializes that group on first use.
     */
    object Typography {
        val navigationTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        /**
         * titleLarge is 22 sp at Normal weight, unlike the Bold 22 sp title, heading and header
         * styles.
         */
        val titleLarge = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Normal)
        val titleMedium = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium)
        val titleSmall = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
        /**
         * bodyMedium and BodyMedium are both 14 sp Normal, one built here and one an alias of body
         * further down; the renamed getter keeps their JVM names apart.
         */
        @get:JvmName("getBodyMediumAlias")
        val bodyMedium = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
        val bodySmall = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal)
        val cardLabel = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        @get:JvmName("getLabelAlias")
        val Label = CviTypography.label
        val defaultStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
        /**
         * hintStyle and linkStyle are the only members here that set a colour: the mid grey and
         * the indigo.
         */
        val hintStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal, color = Cvi.Grey60)
        val linkStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.SemiBold, color = Cvi.Indigo100)
        val paragraph = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val paragraphMain = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
        val screenTitleOnboarding = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
        val sectionTitleStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val header = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val itemLabel = CviTypography.itemLabel
        /**
         * resultSetLabel, style, BodyMedium and BodyMediumBold further down are built from this 14
         * sp body, so a change here changes them too.
         */
        val body = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
        val bodyLarge = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)

        val titleStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val descriptionStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val buttonText = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val button = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val headline = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
        val cardTitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val subtitleStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val title = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val subtitle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val messageStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val labelStyle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val captionStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val bodyBold = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Bold)
        val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val heading = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val p2 = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val s = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val t = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val regularStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val buttonLabel = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val inputText = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val subHeader = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val headerStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val link = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.SemiBold)
        /** A link's label, such as a card's "read more": the link style. */
        val linkLabel = link
        val captionBold = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        @get:JvmName("getTitleAlias")
        val Title = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        /**
         * Body is 15 sp, while body is 14 sp, so in this group the case of the name changes the
         * size; Java reaches this one as getBodyAlias.
         */
        @get:JvmName("getBodyAlias")
        val Body = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val labelSmall = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val bodyText = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val description = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val input = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val dayLabel = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium)
        val bodyStyle = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        /**
         * HeadlineLarge is the same instance as headline; label and filterLabel are
         * CviTypography.label, 13 sp Medium.
         */
        val HeadlineLarge = headline
        val label = CviTypography.label
        val filterLabel = CviTypography.label
        val resultSetLabel = body
        /**
         * amount takes CviTypography's 18 sp Bold priceStyle.
         */
        val amount = CviTypography.priceStyle
        val ButtonSmall = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.SemiBold)
        val style = body
        val BodyMedium = body
        /**
         * copy keeps body's 14 sp size and 20 sp line height and changes only the weight to
         * SemiBold.
         */
        val BodyMediumBold = body.copy(fontWeight = FontWeight.SemiBold)
        // The product selection's section header, tile title and tile number.
        val sectionTitle = sectionTitleStyle
        val itemTitle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val itemNumber = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        // The label an access-group map marker shows when it has no logo: the small (42 dp) and
        // the large (58 dp) marker.
        val smallMarkerStyle = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.SemiBold)
        val largeMarkerStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.SemiBold)
    }

    /**
     * Corners given in dp stay that size on any element; the Int form RoundedCornerShape(50) is a
     * percentage of the shorter side, so it makes a capsule or circle: a 32 dp tall chip gets 16
     * dp corners.
     */
    object Shapes {
        /** The colour of the charging progress screen's title and subtitle, read beside its shapes. */
        val progressTitleColor = Cvi.Navy100
        /**
         * Round28 is the largest fixed radius here.
         */
        val Round28 = RoundedCornerShape(28.dp)
        val cardShape = RoundedCornerShape(12.dp)
        val buttonShape = RoundedCornerShape(8.dp)
        val small = RoundedCornerShape(4.dp)
        val Medium = RoundedCornerShape(8.dp)

        val Round12 = RoundedCornerShape(12.dp)
        val button = RoundedCornerShape(8.dp)
        val large = RoundedCornerShape(16.dp)
        val Round15 = RoundedCornerShape(15.dp)
        /**
         * badgeShape, round, rounded, badge, circle and chip all use the 50 percent form.
         */
        val badgeShape = RoundedCornerShape(50)
        val round = RoundedCornerShape(50)
        /**
         * Repeats Medium's 8 dp as a separate object; the renamed getter avoids the getMedium
         * clash. Large, Small and card below do the same for large, small and Card.
         */
        @get:JvmName("getMediumAlias")
        val medium = RoundedCornerShape(8.dp)
        val Round20 = RoundedCornerShape(20.dp)
        val rounded = RoundedCornerShape(50)
        @get:JvmName("getLargeAlias")
        val Large = RoundedCornerShape(16.dp)
        @get:JvmName("getSmallAlias")
        val Small = RoundedCornerShape(4.dp)
        /**
         * ExtraSmall's 2 dp is the smallest radius here.
         */
        val ExtraSmall = RoundedCornerShape(2.dp)
        val thumbnail = RoundedCornerShape(4.dp)
        val badge = RoundedCornerShape(50)
        val Card = RoundedCornerShape(12.dp)
        /**
         * Only the top two corners are rounded; the bottom corners stay square.
         */
        val bottomSheet = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        @get:JvmName("getCardAlias")
        val card = RoundedCornerShape(12.dp)
        val circle = RoundedCornerShape(50)
        val chip = RoundedCornerShape(50)
        val tile = RoundedCornerShape(12.dp)
    }

    /**
     * The same green as CtaColors.Primary and OkCviColors.primaryButtonBackground.
     */
    object ButtonColors {
        val primary = Cvi.Green100
    }

    /**
     * The shadows repeat four argument sets: 0.08f, 8 dp, 4 dp for badgeShadow, iconShadow, small,
     * z2, Level1 and item; 0.1f, 12 dp, 8 dp for cardShadow, forSurface, card and Level2; 0.12f, 8
     * dp, 6 dp for raised and button; and level10 alone.
     */
    object Shadows {
        val badgeShadow = ShadowProperties(Cvi.Black, 0.08f, 8.dp, 4.dp)
        val cardShadow = ShadowProperties(Cvi.Black, 0.1f, 12.dp, 8.dp)
        val forSurface = ShadowProperties(Cvi.Black, 0.1f, 12.dp, 8.dp)
        val raised = ShadowProperties(Cvi.Black, 0.12f, 8.dp, 6.dp)
        /**
         * startX is a plain Dp, not a ShadowProperties, kept among the shadows.
         */
        val startX = 0.dp
        val button = ShadowProperties(Cvi.Black, 0.12f, 8.dp, 6.dp)
        val iconShadow = ShadowProperties(Cvi.Black, 0.08f, 8.dp, 4.dp)
        val card = ShadowProperties(Cvi.Black, 0.1f, 12.dp, 8.dp)
        val small = ShadowProperties(Cvi.Black, 0.08f, 8.dp, 4.dp)
        val z2 = ShadowProperties(Cvi.Black, 0.08f, 8.dp, 4.dp)
        val Level1 = ShadowProperties(Cvi.Black, 0.08f, 8.dp, 4.dp)
        val Level2 = ShadowProperties(Cvi.Black, 0.1f, 12.dp, 8.dp)
        val item = ShadowProperties(Cvi.Black, 0.08f, 8.dp, 4.dp)
        /**
         * level10 is the only set with alpha 0.2 and has the largest dp arguments.
         */
        val level10 = ShadowProperties(Cvi.Black, 0.2f, 16.dp, 20.dp)
    }

    /**
     * ThemeColors repeats Cvi names one to one, except InputText and background, which name a
     * role.
     */
    object ThemeColors {
        /** The sheets' background, as [AppCviColors] gives it. */
        val background = Cvi.Sand100
        val Brown100 = Cvi.Brown100
        val Sand100 = Cvi.Sand100
        val Indigo100 = Cvi.Indigo100
        val Navy100 = Cvi.Navy100
        val InputText = Cvi.Navy100
        val White = Cvi.White
        val Blue100 = Cvi.Blue100
        val Aqua100 = Cvi.Aqua100
        /**
         * ThemeColors is the only group that exposes Grey30.
         */
        val Grey30 = Cvi.Grey30
    }

    /**
     * Gives a second path, scheme.surface, to the same SurfaceColors group that Colors.surface
     * holds.
     */
    object SchemeColors {
        val surface = SurfaceColors
    }

    object ContainerColors {
        val card = Cvi.Sand100
    }

    /**
     * primary and highlight match IconColors.primary and the indigo accents; grey is the mid grey
     * used for hints.
     */
    object TextColors {
        val grey = Cvi.Grey60
        val highlight = Cvi.Indigo100
        val primary = Cvi.Navy100
        val secondary = Cvi.Navy60
    }

    /**
     * The shadow here is built exactly as Palette.shadow, black at 0.16 alpha.
     */
    object CviColors {
        val labelText = Cvi.Navy60
        val primary = Cvi.Navy100
        val imageGradient = Cvi.White
        val onImage = Cvi.White
        val textTertiary = Cvi.Navy60
        val textPrimary = Cvi.Navy100
        val textSecondary = Cvi.Navy60
        val surface = Cvi.White
        val shadow = Cvi.Black.copy(alpha = 0.16f)
        val card = Cvi.Sand100
        val selector = Cvi.Zinc100
        /**
         * border and text point at the nested Border and Text objects below, so callers write
         * cviColors.border.grey or cviColors.text.amber.
         */
        val border = Border
        val text = Text

        object Border {
            val grey = Cvi.Grey20
        }

        object Text {
            val amber = Cvi.Amber100
            val black = Cvi.Black
        }
    }

    /**
     * Focus, Link and accent share the indigo; secondary and muted share the navy60.
     */
    object StatusColors {
        val Error = Cvi.Red100
        val Focus = Cvi.Indigo100
        val Link = Cvi.Indigo100
        val secondary = Cvi.Navy60
        val neutral = Cvi.Navy100
        val accent = Cvi.Indigo100
        val highlight = Cvi.Green100
        val muted = Cvi.Navy60
    }

    /**
     * Link and Divider hold the same values as StatusColors.Link and SurfaceColors.divider.
     */
    object CustomCviColors {
        val Link = Cvi.Indigo100
        val Divider = Cvi.Grey20
        val bannerBackground = Cvi.Sand100
        // Muted text on a banner, such as the line above the user banner's title.
        val Shadow = Cvi.Navy60
    }

    /**
     * Disabled is the same mid grey as StateColors.Disabled and ActionColors.disabled.
     */
    object NeutralColors {
        val Disabled = Cvi.Grey60
        val shadow = Cvi.Black.copy(alpha = 0.16f)
        val cardContainer = Cvi.Sand100
        val background = Cvi.White
        val icon = Cvi.Navy100
        val outline = Cvi.Grey20
        val divider = Cvi.Grey20
        val onBackground = Cvi.Navy100
        val secondary = Cvi.Navy60
    }

    /**
     * primary, cardSelected and cardIcon are navy or indigo, while the other members are white,
     * sand or grey.
     */
    object BackgroundColors {
        val page = Cvi.White
        val panelBackground = Cvi.Sand100
        val placeholder = Cvi.Grey60
        val card = Cvi.Sand100
        val primary = Cvi.Navy100
        val surface = Cvi.White
        val sheetContainer = Cvi.Sand100
        val sheet = Cvi.Sand100
        val cardSelected = Cvi.Indigo100
        val cardIcon = Cvi.Navy100
        /**
         * bottomSheet is white while sheet and sheetContainer are sand.
         */
        val bottomSheet = Cvi.White
    }

    object ActionColors {
        val primary = Cvi.Navy100
        val disabled = Cvi.Grey60
    }

    /**
     * cardBackground, sheet, card and circleBackground are the sand; the group is reached through
     * Colors.surface and scheme.surface.
     */
    object SurfaceColors {
        val mapBackground = Cvi.Zinc100
        val background = Cvi.White
        val circleBackground = Cvi.Sand100
        val divider = Cvi.Grey20
        val border = Cvi.Grey20
        val ripple = Cvi.Indigo100
        val cardBackground = Cvi.Sand100
        val sheet = Cvi.Sand100
        val card = Cvi.Sand100
    }

    /**
     * Reachable three ways: Palette.semantic, Colors.semantic and Colors.semanticColors.
     */
    object SemanticColors {
        val White = Cvi.White
        val Black = Cvi.Black
        val BorderColorSubtle = Cvi.Grey20
        val Slate = Cvi.Navy100
        val Teal = Cvi.Navy100
    }

    /**
     * Note the extra s: BackgroundsColors (Colors.backgrounds) is a different group from
     * BackgroundColors (Colors.background).
     */
    object BackgroundsColors {
        val washBadgeBackground = Cvi.Mint100
        val mapPlaceholder = Cvi.Zinc100
        val neutralBackground = Cvi.White
        val sheetSurface = Cvi.Sand100
        val card = Cvi.Sand100
        val closeButton = Cvi.Green100
    }

    /**
     * A group with one member, the red that the other groups use for errors.
     */
    object AlertColors {
        val alertTextBadWarning = Cvi.Red100
    }

    object DividerConstraintColors {
        val itemText = Cvi.Navy100
    }

    object OverlayColors {
        val scrim = Cvi.Black.copy(alpha = 0.5f)
    }

    /**
     * A group with one member, white, reached as Colors.interactive.
     */
    object InteractiveColors {
        val bodyTextOnAccent = Cvi.White
    }

    object SurfacesColors {
        val card = Cvi.Sand100
        val selectedBackground = Cvi.Sky100
        val background = Cvi.White
    }

    /**
     * A group with one member, the green that BrandColors calls fuel.
     */
    object BrandCviColors {
        val green = Cvi.Green100
    }

    /** The colours that tell the kinds of station apart; ev marks charging, beside brandColors.fuel. */
    object SignalColors {
        val ev = Cvi.Aqua100
    }

    /**
     * Reachable as Palette.brand, Colors.brand and OKTheme.brandColors; primary points at
     * app.theme's PrimaryColors.
     */
    object BrandColors {
        val fuel = Cvi.Green100
        val linkColor = Cvi.Indigo100
        val titleText = Cvi.Navy100
        val tileBackground = Cvi.Sand100
        val backgroundTop = Cvi.Sand100
        val backgroundMiddle = Cvi.White
        val backgroundBottom = Cvi.White
        val iconTint = Cvi.Navy100
        val buttonBackground = Cvi.White
        val primary = PrimaryColors
    }

    /**
     * These hold each group by a shorter name, some several times: AppCviColors as appCviColors,
     * appCViColors and string; Shapes as shapes, appShapes and cviShapes; Typography as
     * typography, sizesDimens and fontStyles; Shadows as shadows and appShadows.
     */
    val colors = Colors
    val appCviColors = AppCviColors
    val okCviColors = OkCviColors
    val parkingAreasColors = ParkingAreasColors
    val cviTypography = CviTypography
    val typography = Typography
    val shapes = Shapes
    val buttonColors = ButtonColors
    val shadows = Shadows
    val palette = Palette
    val themeColors = ThemeColors
    val scheme = SchemeColors
    val brandCviColors = BrandCviColors
    val containerColors = ContainerColors
    val iconColors = IconColors
    val textColors = TextColors
    val accentColors = AccentColors
    /**
     * primaryColor, secondaryColor and tertiaryColor are single colours, not groups; the last two
     * are the same navy60.
     */
    val primaryColor = Cvi.Navy100
    val secondaryColor = Cvi.Navy60
    val tertiaryColor = Cvi.Navy60
    val cviColors = CviColors
    val statusColors = StatusColors
    val customCviColors = CustomCviColors
    val appCViColors = AppCviColors
    val extendedColors = ExtendedColors
    val cviBackgrounds = CviBackgrounds
    val appColorScheme = AppColorScheme
    /**
     * This appColors is the nested OKTheme.AppColors declared further down, not app.theme's
     * AppColors that Colors.appColors gives.
     */
    val appColors = AppColors
    val appTypography = AppTypography
    val inputTypography = InputTypography
    val appShapes = Shapes
    val appShadows = Shadows
    val brandColors = BrandColors
    val signalColors = SignalColors
    val cviShapes = Shapes
    val sizesDimens = Typography
    val fontStyles = Typography
    val string = AppCviColors

    /** The call forms of [colors] and [typography] that lowered Compose callers use. */
    @Suppress("UNUSED_PARAMETER")
    fun colors(composer: Composer, changed: Int): Colors = colors

    /**
     * The Composer argument is ignored, so this records nothing in the composition and returns the
     * same Typography object every time; colors(composer, changed) does the same with both of its
     * arguments.
     */
    @Suppress("UNUSED_PARAMETER")
    fun typography(composer: Composer): Typography = typography

    /**
     * Reached as Colors.border; its one member is the divider grey.
     */
    object BorderColors {
        val divider = Cvi.Grey20
    }

    object StateColors {
        val Disabled = Cvi.Grey60
    }

    /**
     * secondaryButtonBackground holds the same grey as Palette.grayButtonBackground.
     */
    object AppColorGroup {
        val background = Cvi.White
        val secondaryButtonBackground = Cvi.Grey20
    }

    /**
     * Inside PaletteGroups the names Accent, AppColors and Primary mean the nested objects, so the
     * properties at the bottom point at these, not at OKTheme.AppColors or app.theme's.
     */
    object PaletteGroups {
        object Accent {
            val brand = Cvi.Green100
            val link = Cvi.Indigo100
        }

        object AppColors {
            val divider = Cvi.Grey20
            val outline = Cvi.Grey20
            val surface = Cvi.White
            val imageBackground = Cvi.Sand100
            val background = Cvi.White
        }

        object Primary {
            val neutralSurface = Cvi.Sand100
        }

        val accent = Accent
        val appColors = AppColors
        val primary = Primary
    }

    /**
     * The nested AccentColors, AppCviColors and Palette hide OKTheme's groups of the same names
     * within this object, so accentColors here is ExtendedColors.AccentColors with only UIAccent,
     * not OKTheme.AccentColors.
     */
    object ExtendedColors {
        /**
         * The same PaletteGroups.AppColors object as Palette.appColors.
         */
        val appColors = PaletteGroups.AppColors
        object AccentColors {
            val UIAccent = Cvi.Indigo100
        }

        object AppCviColors {
            val BadgeText = Cvi.White
            val Surface = Cvi.White
            val TitleText = Cvi.Navy100
        }

        object Palette {
            val divider = Cvi.Grey20
            val fieldBackground = Cvi.Zinc100
        }

        val accentColors = AccentColors
        val appCviColors = AppCviColors
        val palette = Palette
    }

    /**
     * A group with one member, the white surface.
     */
    object CviBackgrounds {
        val surface = Cvi.White
    }

    /**
     * Surfaces.card is white, unlike the sand card colours of SurfacesColors, SurfaceColors and
     * BackgroundColors.
     */
    object AppColorScheme {
        object Surfaces {
            val card = Cvi.White
        }

        val surfaces = Surfaces
    }

    /**
     * This is the group the bare name AppColors means inside OKTheme; app.theme's is reached only
     * as ThemeAppColors. badgeBackground is Cvi.Lavender, not Lavender100.
     */
    object AppColors {
        val b_100_navy = Cvi.Navy100
        val g_1 = Cvi.Grey20
        val cardBackground = Cvi.White
        val questionText = Cvi.Navy100
        val answerText = Cvi.Navy60
        val iconBrown = Cvi.Brown100
        val badgeBackground = Cvi.Lavender
    }

    /**
     * AppTypography and InputTypography alias CviTypography styles, so their values follow it:
     * cardTitle is the 16 sp SemiBold subtitle, cardDescription the 14 sp infoText, and field the
     * 15 sp body.
     */
    object AppTypography {
        val cardTitle = CviTypography.subtitle
        val cardDescription = CviTypography.infoText
    }

    object InputTypography {
        val field = CviTypography.body
    }
}
