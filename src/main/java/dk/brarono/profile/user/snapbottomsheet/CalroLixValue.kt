/*
 * Three states whose ordinals follow declaration order: Collapsed, PartiallyExpanded, Expanded.
 */
package dk.brarono.profile.user.snapbottomsheet

enum class CalroLixValue {
    Collapsed, PartiallyExpanded, Expanded
}
