package profile

/** The event the profile sends once a profile change has been stored. */
data object ProfileUpdated
