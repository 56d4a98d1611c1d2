/*
 * Holds one fixed table from each of eight FaqCategory values to its keywords, and each keyword
 * carries a weight between 1.0 and 20.0. The table is built once when the class loads and is read
 * through the static field; the abstract class has no other members. Entries are lowercase single
 * words and multi-word phrases. A keyword may belong to several categories with different weights,
 * for example kvittering under PAYMENT at 6.0 and under APP at 9.0, and bruger under PROFILE at
 * 6.0 and under APP at 11.0.
 */
package dk.brarono.feature.common.faq.domain;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * FAQ keyword configuration with a weight per keyword for each category.
 */
public abstract class FaqKeywords {

    /**
     * Kotlin's mapOf keeps the insertion order of its pairs and, for a repeated key, keeps the
     * value of the last pair, so a keyword listed twice inside one category would silently lose
     * its first weight. Short keys sit beside longer phrases that contain them, such as tank at
     * 13.0 and tanke via at 18.0 under FUEL, or kort at 1.0 under OK_CARD against ok kort at 15.0.
     * The raw Pair arrays give no type check, so a value of the wrong type would fail only where
     * the map is read.
     */
    public static final Map<FaqCategory, Map<String, Double>> categoryKeywords = MapsKt.mapOf(new Pair[] {
        // PAYMENT - payment terms
        new Pair<>(FaqCategory.PAYMENT, MapsKt.mapOf(new Pair[] {
            new Pair<>("betaling", 10.0),
            new Pair<>("betale", 11.0),
            new Pair<>("betalingsmiddel", 11.0),
            new Pair<>("betalingsmidler", 11.0),
            new Pair<>("betale via", 12.0),
            new Pair<>("støtte", 8.0),
            new Pair<>("faktura", 7.0),
            new Pair<>("kvittering", 6.0),
            new Pair<>("pris", 5.0),
            new Pair<>("koster", 5.0),
            new Pair<>("gebyr", 5.0),
            new Pair<>("godkend", 6.0),
            new Pair<>("dankort", 6.0),
            new Pair<>("visa", 3.0),
            new Pair<>("mastercard", 3.0),
            new Pair<>("mobilepay", 3.0),
            new Pair<>("apple pay", 3.0),
            new Pair<>("kort", 2.0),
            new Pair<>("gratis", 2.0)
        })),

        // OK_CARD - card terms
        new Pair<>(FaqCategory.OK_CARD, MapsKt.mapOf(new Pair[] {
            new Pair<>("ok kort", 15.0),
            new Pair<>("benzinkort", 12.0),
            new Pair<>("medlemskort", 10.0),
            new Pair<>("spærre kort", 8.0),
            new Pair<>("spærre", 6.0),
            new Pair<>("cpr-nr", 6.0),
            new Pair<>("cpr", 6.0),
            new Pair<>("tilknytte", 5.0),
            new Pair<>("tilknyttet", 5.0),
            new Pair<>("kort", 1.0)            // Also listed under PAYMENT
        })),

        // FUEL - fueling related terms
        new Pair<>(FaqCategory.FUEL, MapsKt.mapOf(new Pair[] {
            new Pair<>("tanke via ok-appen", 20.0),
            new Pair<>("tanke via", 18.0),
            new Pair<>("tank", 13.0),
            new Pair<>("tanke", 13.0),
            new Pair<>("tanker", 13.0),
            new Pair<>("tankning", 13.0),
            new Pair<>("tankstation", 10.0),
            new Pair<>("benzin", 9.0),
            new Pair<>("diesel", 9.0),
            new Pair<>("brændstof", 10.0),
            new Pair<>("olie", 7.0),
            new Pair<>("stander", 7.0),
            new Pair<>("pumpe", 6.0),
            new Pair<>("fuel", 5.0),
            new Pair<>("påfyldning", 4.0),
            new Pair<>("låst op", 4.0)
        })),

        // PARKING - parking related terms
        new Pair<>(FaqCategory.PARKING, MapsKt.mapOf(new Pair[] {
            new Pair<>("parkering", 10.0),
            new Pair<>("parkere", 10.0),
            new Pair<>("parkeret", 10.0),
            new Pair<>("parker", 9.0),
            new Pair<>("parkeringsbøde", 9.0),
            new Pair<>("parkeringszone", 9.0),
            new Pair<>("parkeringsvagt", 8.0),
            new Pair<>("p-plads", 7.0),
            new Pair<>("p-zone", 7.0),
            new Pair<>("p-skilt", 6.0),
            new Pair<>("nummerplade", 5.0),
            new Pair<>("registreringsnummer", 5.0),
            new Pair<>("køretøj", 3.0),
            new Pair<>("bil", 2.0)
        })),

        // CHARGING - EV charging terms
        new Pair<>(FaqCategory.CHARGING, MapsKt.mapOf(new Pair[] {
            new Pair<>("oplade", 10.0),
            new Pair<>("opladning", 10.0),
            new Pair<>("lade", 9.0),
            new Pair<>("lader", 9.0),
            new Pair<>("ladning", 9.0),
            new Pair<>("ladestander", 10.0),
            new Pair<>("ladeboks", 6.0),
            new Pair<>("ladestation", 10.0),
            new Pair<>("hjemmelader", 9.0),
            new Pair<>("hjemmeopladning", 9.0),
            new Pair<>("elbil", 8.0),
            new Pair<>("el-bil", 8.0),
            new Pair<>("strøm", 6.0),
            new Pair<>("el", 5.0),
            new Pair<>("kwh", 7.0),
            new Pair<>("elpris", 6.0),
            new Pair<>("elpriser", 6.0),
            new Pair<>("planlæg", 6.0)
        })),

        // WASH - car wash terms
        new Pair<>(FaqCategory.WASH, MapsKt.mapOf(new Pair[] {
            new Pair<>("vask", 10.0),
            new Pair<>("vaske", 10.0),
            new Pair<>("bilvask", 12.0),
            new Pair<>("fri vask", 12.0),
            new Pair<>("vaskehal", 10.0),
            new Pair<>("vaskeabonnement", 9.0),
            new Pair<>("vaske-abonnement", 9.0),
            new Pair<>("rengøring", 5.0)
        })),

        // PROFILE - account and profile terms
        new Pair<>(FaqCategory.PROFILE, MapsKt.mapOf(new Pair[] {
            new Pair<>("min profil", 12.0),
            new Pair<>("profil", 10.0),
            new Pair<>("min ok", 9.0),
            new Pair<>("konto", 7.0),
            new Pair<>("login", 7.0),
            new Pair<>("log på", 6.0),
            new Pair<>("bruger", 6.0),
            new Pair<>("medlemsnummer", 6.0),
            new Pair<>("opdater", 4.0),
            new Pair<>("ændre", 4.0),
            new Pair<>("indstillinger", 5.0),
            new Pair<>("gemmer", 7.0)
        })),

        // APP - app general terms
        new Pair<>(FaqCategory.APP, MapsKt.mapOf(new Pair[] {
            new Pair<>("ok-appen", 15.0),
            new Pair<>("sikkerhedshensyn", 14.0),
            new Pair<>("registrer", 12.0),
            new Pair<>("registrerer", 12.0),
            new Pair<>("registrering", 12.0),
            new Pair<>("adgang", 13.0),
            new Pair<>("rabat", 10.0),
            new Pair<>("tjenester", 10.0),
            new Pair<>("kvittering", 9.0),
            new Pair<>("købsoversigter", 9.0),
            new Pair<>("bruger", 11.0),
            new Pair<>("flere brugere", 12.0),
            new Pair<>("download", 8.0),
            new Pair<>("installere", 7.0),
            new Pair<>("version", 6.0),
            new Pair<>("mobil", 5.0),
            new Pair<>("iphone", 4.0),
            new Pair<>("android", 4.0),
            new Pair<>("push", 4.0),
            new Pair<>("log ind", 6.0),
            new Pair<>("log ud", 5.0)
        }))
    });
}
