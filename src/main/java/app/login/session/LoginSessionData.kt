/*
 * Kotlinx-serializable login session record whose fixed serial name keeps its encoded type id
 * apart from this Kotlin package.
 */
package app.login.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import shape.ok.shared_login.model.AppType

@Serializable
@SerialName("shape.ok.shared_login.model.LoginSessionData")
data class LoginSessionData(
    val fullName: String,
    val email: String,
    val deviceId: String,
    val appId: String,
    val appType: AppType
)
