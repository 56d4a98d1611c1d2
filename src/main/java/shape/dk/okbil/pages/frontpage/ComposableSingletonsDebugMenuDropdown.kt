/*
 * Defines twelve fixed composable lambdas. Each one draws one debug dropdown entry by passing a
 * label and a Material icon to DropDownItemLayout. They are vals on a Kotlin object, so each
 * lambda is built once, when the object is first used. Every later read returns that same
 * instance, so callers can pass them as item content without making new lambdas during
 * recomposition.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDebugMenuDropdownKt {
  internal val toggleActiveModulesItem: @Composable () -> Unit = {
    DropDownItemLayout("Toggle Active Modules", Icons.Default.ShoppingCart)
  }

  internal val showNewOnboardingItem: @Composable () -> Unit = {
    DropDownItemLayout("Show New Onboarding", Icons.Default.AccountBox)
  }

  /**
   * Icons.Filled is the set that Icons.Default points to, so this icon has the same style as the
   * entries around it.
   */
  internal val showLprMicroOnboardingItem: @Composable () -> Unit = {
    DropDownItemLayout("Show LPR Micro-Onboarding", Icons.Filled.LocationOn)
  }

  internal val cameraParkingDebugToolItem: @Composable () -> Unit = {
    DropDownItemLayout("Camera parking debug tool", Icons.Default.Face)
  }

  internal val showMicroOnboardingFlowItem: @Composable () -> Unit = {
    DropDownItemLayout("Show micro onboarding flow", Icons.Default.AccountBox)
  }

  /**
   * The label shown here does not echo the field name, so find this entry by its field, not by its
   * text.
   */
  internal val showSelbeRixItem: @Composable () -> Unit = {
    DropDownItemLayout("Show guest charging", Icons.Default.AccountBox)
  }

  /**
   * All four reset entries below share the Refresh icon, so only their labels tell them apart.
   */
  internal val resetFrontPageCacheItem: @Composable () -> Unit = {
    DropDownItemLayout("Reset FrontPage Cache", Icons.Default.Refresh)
  }

  internal val resetUserConsentCacheItem: @Composable () -> Unit = {
    DropDownItemLayout("Reset User Consent Cache", Icons.Default.Refresh)
  }

  internal val resetAndroidAutoPaymentMethodItem: @Composable () -> Unit = {
    DropDownItemLayout("Reset Android Auto Payment Method", Icons.Default.Refresh)
  }

  internal val resetAndroidAutoOnboardingItem: @Composable () -> Unit = {
    DropDownItemLayout("Reset Android Auto Onboarding", Icons.Default.Refresh)
  }

  internal val showDebugMenuItem: @Composable () -> Unit = {
    DropDownItemLayout("Show debug menu", Icons.Default.Settings)
  }

  internal val showAndroidAutoOnboardingItem: @Composable () -> Unit = {
    DropDownItemLayout("Show Android Auto Onboarding", Icons.Default.Star)
  }
}
