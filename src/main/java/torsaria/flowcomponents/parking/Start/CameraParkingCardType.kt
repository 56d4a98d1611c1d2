package torsaria.flowcomponents.parking.Start

/**
 * Definition of the supported tokenised card for CameraParking
 * */
enum class CameraParkingCardType {
    /**
     * OK card
     * */
    OkCard,

    /**
     * Dankort payment card
     * */
    Dankort,

    /**
     * General payment card
     * */
    PaymentCard
}
