package app.evcharging.model;

import app.common.OKIdentifier;
import dk.brarono.evcharging.shared.entities.EVIdentifier$Companion;
import dk.brarono.evcharging.shared.entities.EVSource;

/**
 * Serialized through EVIdentifierSerializer; the string is passed unchanged to Identifier.
 */
@kotlinx.serialization.Serializable(with = EVIdentifierSerializer.class)
public final class EVIdentifier extends OKIdentifier
{
    public static final EVIdentifier$Companion Companion = new EVIdentifier$Companion();

    public EVIdentifier(String str)
    {
        super(str);
    }

    /**
     * An id within one source's ids, e.g. a cluster id: the source's value and the id joined by "-".
     */
    public EVIdentifier(EVSource source, String str)
    {
        super(source.getValue() + "-" + str);
    }
}
