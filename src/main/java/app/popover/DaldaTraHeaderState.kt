package app.popover

import dk.brarono.okbilistkit.R

/**
 * Every field has a default, so callers set only what differs. The three click handlers are data
 * class properties, so equals and copy include them. Two states built with separate lambda
 * instances never compare equal, even when every other field matches.
 */
data class DaldaTraHeaderState(
    val showHeaderIcon: Boolean = false,
    val showHeaderIconImage: Boolean = true,
    val headerIconDrawableResource: Int = 0,
    val headerIconDrawablePaddingStart: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val subSubtitle: String? = null,
    val smallTitle: String? = null,
    val smallLightTitle: String? = null,
    val showRightProgressBar: Boolean = false,
    val rightButtonText: String? = null,
    val rightButtonDrawableRes: Int? = null,
    val rightButtonEnableState: Boolean = true,
    val rightButtonFontFamily: Int? = R.font.fellix_semi_bold,
    val rightButtonTextLetterSpacingEm: Float = 0.08f,
    val rightButtonTextColorRes: Int = R.color.typical_save_text_color,
    val titleTextColorRes: Int = R.color.typical_header_color,
    val subtitleTextColorRes: Int = R.color.typical_sub_header_color,
    val leftButtonDrawableRes: Int? = null,
    val titleDrawableRes: Int? = null,
    val isLeftButtonPointingDown: Boolean? = null,
    val showLeftButton: Boolean = true,
    val showSeparator: Boolean = true,
    val showMessageSeperator: Boolean = false,
    val isSeparatorWhite: Boolean = false,
    val showSubSubtitle: Boolean = false,
    val showTitle: Boolean = true,
    val showSubtitle: Boolean = true,
    val showSmallTitle: Boolean = true,
    val showSmallLightTitle: Boolean = false,
    val isBackgroundRed: Boolean = false,
    val showHeader: Boolean = true,
    val showLegacyLayout: Boolean = true,
    val backgroundColorRes: Int = R.color.white,
    val serviceIconRes: Int? = null,
    val showParkingLabel: Boolean = true,
    val onRightButtonClick: (() -> Unit)? = null,
    val onLeftButtonClick: (() -> Unit)? = null,
    val onMiniMapClick: (() -> Unit)? = null,
    val isLoading: Boolean = false,
    val showLoadingIndicator: Boolean = false,
    val loadingIndicatorRes: Int = 0,
    val isDismissable: Boolean = false,
    val sheetSubtitle: String? = null,
    val infoIconRes: Int? = null,
    val closeIconRes: Int? = null,
    val hideCloseIcon: Boolean = false,
    val isCloseIconVisible: Boolean = false
)
