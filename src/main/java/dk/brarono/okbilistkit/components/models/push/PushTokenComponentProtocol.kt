/*
 * Push token contract; clearPushToken also fulfils PushTokenClearer for code holding only that
 * type.
 */
package dk.brarono.okbilistkit.components.models.push

import app.config4.PushTokenClearer

interface PushTokenComponentProtocol: PushTokenClearer {
  fun fetchToken()
  override fun clearPushToken()
}
