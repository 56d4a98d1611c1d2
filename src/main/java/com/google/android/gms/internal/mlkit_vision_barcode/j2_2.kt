package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.onboarding2.StringResTitle
import app.onboarding2.StringTitle
import app.onboarding2.Title

/**
 * The app's own class, placed in this package by the shrinker: the text of an onboarding sheet's
 * header [Title].
 */
object j2_2 {
    /** The string resource of a [StringResTitle], the text of a [StringTitle]. */
    @JvmStatic
    @Composable
    fun a(title: Title): String = when (title) {
        is StringResTitle -> stringResource(title.value)
        is StringTitle -> title.value
        else -> throw NoWhenBranchMatchedException()
    }
}
