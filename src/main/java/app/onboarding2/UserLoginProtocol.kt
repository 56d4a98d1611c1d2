package app.onboarding2

import app.ui.common.BaseActivity2

/**
 * Signs a user in from the given activity, suspending until the login flow ends; the result is the
 * login flow's own outcome.
 */
interface UserLoginProtocol {
    suspend fun loginUser(activity: BaseActivity2): Any?
}
