package shape.dk.okbil.pages.frontpage.foryou

import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.Message.Step

/**
 * Builds a one-entry fixture list for states that need exactly one message. The entry has read
 * state false, a front-page block with dkoPriority 2 and a single step whose body is empty. The
 * Message list is passed through mapToForYouMessages, so the result depends on that mapping and
 * not only on the raw fields written here.
 */
fun ForYouMessage.Companion.generateSingleMessageTestList(): List<ForYouMessage>  =
    listOf(
        Message(
            id = "e7fb74a4-6f7c-4131-accc-f3171066272c",
            title = "Forsidebesked Nyhedsmodul",
            body = "Forsidebesked Nyhedsmodul",
            notification = null,
            isRead = false,
            tags = emptyList(),
            createdOn = "2024-02-02T12:50:21.9709050+00:00",
            readOn = null,
            deletedOn = null,
            messageHistoryId = 1297,
            steps = listOf(
                Step(
                    id = "Forsidebesked",
                    title = "Forsidebesked",
                    image = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                    body = "",
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebeksed Nyhedsmodul",
                image = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                dkoPriority = 2,
                tigerTag = "Test tag"
            )
        )
    ).mapToForYouMessages()

/**
 * Builds a five-entry fixture list that covers varied combinations in one list. The first entry
 * repeats the single-message fixture field for field, including its id, so both lists share a
 * known element. Four entries carry a front-page block and one entry, messageHistoryId 53, has
 * frontPageMessage set to null but a notification and four steps. This lets a screen show both
 * kinds of message, depending on how the mapping treats each. Read state is mixed: two entries are
 * unread and three are read. Front-page dkoPriority is 2 on three entries and 1 on the last entry,
 * messageHistoryId 1296. All five share the same createdOn timestamp, so any order derived from
 * creation time ties across the whole list. The resulting count comes from mapToForYouMessages,
 * not from the five raw entries alone.
 */
fun ForYouMessage.Companion.generateMessagesTestList(): List<ForYouMessage>  =
    listOf(
        Message(
            id = "e7fb74a4-6f7c-4131-accc-f3171066272c",
            title = "Forsidebesked Nyhedsmodul",
            body = "Forsidebesked Nyhedsmodul",
            notification = null,
            isRead = false,
            tags = emptyList(),
            readOn = null,
            deletedOn = null,
            messageHistoryId = 1297,
            createdOn = "2024-02-02T12:50:21.9709050+00:00",
            steps = listOf(
                Step(
                    id = "Forsidebesked",
                    title = "Forsidebesked",
                    image = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                    body = "",
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebeksed Nyhedsmodul",
                image = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                dkoPriority = 2,
                tigerTag = "Test tag"
            )
        ),
        Message(
            id = "c5902fdc-a026-4c87-b471-d95dbe9cfdbf",
            title = "Broadcast device message",
            body = "Broadcast device message",
            notification = null,
            isRead = true,
            tags = emptyList(),
            readOn = null,
            deletedOn = null,
            messageHistoryId = 1282,
            createdOn = "2024-02-02T12:50:21.9709050+00:00",
            steps = listOf(
                Step(
                    id = "Broadcast device message",
                    title = "Broadcast device message",
                    image = "https://cdn-free-i2legacy.tv2i.dk/i/25/25442519-86165966ee9a20b88933ff10cc4e0f94.jpeg?w=624&h=351&q=60&crop=faces&auto=format&fit=crop",
                    body = "",
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebesked",
                image = "https://ttf.dk/media/1326/DGF_01.jpg",
                dkoPriority = 2,
                tigerTag = "Test tag"
            )
        ),
        Message(
            id = "3c0a6b98-ebc3-4da3-b675-8bd224df8f05",
            title = "Parkér nemt og enkelt",
            body = "Sådan parkerer du med Fuelco-appen",
            isRead = false,
            tags = emptyList(),
            readOn = null,
            deletedOn = null,
            messageHistoryId = 53,
            createdOn = "2024-02-02T12:50:21.9709050+00:00",
            steps = listOf(
                Step(
                    id = "Parkér nemt og enkelt",
                    title = "Når du betaler for din parkering med appen, slipper du for at stå i kø til automaten. Du kan klare alt fra din telefon.\r\n\r\nDu kan både forlænge eller afslutte din parkering før tid, hvis du har behov for det.\r\n\r\nVi sender dig en påmindelse et kvarter inden, din parkering er ved at udløbe.\r\n\r\nSwipe videre for at læse mere om, hvordan det fungerer.",
                    image = "https://www.fuelco.example/imagevault/publishedmedia/q1mvdiiwwqfmmv44wfgl/device-parkering-stickmen.png",
                    body = "",
                ),
                Step(
                    id = "Vælg din placering",
                    title = "Du kan se, hvor du kan parkere med appen, ved at se efter de farvede områder på kortet.\r\n\r\nVi placerer dig automatisk på kortet ud fra din telefons GPS-lokation.\r\n\r\nGPS'en kan dog være upræcis og er derfor vejledende. Kontroller derfor, at parkeringsnålen i kortet viser din bils placering korrekt.\r\n\r\nDu kan flytte på parkeringsnålen ved at trække i kortet med to fingre.\r\n\r\nHusk altid at orientere dig om gældende p-regler på skiltning i området.",
                    image = "https://www.fuelco.example/imagevault/publishedmedia/q1mvdiiwwqfmmv44wfgl/device-parkering-stickmen.png",
                    body = "",
                ),
                Step(
                    id = "Start parkeringen",
                    title = "Indstil hvor længe din parkering skal vare, vælg betalingsmiddel og nummerpladen på bilen, du vil parkere.\r\n\r\nHer kan du også se din samlede pris for parkeringen, der består af betaling til parkeringsudbyderen og et gebyr* til Fuelco for at bruge vores service.\r\n\r\nNår du er klar, trykker du på 'Start nu', og din parkering er i gang.\r\n\r\n*Gebyret er 15% eller minimum 4 kr.",
                    image = "https://www.fuelco.example/imagevault/publishedmedia/kr0rnmu8dgwzy3lbdjtq/timepicker.png",
                    body = "",
                ),
                Step(
                    id = "Forlæng eller afslut før tid",
                    title = "Hvis du har sagt ja til, at vi må sende dig push-beskeder, får du en påmindelse et kvarter inden, din parkering udløber.\r\n\r\nSå har du mulighed for at forlænge din parkering i appen, hvis du har brug for lidt ekstra tid.\r\n\r\nDu kan tjekke om du har sagt ja til at modtage push-beskeder i din telefons Indstillinger.",
                    image = "https://www.fuelco.example/imagevault/publishedmedia/t21fgycwqist2viyn63s/push-parkering-udl-ber.png",
                    body = "",
                )
            ),
            notification = Message.Notification(
                title = "Parkér nemt og enkelt",
                body = "Sådan parkerer du med Fuelco-appen",
                sendAt = "9999-12-30T23:00:00.0000000+00:00"
            ),
            frontPageMessage = null
        ),
        Message(
            id = "42f4d722-365d-447b-aa49-07bf29ba167c",
            title = "Forsidebesked Nyhedsmodul 2",
            body = "Forsidebesked Nyhedsmodul 2",
            notification = null,
            isRead = true,
            tags = emptyList(),
            readOn = null,
            deletedOn = null,
            createdOn = "2024-02-02T12:50:21.9709050+00:00",
            messageHistoryId = 1299,
            steps = listOf(
                Step(
                    id = "Forsidebesked Nyhedsmodul 2",
                    title = "Forsidebesked Nyhedsmodul 2",
                    image = "https://i.ibb.co/V2SmjZ0/thumbnail-ok-kort-i-haand-paa-en-kvinde.jpg",
                    body = "",
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebesked nyhedsmodul 2",
                image = "https://i.ibb.co/V2SmjZ0/thumbnail-ok-kort-i-haand-paa-en-kvinde.jpg",
                dkoPriority = 2,
                tigerTag = "Test tag"
            )
        ),
        Message(
            id = "7f70b7c4-31f4-4c9a-b104-c1aa893ff879",
            title = "175W Fuelco-ladestander #1 promo",
            body = "Oplad din bil med vores nye 175W Fuelco-ladestandere. #1",
            notification = null,
            isRead = true,
            tags = emptyList(),
            readOn = null,
            deletedOn = null,
            createdOn = "2024-02-02T12:50:21.9709050+00:00",
            messageHistoryId = 1296,
            steps = listOf(
                Step(
                    id = "175W Fuelco-ladestander #2",
                    title = "Oplad din bil med vores nye 175W Fuelco-ladestandere. #2",
                    image = "https://i.ibb.co/gZ5LhTR/thumbnail-OK-2-kopi.jpg",
                    body = "",
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "175W Fuelco-ladestander #1 promo",
                image = "https://i.ibb.co/gZ5LhTR/thumbnail-OK-2-kopi.jpg",
                dkoPriority = 1,
                tigerTag = "Test tag"
            )
        ),
    ).mapToForYouMessages()
