package shape.dk.okbil.extendparkingnotification.components

class PRPUserLocationComponent {
    /**
     * This is the only failure case this component defines.
     */
    sealed class Error : Exception() {
        object unknown : Error()
    }
}
