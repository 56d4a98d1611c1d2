/*
 * Groups the colour sets in one data class, with each parameter defaulted so that OkColors() needs
 * no arguments.
 */
package app.theme

data class OkColors(
    val primaryColors: PrimaryColors = PrimaryColors,
    val textColors: SemanticColors = SemanticColors,
    val uiColors: AppColors = AppColors,
    val ctaColors: AccentColors = AccentColors.Instance,
)
