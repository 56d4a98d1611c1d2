package shape.dk.okbil.pages.bottom_navigation

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import dk.brarono.okbilistkit.R

/** Enum of the different menu entries  */
enum class BottomNavigationMenuItem(@StringRes val titleRes: Int, @RawRes val lottieRes: Int) {
    /**
     * Each entry pairs a string resource for its label with a raw Lottie resource for its tab
     * animation.
     */
    FrontPage(
        titleRes = R.string.text_front_page,
        lottieRes = dk.ok.android.obrono.R.raw.tabbar_home,
    ),
    Find(
        titleRes = R.string.text_find,
        lottieRes = dk.ok.android.obrono.R.raw.tabbar_find,
    ),
    Messages(
        titleRes = R.string.text_messages,
        lottieRes = dk.ok.android.obrono.R.raw.tabbar_messages,
    ),
    Profile(
        titleRes = R.string.text_me,
        lottieRes = dk.ok.android.obrono.R.raw.tabbar_profile,
    ),
    /**
     * Unlike the other entries, this title comes from the obrono R class rather than
     * okbilistkit's.
     */
    Assistance(
        titleRes = dk.ok.android.obrono.R.string.assistance,
        lottieRes = dk.ok.android.obrono.R.raw.tabbar_assistance,
    ),
}
