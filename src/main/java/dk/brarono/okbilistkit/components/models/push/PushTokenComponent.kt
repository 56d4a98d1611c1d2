/*
 * Gets the Firebase messaging token, subscribes the device to topics, and registers each new token
 * value with the server. fetchToken starts an async token request, and its completion goes to
 * onInstanceIdResult. That callback subscribes the topics and then calls sendToken. sendToken
 * skips a token equal to the one stored in Prefs. Otherwise it looks up the device id and app
 * configuration, sends them through the request component, and stores the token only on success.
 * clearPushToken deletes the stored token, so the next fetch sends again.
 */
package dk.brarono.okbilistkit.components.models.push

import com.google.android.gms.tasks.Task
import app.bindings.AppConfigurationProvider2 as AppConfigurationProvider
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.firebase.messaging.FirebaseMessaging
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import app.logging2.Logger2 as Logger
import collections.CollectionUtils

class PushTokenComponent(
  private val pushTokenRequestComponent: PushTokenRequestComponentProtocol,
  private val appConfigurationComponent: AppConfigurationProvider,
  private val deviceComponent: DeviceComponentInterface
) : Component(), PushTokenComponentProtocol {

  override fun fetchToken() {
    getSecondaryFirebaseToken()
  }

  override fun clearPushToken() {
    async {
      clearToken()
      Logger.log("Clearead push token")
    }
  }

  private fun clearToken() {
    if (Prefs.contains(PREF_TOKEN)) {
      Prefs.remove(PREF_TOKEN)
    }
  }

  private fun getSecondaryFirebaseToken() {
    async {
      val firebaseMessaging = FirebaseMessaging.getInstance()
      firebaseMessaging.token.addOnCompleteListener { task ->
        onInstanceIdResult(this, task)
      }
    }
  }

  private fun subscribeToTopics() {
    val topics = CollectionUtils.arrayListOf("android-device")

    // The topic list always ends with two entries: the fixed device topic and exactly one of the
    // two app topics.
    if (hb_2.d()) {
      topics.add("privat-app")
    } else {
      topics.add("erhvervs-app")
    }

    Logger.log("[PushTokenComponent] subscribeToTopics topics: " + topics)

    for (topic in topics) {
      FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { task ->
        onTopicSubscribed(topic, task)
      }
    }
  }

  private fun sendToken(token: String) {
    // Only a successfully sent token is stored. An unchanged token is not resent, while a token
    // whose send failed is sent again on the next fetch.
    if (!shouldSendToken(token)) return

    async {
      val deviceId = deviceComponent.deviceId().waitForResult().valueOrNull

      val appConfiguration = appConfigurationComponent.appConfiguration()
      if (deviceId == null) {
        Logger.log("[PushTokenComponent] no device id, push token not sent")
        return@async
      }

      val result = pushTokenRequestComponent.sendToken(token, deviceId, appConfiguration).waitForResult()

      // An error is dropped without logging, and because nothing is saved, the next fetch retries
      // the same token.
      if (result.errorOrNull != null) {
        return@async
      }

      if (result.valueOrNull != null) {
        saveToken(token)
      }
    }
  }

  private fun shouldSendToken(token: String): Boolean {
    return token != Prefs.getString(PREF_TOKEN)
  }

  private fun saveToken(token: String) {
    Prefs.putString(PREF_TOKEN, token)
  }

  companion object {
    private const val PREF_TOKEN = "PREF_TOKEN_2"

    /**
     * The token fetch's completion: subscribes the topics and sends the token.
     */
    @JvmStatic
    fun onInstanceIdResult(component: PushTokenComponent, task: Task<String>) {
      // A failed or empty fetch ends here, so topics are not subscribed and nothing is sent.
      if (!task.isSuccessful || task.result == null) {
        Logger.log("getInstanceId failed")
        return
      }

      val firebaseToken = task.result

      // Topics are subscribed on every successful fetch, even when sendToken later skips an
      // unchanged token.
      component.subscribeToTopics()

      Logger.log("push token received")
      component.sendToken(firebaseToken)
    }

    /**
     * A topic subscription's completion: logs whether it succeeded.
     */
    @JvmStatic
    fun onTopicSubscribed(topic: String, task: Task<*>) {
      Logger.log("[PushTokenComponent] topic '" + topic + "' was subscribed successfully: " + task.isSuccessful)
    }
  }
}
