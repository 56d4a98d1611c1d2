package xz

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * The descriptor of a serializer written by hand (kotlinx.serialization's generated class
 * descriptor, under the shrunk name the code calls; the library keeps that class internal): a class
 * named [serialName]. Only descriptors without elements are built this way, so [elementsCount]
 * must be 0 and no generated serializer comes with it.
 */
fun e1_2(serialName: String, generatedSerializer: KSerializer<*>?, elementsCount: Int): SerialDescriptor {
    require(generatedSerializer == null && elementsCount == 0) { "$serialName: only element-less descriptors" }
    return buildClassSerialDescriptor(serialName)
}
