/*
 * Declares bindings that expose OKStationsComponent as OKStationsComponentProtocol and
 * MegaStationsComponentCreator as MegaStationsComponentCreatorProtocol. Each method takes the
 * implementation as its parameter and has the protocol as its return type.
 */
package dk.brarono.okstationskit.di

import dk.brarono.okstationskit.models.OKStationsComponent
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import dk.brarono.okstationskit.models.helpers.MegaStationsComponentCreator
import dk.brarono.okstationskit.models.helpers.MegaStationsComponentCreatorProtocol

interface OkStationsKitModule {

    fun okStationsComponent(okStationsComponent: OKStationsComponent): OKStationsComponentProtocol

    fun megaStationsComponentCreator(megaStationsComponentCreator: MegaStationsComponentCreator): MegaStationsComponentCreatorProtocol
}
