package model

import app.evcharging.model.ConnectorsResult

/**
 * The connector-status result that carries no statuses: nothing is being watched, or the watch
 * was reset. Receivers keep the statuses they already hold.
 */
data object ConnectorsNone : ConnectorsResult()
