package app.ui.compose4

import androidx.lifecycle.ViewModel

/**
 * The view model of the free-wash subscriptions details screen (VelteTecSubscriptionsDetailsScreen),
 * which the graph's VelteTecSubscriptionsViewModelFactory builds. The merged screen lambda only
 * hands it on to that screen.
 */
class VelteTecSubscriptionsViewModel : ViewModel()
