package shape.dk.okbil.pages.find.ev_charging
