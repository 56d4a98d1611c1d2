package datastate

/** How far one piece of data has come; it starts [Initial], before any load was asked for. */
sealed interface DataStatus {
    object Initial : DataStatus
}
