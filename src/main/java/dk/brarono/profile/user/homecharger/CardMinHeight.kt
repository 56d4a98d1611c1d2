package dk.brarono.profile.user.homecharger

import androidx.compose.ui.unit.dp

/**
 * The minimum height of the home charger list's cards (the charger card and the buy-more card).
 */
val CardMinHeight = 350.dp
