package dk.brarono.sharedapplication.ui.activities

import app.ui.common.BaseActivity2

/**
 * The base of the app's activities. It is the [BaseActivity2] too, so the current activity serves
 * both the flows that take one and the flows that take the other.
 */
abstract class BaseActivity : BaseActivity2()
