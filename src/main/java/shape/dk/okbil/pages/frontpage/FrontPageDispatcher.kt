/*
 * Routes one Function1 call to one of 29 indexed branches or a fallback, chosen by the
 * constructor's index. The branches cover message and permission handlers, preview no-ops,
 * horizontal slide-and-fade transitions, a background gradient draw, Int identity and negation,
 * and mapping of fuel, wash, EV progress and policy errors. Each branch casts the argument to the
 * one type it expects, so an instance must only be invoked with that type.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.okbilistkit.components.pages.messages.MessagePermissionPage

import app.flow.PermissionRequest

import app.permission.PermissionItem

import app.databinding5.MessageItem

import shape.dk.okbil.pages.frontpage.active_transaction.callStationIdKeyLambda
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.foryou.handleSectionMessage
import shape.dk.okbil.pages.frontpage.foryou.invokePreviewMessagesContentEmptyClick
import shape.dk.okbil.pages.frontpage.foryou.invokePreviewMessagesContentOneItemClick
import shape.dk.okbil.pages.frontpage.foryou.invokePreviewMessagesViewClick
import shape.dk.okbil.pages.frontpage.uicomponents.noopStationClick
import shape.dk.okbil.pages.messages.MessagesViewModel
import shape.dk.okbil.pages.messages.ui.createSlideAndFadeTransform
import shape.dk.okbil.pages.microonboarding.welcome.noOpBusinessPreviewScroll
import shape.dk.okbil.pages.microonboarding.welcome.noOpPreviewScroll
import shape.dk.okbil.pages.multiplestations.evcharging.ItemMultipleChargingLocationViewModel
import shape.dk.okbil.pages.multiplestations.evcharging.onFirstPreviewItemClick
import shape.dk.okbil.pages.multiplestations.evcharging.onSecondPreviewItemClick
import shape.dk.okbil.pages.onboarding.redesign.page3.slideFadeTransition

import torsaria.flowcomponents.ProductPurchaseComponent
import torsaria.flowcomponents.ev.progress.EVTeldeTraError
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionComponent
import torsaria.flowcomponents.station.pump.FuelTransactionError
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError
import torsaria.policy.PolicyAuthorizationError

// Shared lambda implementation; the index selects which lambda body runs.
class FrontPageDispatcher(val index: Int) : Function1<Any?, Any?> {
	/**
	 * Returns whatever the selected branch yields; the draw and item branches return Unit, and an
	 * argument of the wrong type fails its cast with ClassCastException.
	 */
	public override fun invoke(args: Any?): Any? {
		return when(index) {
			0 -> previewIgnoreMessage(args as ForYouMessage)
			1 -> ignoreModuleAction(args as PermissionRequest)
			2 -> ignoreMessage(args as ForYouMessage)
			3 -> getModuleKey(args as PermissionItem)
			4 -> callStationIdKeyLambda(args as ActiveTransactionCardState)
			5 -> invokePreviewMessagesContentOneItemClick(args as ForYouMessage)
			6 -> invokePreviewMessagesContentEmptyClick(args as ForYouMessage)
			7 -> invokePreviewMessagesViewClick(args as ForYouMessage)
			8 -> handleSectionMessage(args as ForYouMessage)
			9 -> noopStationClick(args as EVChargingStation)
			10 -> MessagesViewModel.handleMessages(args as List<MessageItem>)
			11 -> MessagesViewModel.handlePermissionPage(args as MessagePermissionPage)
			12 -> createSlideAndFadeTransform(args as AnimatedContentTransitionScope<Int>)
			13 -> noOpBusinessPreviewScroll(args as Boolean)
			14 -> noOpPreviewScroll(args as Boolean)
			15 -> onFirstPreviewItemClick(args as ItemMultipleChargingLocationViewModel)
			16 -> onSecondPreviewItemClick(args as ItemMultipleChargingLocationViewModel)
			17 -> slideFadeTransition(args as AnimatedContentTransitionScope<Int>)
			18 -> {
				// Vertical gradient from white to faint black across the full area
				val scope = args as DrawScope
				// The gradient runs from the top-centre to the bottom-centre of the draw area, so
				// colour varies only vertically; for example, a 300x600 area goes from (150, 0) to
				// (150, 600).
				scope.drawRect(
					brush = Brush.linearGradient(
						colors = listOf(Color.White, Color.Black.copy(alpha = 0.06f)),
						start = Offset(scope.size.width / 2, 0f),
						end = Offset(scope.size.width / 2, scope.size.height)
					)
				)
				Unit
			}
			19 -> {
				// The cast only checks the argument's type; nothing else is done with the item.
				args as MessageItem
				Unit
			}
			// Returns the Boolean unchanged.
			20 -> args as Boolean
			21 -> with(args as AnimatedContentTransitionScope<*>) {
				// Incoming content starts one full width to the left and slides in while fading
				// in; outgoing content slides one full width to the left while fading out.
				val transform = (slideInHorizontally(initialOffsetX = { -it }) + fadeIn()) togetherWith (slideOutHorizontally(targetOffsetX = { -it }) + fadeOut())
				// SizeTransform with clip = false lets content draw outside the container's bounds
				// while its size animates.
				transform using SizeTransform(clip = false)
			}
			22 -> with(args as AnimatedContentTransitionScope<*>) {
				// Mirror of index 21: both offsets are one full width to the right instead of the
				// left.
				val transform = (slideInHorizontally(initialOffsetX = { it }) + fadeIn()) togetherWith (slideOutHorizontally(targetOffsetX = { it }) + fadeOut())
				transform using SizeTransform(clip = false)
			}
			// Returns the Int unchanged.
			23 -> args as Int
			// Indices 24 and 25 both negate, so 400 becomes -400; Int.MIN_VALUE stays itself
			// because its negation overflows.
			24 -> -(args as Int)
			25 -> -(args as Int)
			// Indices 26 to 28 and the fallback pass errors to the component mappers. Any index
			// outside 0 to 28, negatives included, reaches the policy-error mapper.
			26 -> ProductPurchaseComponent.mapPumpError(args as FuelTransactionError)
			27 -> ProductPurchaseComponent.mapWashError(args as WashTransactionError)
			28 -> EVChargingTransactionComponent.mapProgressError(args as EVTeldeTraError)
			else -> EVChargingTransactionComponent.mapPolicyError(args as PolicyAuthorizationError)
		}
	}
}
