package definitions

import dk.brarono.handleable.exception.HandleableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A purchase's server error code becomes the error the pump, wash or card flow reports. */
class TransactionErrorMapperTest {

    private fun map(code: Int, type: TransactionError300MapperType = TransactionError300MapperType.generic, text: Any? = null) =
        mapAuthorizationError(errorCode = code, error = HandleableException(), errorText = text, carwashMapType = type, chargerProductDetails = null)

    @Test
    fun code300IsAnOccupiedPumpUnlessTheWashMappingIsAsked() {
        assertTrue(map(300).error is TransactionError.Error.pump)
        val wash = map(300, TransactionError300MapperType.wash)
        assertTrue((wash.error as TransactionError.Error.carwash).error is TransactionError.CarwashError.occupied)
        assertEquals(300, wash.errorCode)
    }

    @Test
    fun aCardCodeIsACardErrorAndAnUnlistedCodeKeepsItsCode() {
        val pin = map(101).error as TransactionError.Error.paymentAuthorization
        assertTrue((pin.error as TransactionError.PaymentAuthorizationError.card).error is TransactionError.CardError.wrongPinCode)
        assertEquals(TransactionError.Error.definedError(4242), map(4242).error)
        // A MobilePay reservation without its text has nothing to show: it falls back to the code.
        assertEquals(TransactionError.Error.definedError(12004), map(12004).error)
        assertTrue(map(12004, text = "reserve").error is TransactionError.Error.paymentAuthorization)
    }
}
