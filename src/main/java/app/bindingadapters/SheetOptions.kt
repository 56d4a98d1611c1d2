package app.bindingadapters

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.popover.DaldaTraHeaderState
import dk.brarono.okbilistkit.R

/**
 * Any non-zero id turns on both loading flags. Id 0 means no drawable and turns both off.
 */
@BindingAdapter("loadingIndicatorRes")
fun DaldaTraHeaderState.withLoadingIndicator(@DrawableRes loadingIndicatorRes: Int) =
    (loadingIndicatorRes != 0).let { hasLoadingIndicator ->
        copy(
            isLoading = hasLoadingIndicator,
            showLoadingIndicator = hasLoadingIndicator,
            loadingIndicatorRes = loadingIndicatorRes
        )
    }

// Dismiss button, subtitle and info icon are mutually exclusive.
@Suppress("unused")
fun DaldaTraHeaderState.withInfoIcon() =
    copy(isDismissable = false, sheetSubtitle = null, infoIconRes = R.drawable.icon_info_icon)

@BindingAdapter("sheetSubTitle")
fun DaldaTraHeaderState.withSubtitle(sheetSubTitle: String?) =
    if (sheetSubTitle != null) {
        // A subtitle turns off the dismiss button and the info icon, keeping the three exclusive.
        copy(isDismissable = false, sheetSubtitle = sheetSubTitle, infoIconRes = null)
    } else {
        // Clearing the subtitle leaves isDismissable and infoIconRes unchanged.
        copy(sheetSubtitle = null)
    }

@Suppress("unused")
@BindingAdapter("sheetDismissable")
fun DaldaTraHeaderState.withDismissable(sheetDismissable: Boolean) =
    if (sheetDismissable) {
        // Dismissable turns off the subtitle and the info icon.
        copy(isDismissable = true, sheetSubtitle = null, infoIconRes = null)
    } else {
        copy(isDismissable = false)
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
