package actions

import app.flow.PermissionRequest

/** The picked EV location is restricted: the module shows the restriction instead of the location. */
data object LocationRestricted : PermissionRequest

/** The EV module asks for the remote station's info card. */
data object ShowStationInfo : PermissionRequest
