package host

import dk.brarono.sharedapplication.ui.activities.BaseActivity

/**
 * The activity that hosts the app's dialogs and flows: the current activity, which is always one of
 * the app's own activities.
 */
typealias HostActivity = BaseActivity
