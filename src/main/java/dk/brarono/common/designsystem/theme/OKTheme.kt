package dk.brarono.common.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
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
    private object Cvi {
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
            val Lavender100 = Color(0xFFECEAF8)
        val Lavender60 = Color(0xFFD6D2F0)
        val Cyan100 = Color(0xFF00A3BF)
        val Orange100 = Color(0xFFF28C28)
}

    object Palette {
        val greenButtonText = Cvi.White
        val iconTint = Cvi.Navy100
        val headerIcon = Cvi.Navy100
        val grayButtonText = Cvi.Navy100
        val grayButtonContent = Cvi.Navy60
        val grayButtonBackground = Cvi.Grey20
            val buttonBackground = Cvi.Grey20
        val divider = Cvi.Grey20
}

    object IconColors {
        val primary = Cvi.Navy100
    }

    object ContentColors {
        val accent = Cvi.Indigo100
        val onAccent = Cvi.White
    }

    object BaseColors {
        val background = Cvi.White
        val text = Cvi.Navy100
        val cardBackground = Cvi.Sand100
        val accent = Cvi.Indigo100
            val divider = Cvi.Grey20
        val foreground = Cvi.Navy100
}

    object PrimaryColors {
        val titleText = Cvi.Navy100
        val primaryContainer = Cvi.Sand100
        val hintPurple = Cvi.Purple100
        val transparentBlack = Cvi.Black
            val dividerGray = Cvi.Grey20
        val tertiaryHighlight = Cvi.Purple100
}

    object SecondaryColors {
        val subtitleText = Cvi.Navy60
    }

    object CtaColors {
        val highlight = Cvi.Green100
        val accent = Cvi.Indigo100
    }

    object AccentColors {
        val main = Cvi.Indigo100
            val Accent = Cvi.Indigo100
        val Highlight = Cvi.Green100
}

    object UiColors {
        val dimOverlay = Cvi.Black
    }

    object Colors {
        val palette = Palette
        val icon = IconColors
        val content = ContentColors
        val base = BaseColors
        val primary = PrimaryColors
        val secondary = SecondaryColors
        val ctaColors = CtaColors
        val accent = AccentColors
        val uiColors = UiColors
        val primaryColors = PrimaryColors
        val highlight = Cvi.Green100
            val Navy100 = Cvi.Navy100
        val Brown100 = Cvi.Brown100
        val White = Cvi.White
        @get:JvmName("getNavy100Alias")
        val navy100 = Navy100
        @get:JvmName("getBrown100Alias")
        val brown100 = Brown100
        val purple_100 = Cvi.Purple100
        val backgroundColor = Cvi.White
        val borderColor = Cvi.Grey20
        val color2 = Cvi.Sand100
        val secondaryText = Cvi.Navy60
        val textOnPrimary = Cvi.White
        val appColors = AppColorGroup
        val c = StateColors
}

    object AppCviColors {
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
        val screenBackground = Background
        val primaryText = textPrimary
        @get:JvmName("getSecondaryTextAlias")
        val secondaryText = SecondaryText
        val subtitleColor = SecondaryText
        val grayDark = Cvi.Grey60
        val primaryDark = Navy100
        val brandBlue = Blue100
            val lavender = Cvi.Lavender100
        val lavenderSurface = Cvi.Lavender60
        val labelColor = Cvi.Navy60
        val valueColor = Cvi.Navy100
}

    object OkCviColors {
        val primary = Cvi.Green100
        val indicatorActive = Cvi.Navy100
            val indicatorProgress = Cvi.Green100
        val primaryButtonBackground = Cvi.Green100
}

    object ParkingAreasColors {
        val blueZone500 = Cvi.Blue100
    }

    object CviTypography {
        val title = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val titleText = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val subtitle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
        val subtitleText = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
        val body = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
        val bodyText = body
        val bodyStyle = body
        val infoText = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
        val infoValueStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val durationText = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val label = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium)
        val LabelMedium = label
        val badgeText = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.SemiBold)
        val capsuleStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold)
        val button = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
        val actionText = button
        val link = TextStyle(fontSize = 15.sp, lineHeight = 21.sp, fontWeight = FontWeight.SemiBold)
        val linkText = link
        val priceStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold)
        val totalStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
        val errorMessage = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal, color = Cvi.Red100)
            val titleStyle = title
        val subtitleStyle = subtitle
        val primary = body
        val secondary = infoText
        val itemTitle = subtitle
        val itemSubtitle = infoText
        val buttonLabel = button
        val labelStyle = label
        val labelText = label
        val valueText = infoValueStyle
        val sectionHeader = titleText
}

    object Typography {
        val body = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
        val bodyLarge = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
            val title = CviTypography.title
        val titleStyle = CviTypography.title
        val subtitle = CviTypography.subtitle
        val subtitleStyle = CviTypography.subtitle
        val headline = TextStyle(fontSize = 26.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold)
        val HeadlineLarge = headline
        val description = body
        val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal)
        val label = CviTypography.label
        val labelStyle = CviTypography.label
        val filterLabel = CviTypography.label
        val resultSetLabel = body
        val amount = CviTypography.priceStyle
        val button = CviTypography.button
        val buttonText = CviTypography.button
        val ButtonSmall = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.SemiBold)
        val style = body
        val BodyMedium = body
        val BodyMediumBold = body.copy(fontWeight = FontWeight.SemiBold)
}

    object Shapes {
        val small = RoundedCornerShape(4.dp)
        val Medium = RoundedCornerShape(8.dp)
            val Large = RoundedCornerShape(16.dp)
        val Round12 = RoundedCornerShape(12.dp)
}

    object StateColors {
        val Disabled = Cvi.Grey60
    }

    object AppColorGroup {
        val background = Cvi.White
        val secondaryButtonBackground = Cvi.Grey20
    }

    /** Colours by role: the brand's named colours. */
    object ThemeColors {
        val White = Cvi.White
        val Navy100 = Cvi.Navy100
        val Blue100 = Cvi.Blue100
        val Sand100 = Cvi.Sand100
    }

    object StatusColors {
        val accent = Cvi.Indigo100
        val highlight = Cvi.Green100
        val muted = Cvi.Navy60
    }

    object PaletteGroups {
        object Accent {
            val brand = Cvi.Green100
        }

        object AppColors {
            val divider = Cvi.Grey20
            val outline = Cvi.Grey20
            val surface = Cvi.White
        }

        object Primary {
            val neutralSurface = Cvi.Sand100
        }

        val accent = Accent
        val appColors = AppColors
        val primary = Primary
    }

    object ExtendedColors {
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

    object CviColors {
        object Border {
            val grey = Cvi.Grey20
        }

        object Text {
            val amber = Cvi.Amber100
            val black = Cvi.Black
        }

        val border = Border
        val text = Text
    }

    object CviBackgrounds {
        val surface = Cvi.White
    }

    object AppColorScheme {
        object Surfaces {
            val card = Cvi.White
        }

        val surfaces = Surfaces
    }

    object AppColors {
        val b_100_navy = Cvi.Navy100
        val g_1 = Cvi.Grey20
    }

    object AppTypography {
        val cardTitle = CviTypography.subtitle
        val cardDescription = CviTypography.infoText
    }

    object InputTypography {
        val field = CviTypography.body
    }

    val colors = Colors
    val appCviColors = AppCviColors
    val okCviColors = OkCviColors
    val parkingAreasColors = ParkingAreasColors
    val cviTypography = CviTypography
    val typography = Typography
    val shapes = Shapes
    val appCViColors = AppCviColors
    val themeColors = ThemeColors
    val statusColors = StatusColors
    val palette = PaletteGroups
    val extendedColors = ExtendedColors
    val cviColors = CviColors
    val cviBackgrounds = CviBackgrounds
    val appColorScheme = AppColorScheme
    val appColors = AppColors
    val appTypography = AppTypography
    val inputTypography = InputTypography
    val appShapes = Shapes
}
