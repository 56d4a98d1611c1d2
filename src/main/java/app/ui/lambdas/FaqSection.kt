package app.ui.lambdas

/** Which of its three contents the FAQ screen shows. */
sealed interface FaqSection

/** The FAQ list is loading (the spinner). */
data object FaqDefaultSection : FaqSection

/** Loading failed or was cancelled (the error text with a retry button). */
data object FaqSectionError : FaqSection

/** The FAQ list is loaded (category chips and the questions). */
data object FaqSectionLoaded : FaqSection
