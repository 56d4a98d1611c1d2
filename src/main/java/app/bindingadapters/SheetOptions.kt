package app.bindingadapters

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.popover.DaldaTraHeaderState
import dk.brarono.okbilistkit.R

/**
 * The header icon above the card: any non-zero id shows the icon and its image. Id 0 means no
 * drawable and turns both off.
 */
@BindingAdapter("loadingIndicatorRes")
fun DaldaTraHeaderState.withLoadingIndicator(@DrawableRes loadingIndicatorRes: Int) =
    (loadingIndicatorRes != 0).let { hasLoadingIndicator ->
        copy(
            showHeaderIcon = hasLoadingIndicator,
            showHeaderIconImage = hasLoadingIndicator,
            headerIconDrawableResource = loadingIndicatorRes
        )
    }

// The right button's progress bar, its text and its info icon are mutually exclusive.
@Suppress("unused")
fun DaldaTraHeaderState.withInfoIcon() =
    copy(showRightProgressBar = false, rightButtonText = null, rightButtonDrawableRes = R.drawable.icon_info_icon)

@BindingAdapter("sheetSubTitle")
fun DaldaTraHeaderState.withSubtitle(sheetSubTitle: String?) =
    if (sheetSubTitle != null) {
        // The right button's text ("SEND", "GEM") turns off its progress bar and its icon.
        copy(showRightProgressBar = false, rightButtonText = sheetSubTitle, rightButtonDrawableRes = null)
    } else {
        // Clearing the text leaves the progress bar and the icon unchanged.
        copy(rightButtonText = null)
    }

@Suppress("unused")
@BindingAdapter("sheetDismissable")
fun DaldaTraHeaderState.withDismissable(sheetDismissable: Boolean) =
    if (sheetDismissable) {
        // The progress bar (while a save runs) takes the right button's place.
        copy(showRightProgressBar = true, rightButtonText = null, rightButtonDrawableRes = null)
    } else {
        copy(showRightProgressBar = false)
    }

/**
 * This shows the separator but hides the message separator, and it always unhides the close icon.
 */
@Suppress("unused")
@BindingAdapter("useHeaderCloseIcon")
fun DaldaTraHeaderState.withHeaderCloseIcon(headerText: String?) =
    copy(
        smallTitle = headerText,
        closeIconRes = R.drawable.icon_navbar_cross,
        hideCloseIcon = false,
        showSeparator = true,
        showMessageSeperator = false,
        isSeparatorWhite = false
    )

/** The header's main title; the rest of the header stays as it is. */
fun DaldaTraHeaderState.withHeaderTitle(headerTitle: String) =
    copy(title = headerTitle)

/** The header's right button text ("GEM" while an edit can be saved); null leaves the button without text. */
fun DaldaTraHeaderState.withButtonTitle(buttonTitle: String?) =
    copy(rightButtonText = buttonTitle)

/** Shows the progress bar in place of the right button while a save runs. */
fun DaldaTraHeaderState.withLoading(loading: Boolean) =
    copy(showRightProgressBar = loading)
