/*
 * Manages a user's OK cards by sending register, update and delete requests to injected request
 * objects and keeping the local payment-method store in step with their results. Every public
 * operation returns a Promise at once and finishes it from an async block, suspending on each
 * inner promise in turn. Errors from every path pass through handleError, which either returns
 * them directly or first offers them to the error handler. Registration checks the store for a
 * card with the same number before adding it, and update refreshes the stored copy and its
 * restrictions. Delete is gated by per-card-type feature toggles.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.isSuccess
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodDeletionNotifier
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.entities.payment_methods.PullCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardWithActivationCodeRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterSharedCardWithActivationCodeRequest
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardSponsorRequest
import dk.brarono.okbilistkit.features.features.PaymentMethodFeature
import dk.brarono.okdevicekit.entities.OKCardRestrictions
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import dk.brarono.okdevicekit.model.payment_methods.OKCardDeviceIdProviderInterface
import featurekit.FeatureHolder
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.ValidationState
import app.bindings.AppConfiguration2
import app.bindings.AppConfigurationProvider2
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * Collaborators are injected, and the component itself keeps no mutable state. errorHandler must
 * be an ErrorHandlerComponent at runtime, because handleError casts it to one.
 */
class OKCardComponentV2(
  private val feature: FeatureHolder<PaymentMethodFeature.OKCardFeature>,
  private val registrationRequestComponent: OKCardRegistrationRequestInterface,
  private val updateRequestComponent: OKCardUpdateRequestInterface,
  private val appConfigurationComponent: AppConfigurationProvider2,
  private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
  private val pinStorageHelperComponent: PaymentMethodsWithStoredPinEnabledComponentInterface,
  private val errorHandler: Marker,
  private val okCardDeviceIdProvider: OKCardDeviceIdProviderInterface,
  private val okCardAssociatedWithCreditAgreementServiceProvider: OKCardAssociatedWithCreditAgreementServiceProviderInterface,
  private val paymentMethodDeletionNotifier: PaymentMethodDeletionNotifier
) : Component(), OKCardComponentInterface {
  /**
   * The three registration calls take the card number or activation id, the app configuration and
   * a device id, and each resolves to the registered OkCard.
   */
  interface OKCardRegistrationRequestInterface {
    fun registerOKCard(
      cardId: String,
      authentication: String,
      appConfiguration: AppConfiguration2,
      deviceId: String
    ): Promise<OkCard, out OKCardError, Any?>

    fun registerGiftcard(
      activationId: String,
      appConfiguration: AppConfiguration2,
      deviceId: String
    ): Promise<OkCard, out OKCardError, Any?>

    fun registerDigitalOKCard(
      activationId: String,
      appConfiguration: AppConfiguration2,
      deviceId: String
    ): Promise<OkCard, out OKCardError, Any?>
  }

  /**
   * The two updateCard overloads either change the card's name and receipt email or change its
   * sponsor club. A null sponsorClubId is passed through unchanged.
   */
  interface OKCardUpdateRequestInterface {
    fun updateCard(
      token: String,
      name: String,
      receiptEmail: String
    ): Promise<OkCard, out OKCardError, Any?>

    fun updateCard(
      token: String,
      sponsorClubId: Int?
    ): Promise<OkCard, out OKCardError, Any?>
  }

  /**
   * Fetches a card by its token.
   */
  interface OKCardPullRequestInterface {
    fun pullOKCard(
      token: String
    ): Promise<OkCard, out OKCardError, Any?>
  }

  /**
   * Imports several cards in one request and resolves to one entry per imported card.
   */
  interface OKBusinessCardImportRequestInterface {
    fun importBusinessCards(
      deviceId: String,
      tokens: List<String>,
      oldAppId: String
    ): Promise<List<OKCardImportEntry>, out OKCardError, Any?>
  }

  /**
   * Lower-level request shapes that return RetroPromise. This class never calls them itself.
   */
  interface RegisterCard {
    fun registerCard(
      registerCardRequest: RegisterCardRequest
    ): RetroPromise

    fun registerCardWithActivationCode(
      registerCardWithActivationCodeRequest: RegisterCardWithActivationCodeRequest
    ): RetroPromise

    fun registerSharedCardWithActivationCode(
      registerSharedCardWithActivationCodeRequest: RegisterSharedCardWithActivationCodeRequest
    ): RetroPromise
  }

  /**
   * Lower-level update requests that take request entities and return RetroPromise.
   */
  interface UpdateOkCard {
    fun updateOKCard(
      updateOKCardRequest: UpdateOKCardRequest
    ): RetroPromise

    fun updateOKCardSponsor(
      updateOKCardSponsorRequest: UpdateOKCardSponsorRequest
    ): RetroPromise
  }

  /**
   * Lower-level pull request that takes a PullCardRequest entity.
   */
  interface PullOkCard {
    fun pullOKCard(
      pullCardRequest: PullCardRequest
    ): RetroPromise
  }

  // Digital OK card and gift card registrations return the error without going through the error handler.
  private suspend fun <T> handleError(
    error: OKCardError,
    forRegistration: OKCardRegistrationV2?,
    response: Promise<T, OKCardError, Any?>
  ) {
    // Only a non-null registration can short-circuit here. Update and delete paths always pass
    // null, so their errors always reach the checks below.
    run {
      val registration = forRegistration
      if (registration != null) {
        when (registration.type) {
          is OKCardRegistrationV2.Type.DigitalOKCard -> {
            response.returnError(error)
            return
          }
          is OKCardRegistrationV2.Type.Giftcard -> {
            response.returnError(error)
            return
          }
          else -> Unit
        }
      }
    }

    // An error that an earlier layer already handled goes straight back to the caller and is not
    // shown to the error handler a second time.
    if (error.isHandled) {
      error.isHandled = true
      response.returnError(error)
      return
    }

    // Suspends until the error handler has finished with the error. The result's value is expected
    // to be a ValidationState.
    val validationStateResult = (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
    // A missing or non-ValidationState value becomes null through the safe cast.
    val validationState = validationStateResult.valueOrNull as ValidationState?

    if (validationState == null) {
      // With no validation state, the caller gets a fresh unknown error in place of the original
      // one.
      response.returnError(OKCardError.unknown())
    } else {
      // A valid validation state marks the error as handled, so callers and later handleError
      // calls can skip showing it again.
      error.isHandled = validationState.isValid()
      response.returnError(error)
    }
  }

  /**
   * Shared tail of both update overloads. It writes the server's card into the payment-method
   * store, then recomputes its restrictions before completing the response.
   */
  private suspend fun handleUpdatedCardResult(
    okCardResult: Result<OkCard, out OKCardError>,
    oldCard: OkCard,
    response: Promise<OkCard, OKCardError, Any?>
  ) {
    when {
      // An error from the update request wins over any value. A result with neither an error nor a
      // value is reported as unknown.
      okCardResult.errorOrNull != null -> {
        val error = okCardResult.errorOrNull!!
        handleError(error, null, response)
      }
      okCardResult.valueOrNull == null -> {
        handleError(OKCardError.unknown(), null, response)
      }
      else -> {
        val card = okCardResult.valueOrNull!!
        // updatedAndCache completes with the same card it was given, so createdCard below is the
        // server's card.
        val updateResult = updatedAndCache(card).waitForResult()
        when {
          updateResult.errorOrNull != null -> {
            val error = OKCardError.unknown()
            // The store's error is replaced by an unknown error, but its handled flag is kept so
            // an already-shown error is not shown again.
            error.isHandled = updateResult.errorOrNull!!.isHandled
            handleError(error, null, response)
          }
          updateResult.valueOrNull == null -> {
            handleError(OKCardError.unknown(), null, response)
          }
          else -> {
            val createdCard = updateResult.valueOrNull!!
            // Looks up whether the card number is tied to a credit agreement.
            val result =
              okCardAssociatedWithCreditAgreementServiceProvider
                .isAssociatedwithCreditAgreement(createdCard.number)
                .waitForResult()

            // The flag is the success state of the lookup result, not a value read from it.
            val isAssociatedWithCreditAgreement = result.isSuccess()
            createdCard.restrictions = OKCardRestrictions.restrictionsFor(card, isAssociatedWithCreditAgreement)

            response.returnValue(createdCard)
          }
        }
      }
    }
  }

  /**
   * Reads each card type's delete toggle from the feature tree. The casts assume each sub-feature
   * holds the expected feature class. For example, a truck card whose truck DeleteFeature is not
   * ENABLED returns false. Types not listed fall to else and may always be deleted.
   */
  private fun canDelete(okCard: OkCard): Boolean {
    return when (okCard.cardType) {
      OkCard.OKCardType.business -> ((feature.value().okCardBusinessFeature.value() as PaymentMethodFeature.OKCardFeature.OKBusinessCardFeature).deleteFeature.value() as PaymentMethodFeature.OKCardFeature.DeleteFeature).availability == FeatureAvailability.ENABLED
      OkCard.OKCardType.consumer -> ((feature.value().okConsumerCardFeature.value() as PaymentMethodFeature.OKCardFeature.OKConsumerCardFeature).deleteFeature.value() as PaymentMethodFeature.OKCardFeature.DeleteFeature).availability == FeatureAvailability.ENABLED
      OkCard.OKCardType.truck -> ((feature.value().okCardTruckFeature.value() as PaymentMethodFeature.OKCardFeature.OKTruckCardFeature).deleteFeature.value() as PaymentMethodFeature.OKCardFeature.DeleteFeature).availability == FeatureAvailability.ENABLED
      OkCard.OKCardType.digitalOKCard -> ((feature.value().okCardDigitalFeature.value() as PaymentMethodFeature.OKCardFeature.OKDigitalOKCardFeature).deleteFeature.value() as PaymentMethodFeature.OKCardFeature.DeleteFeature).availability == FeatureAvailability.ENABLED
      OkCard.OKCardType.giftcard -> ((feature.value().okCardGiftcardFeature.value() as PaymentMethodFeature.OKCardFeature.OKGiftcardFeature).deleteFeature.value() as PaymentMethodFeature.OKCardFeature.DeleteFeature).availability == FeatureAvailability.ENABLED
      // Wash gift cards share the gift card feature's delete toggle.
      OkCard.OKCardType.giftcardWash -> ((feature.value().okCardGiftcardFeature.value() as PaymentMethodFeature.OKCardFeature.OKGiftcardFeature).deleteFeature.value() as PaymentMethodFeature.OKCardFeature.DeleteFeature).availability == FeatureAvailability.ENABLED
      else -> true
    }
  }

  /**
   * Checks the delete toggle, deletes from the store, then tells listeners and clears any stored
   * PIN. The promise completes with Unit only after all of these steps.
   */
  override fun delete(okCard: OkCard): Promise<Unit, OKCardError, Any?> {
    val promise = Promise<Unit, OKCardError, Any?>()
    async {
      // A denied deletion never reaches the store. It goes through handleError as deletionDenied,
      // which the error handler can act on.
      if (canDelete(okCard).not()) {
        val error = OKCardError.deletionDenied()
        handleError(error, null, promise)
        return@async
      }

      // The store's result is cast so that its error can be read as a
      // RegisteredPaymentMethodError.
      val rawResult = paymentMethodComponent.delete(okCard).waitForResult() as Result<Any?, RegisteredPaymentMethodError>
      when {
        rawResult.errorOrNull != null -> {
          val error = okCardErrorFrom(rawResult.errorOrNull!!)
          error.isHandled = rawResult.errorOrNull!!.isHandled
          handleError(error, null, promise)
        }
        else -> {
          // Listeners are notified only after a successful store delete. The stored PIN is
          // disabled afterwards, and its result is not checked.
          paymentMethodDeletionNotifier.notifyPaymentMethodDeleted()
          pinStorageHelperComponent.disableStoredPin(okCard.id).waitForResult()
          promise.returnValue(Unit)
        }
      }
    }
    return promise
  }

  /**
   * Sends the card's token, name and customer email as the new values, then shares the result
   * handling with the sponsor overload.
   */
  override fun update(okCard: OkCard): Promise<OkCard, OKCardError, Any?> {
    val promise = Promise<OkCard, OKCardError, Any?>()
    async {
      val rawResult =
        updateRequestComponent.updateCard(
          okCard.token,
          okCard.name,
          okCard.customerEmail
        ).waitForResult()
      handleUpdatedCardResult(rawResult, okCard, promise)
    }
    return promise
  }

  /**
   * Only the sponsor club changes. A null id is sent as is to the update request.
   */
  override fun update(okCard: OkCard, sponsorClubId: Int?): Promise<OkCard, OKCardError, Any?> {
    val promise = Promise<OkCard, OKCardError, Any?>()
    async {
      val rawResult =
        updateRequestComponent.updateCard(
          okCard.token,
          sponsorClubId
        ).waitForResult()
      handleUpdatedCardResult(rawResult, okCard, promise)
    }
    return promise
  }

  /**
   * Saves the given card through the payment-method component. On success it completes with that
   * same card instance, not with anything the store returns.
   */
  fun updatedAndCache(okCard: OkCard): Promise<OkCard, OKCardError, Any?> {
    val promise = Promise<OkCard, OKCardError, Any?>()
    async {
      val rawResult = paymentMethodComponent.update(okCard).waitForResult() as Result<Any?, RegisteredPaymentMethodError>
      when {
        rawResult.errorOrNull != null -> {
          val error = okCardErrorFrom(rawResult.errorOrNull!!)
          error.isHandled = rawResult.errorOrNull!!.isHandled
          handleError(error, null, promise)
        }
        else -> {
          // Whatever value the store returns is ignored.
          promise.returnValue(okCard)
        }
      }
    }
    return promise
  }

  /**
   * Registration needs a device id first. It then sends the request matching the registration type
   * and adds the resulting card to the store only when its number is not already present.
   */
  override fun registerOKCard(registration: OKCardRegistrationV2): Promise<OkCard, OKCardError, Any?> {
    val promise = Promise<OkCard, OKCardError, Any?>()
    async {
      val appConfiguration = appConfigurationComponent.appConfiguration()
      // A missing or non-String device id stops registration with an unknown error before any
      // request is sent.
      val deviceId = okCardDeviceIdProvider.deviceId().waitForResult().valueOrNull as String?
      if (deviceId == null) {
        handleError(OKCardError.unknown(), registration, promise)
        return@async
      }

      // The when covers every registration type without an else branch, so adding a new Type
      // requires a new branch here.
      val rawResult = when (val type = registration.type) {
        is OKCardRegistrationV2.Type.OKCard -> registrationRequestComponent.registerOKCard(
          registration.number,
          type.authentication,
          appConfiguration,
          deviceId
        )
        is OKCardRegistrationV2.Type.Giftcard -> registrationRequestComponent.registerGiftcard(
          registration.number,
          appConfiguration,
          deviceId
        )

        is OKCardRegistrationV2.Type.DigitalOKCard -> registrationRequestComponent.registerDigitalOKCard(
          registration.number,
          appConfiguration,
          deviceId
        )
      }.waitForResult()

      // On any failure the registration is passed along, so digital card and gift card errors skip
      // the error handler.
      when {
        rawResult.errorOrNull != null -> {
          handleError(rawResult.errorOrNull!!, registration, promise)
        }
        rawResult.valueOrNull == null -> {
          handleError(OKCardError.unknown(), registration, promise)
        }
        else -> {
          val registered = rawResult.valueOrNull!!
          // The existence check can be null, true or false. Null means the check failed and is
          // reported as unknown. False, or any other non-null value, falls through to adding the
          // card.
          when (val existsResult =
            paymentMethodComponent.paymentMethodExistsWithNumber(registered.number)
              .waitForResult().valueOrNull) {
            null -> {
              handleError(OKCardError.unknown(), registration, promise)
            }
            // A card with the same number already in the store is rejected, even though the server
            // registered it.
            true -> {
              handleError(OKCardError.okCardAlreadyAdded(), registration, promise)
            }
            else -> {
              // A store failure here is converted with okCardErrorFrom. For example,
              // cannotAddPaymentMethod is reported as okCardAlreadyAdded.
              val result = paymentMethodComponent.added(registered).waitForResult() as Result<Any?, RegisteredPaymentMethodError>
              when {
                result.errorOrNull != null -> {
                  val error = okCardErrorFrom(result.errorOrNull!!)
                  error.isHandled = result.errorOrNull!!.isHandled
                  handleError(error, registration, promise)
                }
                else -> {
                  // Enables biometric authentication for the new card before completing. Its
                  // result is awaited but not checked.
                  pinStorageHelperComponent.setAllowsBiometricAuthentication(registered.id)
                    .waitForResult()
                  promise.returnValue(registered)
                }
              }
            }
          }
        }
      }
    }

    return promise
  }

  /**
   * Maps store errors to card errors. A definedAPIError keeps its code, and the other two named
   * cases map to fixed errors.
   */
  private fun okCardErrorFrom(registeredPaymentMethodError: RegisteredPaymentMethodError): OKCardError {
    return when (registeredPaymentMethodError) {
      is RegisteredPaymentMethodError.definedAPIError -> {
        OKCardError.definedApiError(registeredPaymentMethodError.code)
      }
      is RegisteredPaymentMethodError.deletionNotPossible -> {
        OKCardError.deletionDenied()
      }
      is RegisteredPaymentMethodError.cannotAddPaymentMethod-> {
        OKCardError.okCardAlreadyAdded()
      }
      else -> {
        // Every other store error becomes a generic unknown error.
        OKCardError.unknown()
      }
    }
  }
}
