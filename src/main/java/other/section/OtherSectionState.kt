package other.section

/**
 * One row of the "other" section: the icon, title, subtitle and trailing arrow it shows, as
 * resource ids. A tap hands the state itself to the section's click callback.
 */
interface OtherSectionState {
    val iconRes: Int
    val titleRes: Int
    val subtitleRes: Int
    val trailingIconRes: Int
}
