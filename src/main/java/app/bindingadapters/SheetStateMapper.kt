package app.bindingadapters

import app.popover.DaldaTraHeaderState
import app.popover.DaldaTraLegacyHeaderState
import app.popover.actionViewState

/**
 * Field-by-field copy into the legacy header, which has no defaults, so every field is passed.
 */
fun DaldaTraHeaderState.toSheetState() = DaldaTraLegacyHeaderState(
    showTitle = showTitle,
    title = title,
    titleTextColorRes = titleTextColorRes,
    titleDrawableRes = titleDrawableRes,
    showSubtitle = showSubtitle,
    subtitle = subtitle,
    subtitleTextColorRes = subtitleTextColorRes,
    showSubSubtitle = showSubSubtitle,
    subSubtitle = subSubtitle,
    showSmallTitle = showSmallTitle,
    smallTitle = smallTitle,
    showSmallLightTitle = showSmallLightTitle,
    smallLightTitle = smallLightTitle,
    showSeperator = showSeparator,
    isSeparatorWhite = isSeparatorWhite,
    showMessageSeperator = showMessageSeperator,
    actionViewState = actionViewState,
    onLeftClick = { onLeftButtonClick?.invoke() },
    onRightClick = { onRightButtonClick?.invoke() },
)
