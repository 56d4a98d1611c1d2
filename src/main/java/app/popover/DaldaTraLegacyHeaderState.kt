package app.popover

/**
 * Unlike DaldaTraHeaderState, no field has a default, so every value must be supplied.
 */
data class DaldaTraLegacyHeaderState(
    val showTitle: Boolean,
    val title: String?,
    val titleTextColorRes: Int,
    val titleDrawableRes: Int?,
    val showSubtitle: Boolean,
    val subtitle: String?,
    val subtitleTextColorRes: Int,
    val showSubSubtitle: Boolean,
    val subSubtitle: String?,
    val showSmallTitle: Boolean,
    val smallTitle: String?,
    val showSmallLightTitle: Boolean,
    val smallLightTitle: String?,
    val showSeperator: Boolean,
    val isSeparatorWhite: Boolean,
    val showMessageSeperator: Boolean,
    val actionViewState: ActionViewState,
    val onLeftClick: () -> Unit,
    val onRightClick: () -> Unit,
)
