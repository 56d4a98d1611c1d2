package app.state3

/** Sent when the wash subscription tile of the services row is tapped: the subscriptions open. */
data object ShowSubscriptions : ScreenEvent()

/** Sent when the tile of several OK cards is tapped: the overview of the user's OK cards opens. */
data object ShowOkCardMultiOverview : ScreenEvent()

/** Sent when the tile of several business cards is tapped: the business cards' overview opens. */
data object ShowOkBusinessCardMultiOverview : ScreenEvent()

/** Sent when the activate-OK-card tile is tapped: the card activation starts. */
data object ActivateOkCard : ScreenEvent()
