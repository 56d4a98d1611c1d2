package app.bindingadapters

import app.popover.DaldaTraHeaderState
import app.popover.DaldaTraLegacyHeaderState

/**
 * Field-by-field rename into the legacy header. Parameters not passed here take the legacy
 * constructor's defaults.
 */
fun DaldaTraHeaderState.toSheetState() = DaldaTraLegacyHeaderState(
    showHeader = showTitle,
    header = title,
    headerColor = titleTextColorRes,
    headerImageRes = titleDrawableRes,
    showSubHeader = showSubtitle,
    subHeader = subtitle,
    subHeaderColor = subtitleTextColorRes,
    showDarkText = showSubSubtitle,
    darkText = subSubtitle,
    showRegularText = showSmallTitle,
    regularText = smallTitle,
    showLightText = showSmallLightTitle,
    lightText = smallLightTitle,
    showSeparator = showSeparator,
    separatorLight = isSeparatorWhite,
    showMessageSeparator = showMessageSeperator,
)
