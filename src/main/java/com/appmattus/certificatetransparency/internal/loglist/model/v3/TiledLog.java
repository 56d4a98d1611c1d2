package com.appmattus.certificatetransparency.internal.loglist.model.v3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * The app's own holder of the v3 log list's child serializers, placed in this package by the
 * shrinker (the served certificatetransparency has no class of this name). Each builds the
 * serializer of one list field, for the lazies that keep them (app.services.factory.ServiceFactory2,
 * cases 0 to 3).
 */
public final class TiledLog {

    private TiledLog() {
    }

    /** The log list's operators. */
    public static KSerializer<?> b() {
        return BuiltinSerializersKt.ListSerializer(Operator.Companion.serializer());
    }

    /** A log's previous operators. */
    public static KSerializer<?> c() {
        return BuiltinSerializersKt.ListSerializer(PreviousOperator.Companion.serializer());
    }

    /** An operator's e-mail addresses. */
    public static KSerializer<?> d() {
        return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
    }

    /** An operator's logs. */
    public static KSerializer<?> f() {
        return BuiltinSerializersKt.ListSerializer(Log.Companion.serializer());
    }
}
