package updaterequests

import dk.brarono.okdevicekit.entities.LocalUser

/** A change to the user's profile: the user as it is to be stored. */
class ProfileUpdateRequest(val user: LocalUser)
