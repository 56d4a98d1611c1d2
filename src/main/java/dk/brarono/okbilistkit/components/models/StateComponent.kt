/*
 * StateComponent keeps one in-memory app state record, stores it on disk and sends copies of it to
 * observers. Setup runs asynchronously in init: it waits for the launch mode and the coop campaign
 * event, loads the cached state (moving a legacy-format cache over to the new format once), fills
 * in launch, campaign, membership and card facts, and only then subscribes to the upstream
 * streams. Those streams feed the top-level handler functions, which write into `state`. Every
 * change, whether from the public API or a handler, ends in handleUpdatedState, which persists the
 * state and notifies observers. Until setup completes `state` is null, so the safe-call mutations
 * do nothing.
 */
package dk.brarono.okbilistkit.components.models

import app.common.ObserverKey
import app.bindings.AppConfiguration2
import app.bindings.AppConfigurationProvider2
import app.launch.AppUpdated
import launchmode.FirstLaunch as FirstLaunchMode
import app.launch.LaunchModeProvider
import launchmode.NoUpdate as RegularLaunchMode
import app.logging2.Logger2
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.Prefs
import dk.brarono.cachekit.SerializationComponentKotlinxInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponentInterface
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okdevicekit.model.user.UserLoginAction
import dk.brarono.okbilistkit.components.models.coop.NoneCoopCampaignEvent
import dk.brarono.okbilistkit.components.models.coop.OnGoingCoopCampaignEvent
import dk.brarono.okbilistkit.components.models.coop.UpcomingCoopCampaignEvent
import dk.brarono.okbilistkit.components.models.credit_agreement.CreditAgreementStateComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import dk.brarono.okbilistkit.entities.state.AddedCardsCount
import dk.brarono.okbilistkit.entities.state.CardBadge
import dk.brarono.okbilistkit.entities.state.CreditAgreementState
import dk.brarono.okbilistkit.entities.state.PushState
import dk.brarono.okbilistkit.entities.state.StateComponentState
import dk.brarono.okbilistkit.entities.state.StateMigration
import dk.brarono.okbilistkit.entities.state.toStateComponentState
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import java.util.Date
import java.util.WeakHashMap

