package shape.dk.okbil.pages.frontpage.foryou

import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.Message.Step

/**
 * Builds a one-entry fixture list for states that need exactly one message. The entry has read
 * state false, a front-page block with type 2 and a single step whose body is empty. The
 * Message list is passed through mapToForYouMessages, so the result depends on that mapping and
 * not only on the raw fields written here.
 */
fun ForYouMessage.Companion.generateSingleMessageTestList(): List<ForYouMessage>  =
    listOf(
        Message(
            messageId = "e7fb74a4-6f7c-4131-accc-f3171066272c",
            title = "Forsidebesked Nyhedsmodul",
            subtitle = "Forsidebesked Nyhedsmodul",
            notification = null,
            isRead = false,
            action = emptyList(),
            date = "2024-02-02T12:50:21.9709050+00:00",
            campaignName = null,
            messageNumber = 1297,
            steps = listOf(
                Step(
                    title = "Forsidebesked",
                    imageName = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                    body = "",
                    videoUrl = null,
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebeksed Nyhedsmodul",
                imageUrl = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                type = 2,
                textOverlay = "Test tag"
            )
        )
    ).mapToForYouMessages()

/**
 * Builds a five-entry fixture list that covers varied combinations in one list. The first entry
 * repeats the single-message fixture field for field, including its id, so both lists share a
 * known element. Four entries carry a front-page block and one entry, messageNumber 53, has
 * frontPageMessage set to null but a notification and four steps. This lets a screen show both
 * kinds of message, depending on how the mapping treats each. Read state is mixed: two entries are
 * unread and three are read. Front-page type is 2 on three entries and 1 on the last entry,
 * messageNumber 1296. All five share the same date, so any order derived from
 * creation time ties across the whole list. The resulting count comes from mapToForYouMessages,
 * not from the five raw entries alone.
 */
fun ForYouMessage.Companion.generateMessagesTestList(): List<ForYouMessage>  =
    listOf(
        Message(
            messageId = "e7fb74a4-6f7c-4131-accc-f3171066272c",
            title = "Forsidebesked Nyhedsmodul",
            subtitle = "Forsidebesked Nyhedsmodul",
            notification = null,
            isRead = false,
            action = emptyList(),
            campaignName = null,
            messageNumber = 1297,
            date = "2024-02-02T12:50:21.9709050+00:00",
            steps = listOf(
                Step(
                    title = "Forsidebesked",
                    imageName = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                    body = "",
                    videoUrl = null,
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebeksed Nyhedsmodul",
                imageUrl = "https://i.ibb.co/4p0Gtyx/thumbnail-ok-app-tank-oh-betal.jpg",
                type = 2,
                textOverlay = "Test tag"
            )
        ),
        Message(
            messageId = "c5902fdc-a026-4c87-b471-d95dbe9cfdbf",
            title = "Broadcast device message",
            subtitle = "Broadcast device message",
            notification = null,
            isRead = true,
            action = emptyList(),
            campaignName = null,
            messageNumber = 1282,
            date = "2024-02-02T12:50:21.9709050+00:00",
            steps = listOf(
                Step(
                    title = "Broadcast device message",
                    imageName = "https://cdn-free-i2legacy.tv2i.dk/i/25/25442519-86165966ee9a20b88933ff10cc4e0f94.jpeg?w=624&h=351&q=60&crop=faces&auto=format&fit=crop",
                    body = "",
                    videoUrl = null,
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebesked",
                imageUrl = "https://ttf.dk/media/1326/DGF_01.jpg",
                type = 2,
                textOverlay = "Test tag"
            )
        ),
        Message(
            messageId = "3c0a6b98-ebc3-4da3-b675-8bd224df8f05",
            title = "Parkér nemt og enkelt",
            subtitle = "Sådan parkerer du med Fuelco-appen",
            isRead = false,
            action = emptyList(),
            campaignName = null,
            messageNumber = 53,
            date = "2024-02-02T12:50:21.9709050+00:00",
            steps = listOf(
                Step(
                    title = "Når du betaler for din parkering med appen, slipper du for at stå i kø til automaten. Du kan klare alt fra din telefon.\r\n\r\nDu kan både forlænge eller afslutte din parkering før tid, hvis du har behov for det.\r\n\r\nVi sender dig en påmindelse et kvarter inden, din parkering er ved at udløbe.\r\n\r\nSwipe videre for at læse mere om, hvordan det fungerer.",
                    imageName = "https://www.fuelco.example/imagevault/publishedmedia/q1mvdiiwwqfmmv44wfgl/device-parkering-stickmen.png",
                    body = "",
                    videoUrl = null,
                ),
                Step(
                    title = "Du kan se, hvor du kan parkere med appen, ved at se efter de farvede områder på kortet.\r\n\r\nVi placerer dig automatisk på kortet ud fra din telefons GPS-lokation.\r\n\r\nGPS'en kan dog være upræcis og er derfor vejledende. Kontroller derfor, at parkeringsnålen i kortet viser din bils placering korrekt.\r\n\r\nDu kan flytte på parkeringsnålen ved at trække i kortet med to fingre.\r\n\r\nHusk altid at orientere dig om gældende p-regler på skiltning i området.",
                    imageName = "https://www.fuelco.example/imagevault/publishedmedia/q1mvdiiwwqfmmv44wfgl/device-parkering-stickmen.png",
                    body = "",
                    videoUrl = null,
                ),
                Step(
                    title = "Indstil hvor længe din parkering skal vare, vælg betalingsmiddel og nummerpladen på bilen, du vil parkere.\r\n\r\nHer kan du også se din samlede pris for parkeringen, der består af betaling til parkeringsudbyderen og et gebyr* til Fuelco for at bruge vores service.\r\n\r\nNår du er klar, trykker du på 'Start nu', og din parkering er i gang.\r\n\r\n*Gebyret er 15% eller minimum 4 kr.",
                    imageName = "https://www.fuelco.example/imagevault/publishedmedia/kr0rnmu8dgwzy3lbdjtq/timepicker.png",
                    body = "",
                    videoUrl = null,
                ),
                Step(
                    title = "Hvis du har sagt ja til, at vi må sende dig push-beskeder, får du en påmindelse et kvarter inden, din parkering udløber.\r\n\r\nSå har du mulighed for at forlænge din parkering i appen, hvis du har brug for lidt ekstra tid.\r\n\r\nDu kan tjekke om du har sagt ja til at modtage push-beskeder i din telefons Indstillinger.",
                    imageName = "https://www.fuelco.example/imagevault/publishedmedia/t21fgycwqist2viyn63s/push-parkering-udl-ber.png",
                    body = "",
                    videoUrl = null,
                )
            ),
            notification = Message.Notification(
                notificationTitle = "Parkér nemt og enkelt",
                notificationSubTitle = "Sådan parkerer du med Fuelco-appen",
                validUntilDate = "9999-12-30T23:00:00.0000000+00:00"
            ),
            frontPageMessage = null
        ),
        Message(
            messageId = "42f4d722-365d-447b-aa49-07bf29ba167c",
            title = "Forsidebesked Nyhedsmodul 2",
            subtitle = "Forsidebesked Nyhedsmodul 2",
            notification = null,
            isRead = true,
            action = emptyList(),
            campaignName = null,
            date = "2024-02-02T12:50:21.9709050+00:00",
            messageNumber = 1299,
            steps = listOf(
                Step(
                    title = "Forsidebesked Nyhedsmodul 2",
                    imageName = "https://i.ibb.co/V2SmjZ0/thumbnail-ok-kort-i-haand-paa-en-kvinde.jpg",
                    body = "",
                    videoUrl = null,
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "Forsidebesked nyhedsmodul 2",
                imageUrl = "https://i.ibb.co/V2SmjZ0/thumbnail-ok-kort-i-haand-paa-en-kvinde.jpg",
                type = 2,
                textOverlay = "Test tag"
            )
        ),
        Message(
            messageId = "7f70b7c4-31f4-4c9a-b104-c1aa893ff879",
            title = "175W Fuelco-ladestander #1 promo",
            subtitle = "Oplad din bil med vores nye 175W Fuelco-ladestandere. #1",
            notification = null,
            isRead = true,
            action = emptyList(),
            campaignName = null,
            date = "2024-02-02T12:50:21.9709050+00:00",
            messageNumber = 1296,
            steps = listOf(
                Step(
                    title = "Oplad din bil med vores nye 175W Fuelco-ladestandere. #2",
                    imageName = "https://i.ibb.co/gZ5LhTR/thumbnail-OK-2-kopi.jpg",
                    body = "",
                    videoUrl = null,
                )
            ),
            frontPageMessage = Message.FrontPageMessage(
                title = "175W Fuelco-ladestander #1 promo",
                imageUrl = "https://i.ibb.co/gZ5LhTR/thumbnail-OK-2-kopi.jpg",
                type = 1,
                textOverlay = "Test tag"
            )
        ),
    ).mapToForYouMessages()
