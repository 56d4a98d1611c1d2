package shape.dk.okbil.pages.frontpage.whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.ok.android.obrono.R

/**
 * Containing data about what the banner should look like.
 * @param version The version this banner was introduced
 * @param skippable If false the banner CANNOT be skipped on upgrades.
 */
enum class WhatsNewBanner(
    val version: Int,
    val skippable: Boolean,
    @DrawableRes
    val illustrationResId: Int,
    @StringRes
    val titleResId: Int,
    @StringRes
    val descriptionResId: Int
) {
    /**
     * Entries sharing the highest version are the current banners; giving one entry a higher
     * version makes only that entry current, and older skippable entries then stop showing.
     */
    NEW_NAVIGATION_1(
        version = 2,
        skippable = true,
        illustrationResId = R.drawable.illustration_feature_news_profile,
        titleResId = R.string.new_navigation_whats_new_title_1,
        descriptionResId = R.string.new_navigation_whats_new_message_1
    ),
    NEW_NAVIGATION_2(
        version = 2,
        skippable = true,
        illustrationResId = R.drawable.illustration_feature_news_assistance,
        titleResId = R.string.new_navigation_whats_new_title_2,
        descriptionResId = R.string.new_navigation_whats_new_message_2
    )
}