class StateComponent(
	private val serializationComponent: SerializationComponentKotlinxInterface<StateComponentState>,
	private val serializationComponentLegacy: SerializationComponentKotlinxInterface<StateMigration>,
	private val cacheComponent: DiskPersistenceInterface,
	private val coopCampaignComponent: CoopCampaignComponentInterface,
	private val coopMembershipComponent: CoopMembershipComponentInterface,
	private val appConfigurationComponent: AppConfigurationProvider2,
	private val appLaunchComponent: LaunchModeProvider,
	private val paymentMethodsComponent: RegisteredPaymentMethodComponentInterface,
	private val paymentMethodsTypeComponent: RegisteredPaymentMethodTypeComponentInterface,
	private val creditAgreementStateComponent: CreditAgreementStateComponentInterface,
	private val userLoginObserverComponent: UserLoginObserverComponentInterface,
): Component(), StateComponentInterface {

	/**
	 * Disk key under which the serialized state is both read at setup and written by persistState.
	 */
	private val stateCacheKey = "ApplicationStateComponent.stateCacheKey"
	/**
	 * Null until the init block assigns the loaded state, and it stays null if setup returns
	 * early. The handlers and public methods mutate this one instance in place; readers only ever
	 * receive copies.
	 */
	internal var state: StateComponentState? = null

	/**
	 * Keys are weakly held, so an observer's entry disappears once its ObserverKey is no longer
	 * strongly referenced elsewhere. Registering again with the same key replaces the earlier
	 * promise.
	 */
	private val observers = WeakHashMap<ObserverKey, Promise<StateComponentState, Throwable, StateComponentState>>()
	private val coopObserverKey =  ObserverKey()
	private val paymentMethodsAddedObserverKey = ObserverKey()
	private val paymentMethodsPaymentMethodsObserverKey = ObserverKey()
	private val paymentMethodsOkCardsObserverKey = ObserverKey()
	private val coopMembershipObserverKey = ObserverKey()
	private val creditAgreementTypeObserverKey = ObserverKey()
	private val userObserverKey = ObserverKey()
	private val giftcardObserverKey = ObserverKey()
	/**
	 * Prefs key of the flag recording that the disk cache is already in the kotlinx format.
	 */
	private val hasMigratedToSerialXKey = "isMigratedToSerialXKey"

	/**
	 * Holds the notification chains returned by the subscriptions made at the end of init.
	 */
	private var coopCampaignNotifyingResponse: Promise<*, *, *>? = null
	private var coopMembershipNotifyingResponse: Promise<*, *, *>? = null
	private var creditAgreementTypeNotifyingResponse: Promise<*, *, *>? = null
	private var userNotifyingResponse: Any? = null
	private var paymentMethodsNotifyingResponse: Promise<*, *, *>? = null
	private var paymentMethodsAddedNotifyingResponse: Promise<*, *, *>? = null
	private var okCardNotifyingResponse: Promise<*, *, *>? = null
	private var giftcardObserverNotifyingResponse: Promise<*, *, *>? = null
	private var determinedToShowOnboardingFlow: Boolean = false
	private var updatedState: Boolean = false

	init {
		async {
			// Setup observers
			coopCampaignNotifyingResponse = Promise<Any?, Throwable, Any?>()
			coopMembershipNotifyingResponse = Promise<Any?, Throwable, Any?>()
			paymentMethodsAddedNotifyingResponse = Promise<Any?, Throwable, Any?>()
			paymentMethodsNotifyingResponse = Promise<Any?, Throwable, Any?>()
			okCardNotifyingResponse = Promise<Any?, Throwable, Any?>()
			creditAgreementTypeNotifyingResponse = Promise<Any?, Throwable, Any?>()
			giftcardObserverNotifyingResponse = Promise<Any?, Throwable, Any?>()

			val configuration = this@StateComponent.appConfigurationComponent.appConfiguration()
			val launchMode = this@StateComponent.appLaunchComponent.appLaunchMode().waitForResult().valueOrNull
			val coopCampaignEvent = this@StateComponent.coopCampaignComponent.coopCampaignEvent().waitForResult().valueOrNull

			// Without a launch mode or a campaign event, setup stops here: state stays null and no
			// upstream stream is subscribed.
			if (launchMode == null || coopCampaignEvent == null) {
				return@async
			}

			val coopMembership = this@StateComponent.coopMembershipComponent.coopMembership().waitForResult().valueOrNull
			val addedCards = this@StateComponent.paymentMethodsTypeComponent.numberOfAddedCards().waitForResult().valueOrNull
			// A missing answer counts as having no OK card or payment card.
			val hasPaymentMethod = this@StateComponent.paymentMethodsTypeComponent.hasOKCardOrPaymentCard().waitForResult().valueOrNull ?: false

			val loadedState = loadStateWithConfiguration(configuration)

			when (launchMode) {
				is FirstLaunchMode -> {
					// On a first launch the sponsor badge is switched off, whatever the cached
					// state held.
					loadedState.isFirstAppLaunch = true
					loadedState.showSponsorBadge = false
				}
				is RegularLaunchMode -> {
					loadedState.isFirstAppLaunch = false
				}
				is AppUpdated -> {
					loadedState.isFirstAppLaunch = false
				}
			}

			when (coopCampaignEvent) {
				is OnGoingCoopCampaignEvent -> {
					loadedState.coopCampaign = coopCampaignEvent.coopCampaign
				}
				is UpcomingCoopCampaignEvent -> {
					loadedState.coopCampaign = coopCampaignEvent.coopCampaign
				}
				is NoneCoopCampaignEvent -> {
					loadedState.coopCampaign = null
				}
			}
			// Membership counts only when a membership with a non-null number came back.
			loadedState.hasCoopMembership = coopMembership?.number != null
			loadedState.hasPaymentMethod = hasPaymentMethod
			loadedState.numberOfAddedOKCards = addedCards?.okCards ?: 0
			loadedState.numberOfAddedPaymentCards = addedCards?.paymentCards ?: 0
			this@StateComponent.state = loadedState

			Logger2.AutoStartLogger.verbose("[StateComponent] [init] Completed setup")
			// Persists and publishes the merged state before any upstream notification can change
			// it.
			handleUpdatedState()

			coopCampaignNotifyingResponse = coopCampaignComponent.observeCoopCampaignEvents(coopObserverKey).onNotification(this@StateComponent.dispatcher, coopCampaignEventHandler(this@StateComponent))
			coopMembershipNotifyingResponse = coopMembershipComponent.observeCoopMembership(coopMembershipObserverKey).onNotification(this@StateComponent.dispatcher, coopMembershipHandler(this@StateComponent))
			paymentMethodsAddedNotifyingResponse = paymentMethodsComponent.observeAddedPaymentMethod(paymentMethodsAddedObserverKey).onNotification(this@StateComponent.dispatcher, paymentMethodsAddedHandler(this@StateComponent))
			// The value read above seeds the handler, so a notification repeating it causes no
			// update.
			paymentMethodsNotifyingResponse = paymentMethodsTypeComponent.observeHasOKOrPaymentCard(paymentMethodsPaymentMethodsObserverKey).onNotification(this@StateComponent.dispatcher, paymentMethodsHandler(this@StateComponent, hasPaymentMethod))
			creditAgreementTypeNotifyingResponse = creditAgreementStateComponent.observeCreditAgreementState(creditAgreementTypeObserverKey).onNotification(this@StateComponent.dispatcher, creditAgreementStateHandler(this@StateComponent))
			userLoginObserverComponent.observeUserLoginAction(userObserverKey).onNotification(this@StateComponent.dispatcher, userLoginHandler(this@StateComponent))
		}
	}

	private fun initializeCleanStateWithConfiguration(configuration: AppConfiguration2): StateComponentState {
		Logger2.AutoStartLogger.debug("[StateComponent] [loadStateWithConfiguration] [${configuration}] Initialized clean sdtate")
		return StateComponentState(
			appConfiguration = configuration.appConfiguration
		)
	}

	/**
	 * Returns a clean state when nothing is cached. Otherwise the Prefs flag picks the decoder:
	 * the kotlinx one, or the legacy one followed by conversion.
	 */
	private suspend fun loadStateWithConfiguration(configuration: AppConfiguration2): StateComponentState {
		val data = this.cacheComponent.retrieveData(stateCacheKey).waitForResult().valueOrNull

		// An empty cache has nothing to migrate, so the flag is set and any later save is already
		// in the new format.
		if (data == null) {
			hasMigratedToSerialX = true
			return initializeCleanStateWithConfiguration(configuration)
		}

		return if (hasMigratedToSerialX) {
			// A null decode result makes `!!` throw, so the state is never assigned.
			val deserializedState = this.serializationComponent.deserialize(data).waitForResult().valueOrNull!!
			Logger2.AutoStartLogger.verbose("[StateComponent] [loadStateWithConfiguration] [${configuration}] Initialized state from cache")
			deserializedState
		} else {
			val deserializedLegacyState = this.serializationComponentLegacy.deserialize(data).waitForResult().valueOrNull!!
			Logger2.AutoStartLogger.debug("[StateComponent] [loadStateWithConfiguration] [${configuration}] has migrated cache to KotlinX")
			// The flag is set before the converted state is saved; the persist triggered at the
			// end of setup then writes it with the kotlinx serializer.
			hasMigratedToSerialX = true
			deserializedLegacyState.toStateComponentState()
		}
	}

	/**
	 * Backed by Prefs rather than a field, so the flag survives restarts and defaults to false.
	 */
	private var hasMigratedToSerialX: Boolean
		get() = Prefs.getBoolean(hasMigratedToSerialXKey, false)
		set(value) = Prefs.putBoolean(hasMigratedToSerialXKey, value)

	/**
	 * Coalesces updates: calls made while a scheduled update is pending return early. The flag is
	 * cleared when the scheduled block starts, so later changes schedule a new round. Each round
	 * persists the state and notifies observers with whatever the state holds at that moment.
	 */
	internal fun handleUpdatedState() {
		// Should ensure the state update does not go out twice, if multiple actions are by chance executed after each other.
		if (this.updatedState) {
			return
		}
		this.updatedState = true

		this.async {
			this.updatedState = false

			this.persistState()
			this.notifyObservers()
		}
	}

	private fun notifyObservers() {
		async {
			// Every observer receives the same copy, taken once. The observer list is snapshotted
			// under the lock, so notify calls run without holding it.
			state?.copy()?.let { nonNullState ->
				synchronized(observers) { this.observers.values.toList() }.forEach { promise ->
					promise.notify(nonNullState)
				}
			}
		}
	}

	private fun persistState() {
		async {
			val state = this.state ?: return@async
			// Persisting stops silently when there is no state or serialization yields no value.
			val nonNullState = state.copy() ?: return@async

			val serialized = serializationComponent.serialize(nonNullState).waitForResult().valueOrNull ?: return@async

			cacheComponent.persist(serialized, stateCacheKey).waitForResult()
		}
	}

	/**
	 * Raises the new-card badge when either count grew, then stores the fresh counts. Example:
	 * stored counts OK 1 and payment 0, fresh counts OK 2 and payment 0 gives the badge. If the
	 * count can't be fetched, the fallback (0, 0) never raises the badge but zeroes both stored
	 * counts.
	 */
	internal suspend fun updateNumberOfAddedCardsAndBadge() {
		val updatedAddedCards = this.paymentMethodsTypeComponent.numberOfAddedCards().waitForResult().valueOrNull ?: AddedCardsCount(0, 0)
		if (updatedAddedCards.okCards > (this.state?.numberOfAddedOKCards ?: 0) || updatedAddedCards.paymentCards > (this.state?.numberOfAddedPaymentCards ?: 0)) {
			this.state?.cardBadgeToShow = CardBadge.newAddedCard
		}
		this.state?.numberOfAddedOKCards = updatedAddedCards.okCards
		this.state?.numberOfAddedPaymentCards = updatedAddedCards.paymentCards
	}

	// Public API
	override fun addedPaymentMethod(paymentMethod: PaymentMethod?) {
		// Shares its logic with the added-payment-method stream handler.
		async { addedPaymentMethodAction(paymentMethod, this) }
	}

	/**
	 * Replaces the whole state with a fresh record that carries only the current app
	 * configuration.
	 */
	override fun clearState() {
		async {
			val configuration = appConfigurationComponent.appConfiguration()
			this@StateComponent.state = StateComponentState(
				appConfiguration = configuration.appConfiguration
			)
			Logger2.AutoStartLogger.debug("clearState")
			this@StateComponent.handleUpdatedState()
		}
	}

	/**
	 * While state is null, the promise succeeds with null; the cast changes only the declared
	 * type.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun currentState(): Promise<StateComponentState, Throwable, Any?> {
		return promiseAsync<StateComponentState?, Throwable, Any?> {
			success(state?.copy())
		} as Promise<StateComponentState, Throwable, Any?>
	}

	override fun didClickBranchLaunchTrackingLink() {
		// Checked before scheduling, so repeat clicks neither queue work nor trigger a persist.
		if (this.state?.didClickBranchLaunchTrackingLink == true) {
			return
		}

		async {
			this@StateComponent.state?.didClickBranchLaunchTrackingLink = true
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun didSeeCardBadgePaymentMethod() {
		async {
			this@StateComponent.state?.cardBadgeToShow = null
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun didSeeSponsorSection() {
		async {
			this@StateComponent.state?.showSponsorBadge = false
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun didShareSponsorLink() {
		async {
			this@StateComponent.state?.showSponsorBadge = false
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun dismissedConsumerNewOnboardingMessage() {
		async {
			this@StateComponent.state?.didDismissNewOnboardingMessage = true
			this@StateComponent.handleUpdatedState()
		}
	}

	/**
	 * Starts from a fresh record, like clearState, but marks it as a first launch.
	 */
	override fun forceFirstAppLaunchState() {
		async {
			val configuration = appConfigurationComponent.appConfiguration()
			this@StateComponent.state = StateComponentState(
				appConfiguration = configuration.appConfiguration
			)
			this@StateComponent.state?.isFirstAppLaunch = true
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun ignoredAppLaunchAction() {
		async {
			// Once the user has logged in, an ignored launch action leaves the launch flag as it
			// is.
			if (this@StateComponent.state?.didLogin == true) {
				return@async
			}
			this@StateComponent.state?.isNormalAppLaunch = true
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun launchedApp(fromURL: Boolean) {
		async {
			// The launch count grows only when a state exists. A launch from a URL is recorded as
			// not normal.
			val value = this@StateComponent.state?.numberOfAppLaunches
			value?.let {
				this@StateComponent.state?.numberOfAppLaunches = value + 1
			}
			this@StateComponent.state?.isNormalAppLaunch = !fromURL
			Logger2.AutoStartLogger.debug("launchedApp $fromURL, ${this@StateComponent.state?.isNormalAppLaunch}")
			this@StateComponent.handleUpdatedState()
		}
	}

	/**
	 * A new observer first receives a copy of the current state, if there is one, and is then
	 * registered for every later update.
	 */
	override fun observeState(observerKey: ObserverKey): Promise<StateComponentState, Throwable, StateComponentState> {
		val promise = Promise<StateComponentState, Throwable, StateComponentState>()

		this.async {
			this@StateComponent.state?.copy()?.let { nonNullState ->
				promise.notify(nonNullState)
			}

			synchronized(this@StateComponent.observers) {
				observers.put(observerKey, promise)
			}
		}
		return promise
	}

	override fun triggerOnboardingTasksMessage() {
		async {
			this@StateComponent.state?.lastTriggeredOnboardingTasksMessage = Date()
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun triggeredConsumerNewOnboardingMessage() {
		async {
			Logger2.AutoStartLogger.debug("triggeredConsumerNewOnboardingMessage")
			this@StateComponent.state?.lastTriggeredConsumerNewOnboardingMessage = Date()
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun triggeredConsumerPaymentMethodsMessage() {
		async {
			Logger2.AutoStartLogger.debug("triggeredConsumerPaymentMethodsMessage")
			this@StateComponent.state?.lastTriggeredConsumerPaymentMethodsMessage = Date()
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun triggeredConsumerUserLoginCreditAgreementMessage() {
		async {
			Logger2.AutoStartLogger.debug("triggeredConsumerUserLoginCreditAgreementMessage")
			// Triggering this message also resets the stored credit agreement state to the raw
			// value of none.
			this@StateComponent.state?.creditAgreementState = CreditAgreementState.none.rawValue
			this@StateComponent.state?.lastTriggeredConsumerUserLoginCreditAgreementMessage = Date()
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun triggeredNewOnboardingMessage() {
		async {
			Logger2.AutoStartLogger.info("triggeredNewOnboardingMessage")
			// Triggering the new onboarding message also turns off the old onboarding flow.
			this@StateComponent.state?.showOldOnboardingFlow = false
			this@StateComponent.state?.lastTriggeredConsumerNewOnboardingMessage = Date()
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun triggeredOngoingCoopCampaignMessage() {
		// last triggered coop campaigns message
		async {
			Logger2.AutoStartLogger.debug("triggeredOngoingCoopCampaignMessage")
			this@StateComponent.state?.lastTriggeredOngoingCoopCampaignMessage = Date()
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun triggeredParkingAreaNotSupportedMessage(id: String) {
		// Shares its logic with the top-level action function, which runs inside this component's
		// async block.
		async { triggeredParkingAreaNotSupportedMessageAction(id, this) }
	}

	override fun triggeredUpcomingCoopCampaignMessageForCampaign(coopCampaign: CoopCampaign) {
		async {
			Logger2.AutoStartLogger.debug("triggeredUpcomingCoopCampaignMessageForCampaign")
			this@StateComponent.state?.lastTriggeredUpcomingCoopCampaignMessage = Date()
			// The campaign identifier is stored with the time, so a later check can tell which
			// upcoming campaign was announced.
			this@StateComponent.state?.lastTriggeredUpcomingCoopCampaignIdentifier = coopCampaign.identifier
			this@StateComponent.handleUpdatedState()
		}
	}

	override fun updatedPushState(pushState: PushState) {
		async {
			Logger2.AutoStartLogger.verbose("updatedPushState")
			this@StateComponent.state?.pushState = pushState.rawValue
			this@StateComponent.handleUpdatedState()
		}
	}
}

// The handlers of the upstream notifications that init subscribes to: each writes what it hears
// into the state, which is then persisted and sent to the state's observers.

/** Keeps the state's coop campaign in step with each campaign event. */
internal fun coopCampaignEventHandler(component: StateComponent): suspend (Any?) -> Unit = { event ->
	when (event) {
		is OnGoingCoopCampaignEvent -> component.state?.coopCampaign = event.coopCampaign
		is UpcomingCoopCampaignEvent -> component.state?.coopCampaign = event.coopCampaign
		is NoneCoopCampaignEvent -> component.state?.coopCampaign = null
	}
	component.handleUpdatedState()
}

/** The membership stream carries the device's membership number (null when it has none). */
internal fun coopMembershipHandler(component: StateComponent): suspend (Any?) -> Unit = { membershipNumber ->
	StateComponentCoopMembershipCollector(component)(membershipNumber as Int?)
}

/** Each payment method added to the account counts as an added payment method. */
internal fun paymentMethodsAddedHandler(component: StateComponent): suspend (Any?) -> Unit = { paymentMethod ->
	addedPaymentMethodAction(paymentMethod as? PaymentMethod, component)
}

/**
 * Starts from the value read during setup; only a change of whether the user has an OK card or a
 * payment card updates the state, its card counts and its badge.
 */
internal fun paymentMethodsHandler(component: StateComponent, hasPaymentMethod: Boolean): suspend (Any?) -> Unit {
	// The closure keeps the last seen value between notifications. Example: seeded false, then
	// true, true, false updates the state twice.
	var lastHasPaymentMethod = hasPaymentMethod
	return { value ->
		val updatedHasPaymentMethod = value as? Boolean
		// Values that are not Booleans are ignored.
		if (updatedHasPaymentMethod != null && updatedHasPaymentMethod != lastHasPaymentMethod) {
			lastHasPaymentMethod = updatedHasPaymentMethod
			component.state?.hasPaymentMethod = updatedHasPaymentMethod
			// Card counts are refreshed before the update goes out, so observers see the new badge
			// together with the flag.
			component.updateNumberOfAddedCardsAndBadge()
			component.handleUpdatedState()
		}
	}
}

/** Stores the raw value of each credit agreement state the component hears of. */
internal fun creditAgreementStateHandler(component: StateComponent): suspend (Any?) -> Unit = { value ->
	if (value is CreditAgreementState) {
		// Values of any other type are ignored.
		component.state?.creditAgreementState = value.rawValue
		component.handleUpdatedState()
	}
}

/** A login refreshes the card counts and badge; a logout zeroes them. */
internal fun userLoginHandler(component: StateComponent): suspend (Any?) -> Unit = { action ->
	(action as? UserLoginAction)?.let { StateComponentUserLoginCollector(component)(it) }
}

/** Counts the added payment method and updates the card counts and badge. */
internal suspend fun addedPaymentMethodAction(paymentMethod: PaymentMethod?, component: StateComponent) {
	Logger2.AutoStartLogger.verbose("[StateComponent] addedPaymentMethod ${paymentMethod?.javaClass?.simpleName}")
	// Every call counts, including one with a null payment method, but only once a state exists.
	component.state?.let { it.numberOfAddedPaymentMethods += 1 }
	component.updateNumberOfAddedCardsAndBadge()
	component.handleUpdatedState()
}

/** Records when the not-supported message was triggered for the parking area with this id. */
internal fun triggeredParkingAreaNotSupportedMessageAction(id: String, component: StateComponent) {
	// Nothing is recorded before setup has produced a state.
	val state = component.state ?: return
	// Creates the map on first use. The same id later overwrites its earlier time, so only the
	// latest trigger per area is kept.
	val triggered = state.lastTriggeredParkingAreaNotSupportedMessageDict ?: java.util.HashMap()
	triggered[id] = Date()
	state.lastTriggeredParkingAreaNotSupportedMessageDict = triggered
	component.handleUpdatedState()
}
