package app.evcharging.model;

import app.common.OKIdentifier;
import dk.brarono.evcharging.shared.entities.EVIdentifier$Companion;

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
}
