/*
 * Bundles many unrelated single-method callbacks into one class whose integer kind, fixed at
 * construction, picks the behaviour of the methods that offer a choice. apply, readFromJson,
 * createComponents and parseKey switch on kind, each with a catch-all else branch, so an unlisted
 * kind silently takes that default rather than failing. readFromJson builds nested readers by
 * constructing further instances of this class. The remaining callbacks, such as fromBundle, test
 * and the pincode and fingerprint handlers, never read kind and behave the same for every
 * instance.
 */
package app.dispatch7

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.util.Base64
import android.util.JsonReader
import androidx.camera.camera2.internal.r0_2
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.dispatch4.Checker
import app.dispatch5.BundleFactory
import app.dispatch5.BundleValue
import app.logging2.Logger2
import app.map3.MultiCallback
import app.notifications.holder.HolderComponent
import app.notifications.holder.NotificationHolder
import app.notifications.holder.TaggedHolder
import codec.CodecWrapper
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.i
import com.google.crypto.tink.shaded.protobuf.q
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import components.FailureListener
import components.Qualified
import com.google.firebase.components.ComponentContainer as ChargerImageState
import contexts.EntryBuilders
import converters.TypeConverter
import dk.brarono.goodfellow.setup.PincodeSetup
import dk.brarono.goodfellow.validate.FingerprintValidate
import functions.ComponentFactory
import functions.ComponentRegistrar
import java.io.IOException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import keybytes.KeyWrapper
import keyparams.KeyMapper
import keyparams.ParameterDefaults
import keyparams.PrefixMapper
import keyproto.AesCmacKeyProto
import keyproto.HmacKeyProto
import keys.KeyData
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import messages.ProtoMessage
import predicates.Holder
import report.NativeLibrary
import report.TextSettings
import report.ThreadSnapshot
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugViewModel
import shape.dk.okbil.pages.messages.FingerPrintMessageDialog
import subtitles.SubtitleCue
import unnamed.ComposeHelpers

/**
 * kind is exposed as a plain JVM field for Java callers, and one instance can be passed wherever
 * any of the implemented interfaces is expected.
 */
class TaggedDispatcher(@JvmField val kind: Int) : JsonValueReader, flowutil.Callback, FailureListener, ComponentFactory,
    PincodeSetup.PostTransformer, PincodeSetup.OnFailure, PincodeSetup.OnCancel, Checker, BundleFactory,
    ComponentRegistrar, BindingViewPagerAdapter.PageTitles, FingerprintValidate.OnSuccess, Holder {
    /**
     * Returns a different shape per kind: bytes for kinds 10 and 27, and a list of built entries
     * for everything else. Input is cast without checks, so a mismatched argument fails with
     * ClassCastException.
     */
    override fun apply(input: Any?): Any {
        when (kind) {
            10 -> {
                // Encodes the settings to text first and then takes its UTF-8 bytes, so the output
                // is the encoder's text form.
                return ChargingState.encoder.encode(input as TextSettings)
                    .toByteArray(Charset.forName("UTF-8"))
            }
            27 -> return (input as ProtoMessage).serialize()
            else -> {
                // Any kind other than 10 and 27 lands here and treats input as a Cursor. Reading
                // starts from the cursor's current position, and the cursor is not closed, so the
                // caller keeps ownership of it.
                val cursor = input as Cursor
                val entries = ArrayList<Any?>()
                // moveToNext walks forward until the last row, so an empty cursor, or one already
                // past its last row, yields an empty list.
                while (cursor.moveToNext()) {
                    val builder = EntryBuilders.create()
                    // Column 0 is never read; columns 1, 2 and 3 hold the name, the numeric type
                    // and Base64 text data.
                    builder.setName(cursor.getString(1))
                    builder.type = TypeConverter.fromInt(cursor.getInt(2))
                    val data = cursor.getString(3)
                    // A null column stays null rather than becoming an empty array; flag 0 is
                    // Base64.DEFAULT, which accepts line-wrapped input.
                    builder.data = if (data == null) null else Base64.decode(data, 0)
                    entries.add(builder.build())
                }
                return entries
            }
        }
    }
    /**
     * Errors reported here are dropped, with no logging or rethrow.
     */
    override fun onError(e: Exception) {}

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any? {
        when (kind) {
            0 -> {
                reader.beginObject()

                var importance: Int = 0
                // importance is a primitive whose default 0 can't signal absence, so bit 0x01 of
                // set records that the key was seen; name and frames use null for the same
                // purpose.
                var set = 0
                var name: String? = null
                var frames: List<*>? = null

                // Unknown keys are skipped with skipValue so extra fields don't break parsing, and
                // a repeated key simply overwrites the earlier value.
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "importance" -> {
                            importance = reader.nextInt()
                            set = set or 0x01
                        }
                        "name" -> {
                            name = reader.nextString() ?: throw NullPointerException("Null name")
                        }
                        "frames" -> {
                            // Each frame element is read by a kind 2 instance, which falls through
                            // to the default branch and so to ChargingState.readValue.
                            frames = ChargingState.readList(
                                reader,
                                TaggedDispatcher(2)
                            ) ?: throw NullPointerException("Null frames")
                        }
                        else -> reader.skipValue()
                    }
                }

                // The whole object is consumed before the checks run, so missing fields are
                // reported only after all keys have been read.
                reader.endObject()
                if (set != 0x01 || name == null || frames == null) {
                    // Collects each missing field name with a leading space, in the fixed order
                    // name, importance, frames; for example an object holding only importance
                    // gives " name frames".
                    val missing = StringBuilder()
                    if (name == null) {
                        missing.append(" name")
                    }
                    if ((set and 0x01) == 0) {
                        missing.append(" importance")
                    }
                    if (frames == null) {
                        missing.append(" frames")
                    }
                    throw IllegalStateException(r0_2.o(missing, "Missing required properties:"))
                }

                return ThreadSnapshot(importance, name, frames)
            }
            1 -> {
                reader.beginObject()
                // Both longs default to 0, so bits 0x01 and 0x02 of set mark whether baseAddress
                // and size were present, and validation needs set to equal 0x03.
                var baseAddress: Long = 0
                var size: Long = 0
                var set = 0
                var name: String? = null
                var uuid: String? = null
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "baseAddress" -> {
                            baseAddress = reader.nextLong()
                            set = set or 0x01
                        }
                        "size" -> {
                            size = reader.nextLong()
                            set = set or 0x02
                        }
                        "name" -> {
                            name = reader.nextString() ?: throw NullPointerException("Null name")
                        }
                        "uuid" -> {
                            // uuid is optional: it is Base64-decoded with NO_WRAP and turned into
                            // a string with TextSettings.CHARSET, and it stays null when the key
                            // is absent.
                            uuid = String(
                                Base64.decode(
                                    reader.nextString(),
                                    Base64.NO_WRAP
                                ),
                                TextSettings.CHARSET
                            )
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // For example an object with baseAddress and name but no size leaves set at 0x01,
                // fails this check and reports " size".
                if (set != 0x03 || name == null) {
                    val missing = StringBuilder()
                    if ((set and 0x01) == 0) {
                        missing.append(" baseAddress")
                    }
                    if ((set and 0x02) == 0) {
                        missing.append(" size")
                    }
                    if (name == null) {
                        missing.append(" name")
                    }
                    throw IllegalStateException(r0_2.o(missing, "Missing required properties:"))
                }
                return NativeLibrary(baseAddress, size, name, uuid)
            }
            else -> return ChargingState.readValue(reader)
        }
    }

    /**
     * Kinds 9, 16, 17, 18 and 26 delegate to registrar helpers with the container; all other kinds
     * build a HolderComponent.
     */
    override fun createComponents(container: ChargerImageState): Any {
        when (kind) {
            9 -> return FirebasePerfRegistrar.a(container)
            16 -> return TransportRegistrar.c(container)
            17 -> return TransportRegistrar.b(container)
            18 -> return TransportRegistrar.a(container)
            26 -> return AbtRegistrar.a(container)
            else -> {
                // Gathers every NotificationHolder registered without a qualifier into one set.
                val holders = container.setOf(
                    Qualified.unqualified(
                        NotificationHolder::class.java
                    )
                )
                // Lazily creates the shared holder with double-checked locking.
                var holder = TaggedHolder.instance
                if (holder == null) {
                    synchronized(TaggedHolder::class.java) {
                        // The second read inside the lock stops two threads that both saw null
                        // from each creating their own TaggedHolder.
                        holder = TaggedHolder.instance
                        if (holder == null) {
                            holder = TaggedHolder(0)
                            TaggedHolder.instance = holder
                        }
                    }
                }
                // Every HolderComponent built here shares the same TaggedHolder instance, while
                // holders reflects the container at the time of the call.
                return HolderComponent(holders, holder)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(keyData: flowutil.FlowBuilder): KeyData {
        if (kind == 4) {
            if (keyData.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
            }
            // Within the try, protobuf parse errors and IllegalArgumentException from the builders
            // are both rethrown as GeneralSecurityException with a fixed message, and the original
            // cause is not attached.
            try {
                val proto = AesCmacKeyProto.parseFrom(keyData.value as i, q.a())
                // Any nonzero version is refused; this GeneralSecurityException is not caught
                // below and reaches the caller unchanged.
                if (proto.getVersion() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val builder = CodecWrapper(13, false)
                // Builder fields are cleared and given defaults first, then overwritten with
                // values taken from the proto and keyData.
                builder.parameters = null
                builder.value = null
                builder.extra = ParameterDefaults.defaultVariant
                // The key size is the byte length of the stored key value.
                builder.setKeySize(proto.getKeyValue().size())
                val tagSize = proto.getParams().getTagSize()
                // Tag sizes from 10 to 16 inclusive pass; 9 or 17, for example, throw.
                if (tagSize < 10 || 16 < tagSize) {
                    throw GeneralSecurityException(ComposeHelpers.concatIntAndString(tagSize, "Invalid tag size for AesCmacParameters: "))
                }
                builder.value = tagSize
                // The output prefix type on keyData decides the variant, replacing the default set
                // above.
                builder.extra = PrefixMapper.fromProto(keyData.outputPrefixType as OutputPrefixType)
                val params = builder.buildParameters()
                val keyBuilder = CodecWrapper(12, false)
                keyBuilder.value = null
                keyBuilder.extra = null
                keyBuilder.parameters = params
                // The raw key bytes are wrapped before being stored on the key builder.
                keyBuilder.value = MultiCallback(KeyWrapper.wrap(proto.getKeyValue().g()))
                // idRequirement is cast to a nullable Int, so a key with no id requirement passes
                // null through.
                keyBuilder.extra = keyData.idRequirement as Int?
                return keyBuilder.buildKey()
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing AesCmacKey failed")
            } catch (e: IllegalArgumentException) {
                throw GeneralSecurityException("Parsing AesCmacKey failed")
            }
        } else {
            if (keyData.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
            }
            try {
                val proto = HmacKeyProto.parseFrom(keyData.value as i, q.a())
                if (proto.getVersion() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val builder = com.google.firebase.messaging.q()
                builder.a = null
                builder.b = null
                builder.c = null
                builder.d = ParameterDefaults.defaultHmacVariant
                // Key size, tag size, hash type and prefix are copied from the proto and keyData
                // onto the builder, with KeyMapper turning the proto enums into parameter values.
                builder.a = proto.getKeyValue().size()
                builder.b = proto.getParams().getTagSize()
                builder.c = KeyMapper.toHashType(proto.getParams().getHashType())
                builder.d = KeyMapper.toPrefix(keyData.outputPrefixType as OutputPrefixType)
                val params = builder.q()
                // The built parameters and the wrapped key bytes go into a kind 14 CodecWrapper,
                // which produces the key through buildHmacKey.
                val keyBuilder = CodecWrapper(14, false)
                keyBuilder.value = null
                keyBuilder.extra = null
                keyBuilder.parameters = params
                keyBuilder.value = MultiCallback(KeyWrapper.wrap(proto.getKeyValue().g()))
                keyBuilder.extra = keyData.idRequirement as Int?
                return keyBuilder.buildHmacKey()
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing HmacKey failed")
            } catch (e: IllegalArgumentException) {
                throw GeneralSecurityException("Parsing HmacKey failed")
            }
        }
    }

    /**
     * Rebuilds a SubtitleCue from a bundle without reading kind. Absent keys fall back to fixed
     * values, -Float.MAX_VALUE for floats and Int.MIN_VALUE for ints, except for window color and
     * shear.
     */
    override fun fromBundle(bundle: Bundle): BundleValue {
        val text: CharSequence? = bundle.getCharSequence(SubtitleCue.KEY_TEXT)
        val textAlignment = bundle.getSerializable(
            SubtitleCue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
        val multiRowAlignment = bundle.getSerializable(
            SubtitleCue.KEY_MULTI_ROW_ALIGNMENT
        ) as Layout.Alignment?
        val bitmap: Bitmap? = bundle.getParcelable<Bitmap>(SubtitleCue.KEY_BITMAP)
        var line: Float
        var lineType: Int
        // line and lineType are read only as a pair: a bundle with KEY_LINE 0.5 but no
        // KEY_LINE_TYPE yields line -Float.MAX_VALUE and lineType Int.MIN_VALUE.
        if (bundle.containsKey(SubtitleCue.KEY_LINE) && bundle.containsKey(SubtitleCue.KEY_LINE_TYPE)) {
            line = bundle.getFloat(SubtitleCue.KEY_LINE)
            lineType = bundle.getInt(SubtitleCue.KEY_LINE_TYPE)
        } else {
            line = -Float.MAX_VALUE
            lineType = Int.MIN_VALUE
        }
        val lineAnchor = if (bundle.containsKey(SubtitleCue.KEY_LINE_ANCHOR)) bundle.getInt(SubtitleCue.KEY_LINE_ANCHOR) else Int.MIN_VALUE
        val position = if (bundle.containsKey(SubtitleCue.KEY_POSITION)) bundle.getFloat(SubtitleCue.KEY_POSITION) else -Float.MAX_VALUE
        val positionAnchor = if (bundle.containsKey(SubtitleCue.KEY_POSITION_ANCHOR)) bundle.getInt(SubtitleCue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
        var textSizeType: Int
        var textSize: Float
        // The same pairing rule as for line applies: both text size keys must be present, or both
        // values fall back.
        if (bundle.containsKey(SubtitleCue.KEY_TEXT_SIZE) && bundle.containsKey(SubtitleCue.KEY_TEXT_SIZE_TYPE)) {
            textSize = bundle.getFloat(SubtitleCue.KEY_TEXT_SIZE)
            textSizeType = bundle.getInt(SubtitleCue.KEY_TEXT_SIZE_TYPE)
        } else {
            textSize = -Float.MAX_VALUE
            textSizeType = Int.MIN_VALUE
        }
        val bitmapHeight = if (bundle.containsKey(SubtitleCue.KEY_BITMAP_HEIGHT)) bundle.getFloat(SubtitleCue.KEY_BITMAP_HEIGHT) else -Float.MAX_VALUE
        val size = if (bundle.containsKey(SubtitleCue.KEY_SIZE)) bundle.getFloat(SubtitleCue.KEY_SIZE) else -Float.MAX_VALUE
        var windowColor: Int
        var windowColorSet = false
        // windowColor defaults to Color.BLACK when the key is absent.
        if (bundle.containsKey(SubtitleCue.KEY_WINDOW_COLOR)) {
            windowColor = bundle.getInt(SubtitleCue.KEY_WINDOW_COLOR)
            windowColorSet = true
        } else {
            windowColor = Color.BLACK
        }
        // windowColorSet ends true only when the color key exists and the KEY_WINDOW_COLOR_SET
        // flag is true; a stored color with the flag missing counts as not set.
        if (!bundle.getBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, false)) {
            windowColorSet = false
        }
        val verticalType = if (bundle.containsKey(SubtitleCue.KEY_VERTICAL_TYPE)) bundle.getInt(SubtitleCue.KEY_VERTICAL_TYPE) else Int.MIN_VALUE
        // Shear defaults to 0 rather than a sentinel, so an absent value means no shear.
        val shearDegrees = if (bundle.containsKey(SubtitleCue.KEY_SHEAR_DEGREES)) bundle.getFloat(SubtitleCue.KEY_SHEAR_DEGREES) else 0.0f
        // Arguments go in constructor order, with textSizeType before textSize and windowColorSet
        // before windowColor, so any change to SubtitleCue's parameter list must be mirrored here.
        return SubtitleCue(
            text,
            textAlignment,
            multiRowAlignment,
            bitmap,
            line,
            lineType,
            lineAnchor,
            position,
            positionAnchor,
            textSizeType,
            textSize,
            bitmapHeight,
            size,
            windowColorSet,
            windowColor,
            verticalType,
            shearDegrees
        )
    }

    // Accepts the COMM and MLLT frame ids; version 2 only compares the first three characters.
    override fun test(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean {
        // For example test(2, 67, 79, 77, 0) is true, while test(3, 67, 79, 77, 0) is false
        // because outside version 2 the fourth value must match.
        return (first == 67 && second == 79 && third == 77 && (fourth == 77 || version == 2))
                || (first == 77 && second == 76 && third == 76 && (fourth == 84 || version == 2))
    }

    override fun getPageTitle(pos: Int, twoItem2Binding: Any?): CharSequence {
        // Page titles come entirely from EVChargingDebugViewModel.pageTitle, and the binding
        // argument is passed through untouched.
        return EVChargingDebugViewModel.pageTitle(pos, twoItem2Binding)
    }

    override fun onCancel() {
        // Cancellation is only logged.
        Logger2.instance.log("Authentication setup cancelled")
    }

    /**
     * The exception is not inspected, so every setup failure logs the same message.
     */
    override fun onFailure(setupException: PincodeSetup.SetupException) {
        Logger2.instance.log("Authentication setup failed")
    }

    /**
     * Returns the validated pincode unchanged, so no transformation happens after validation.
     */
    override fun onPostValidate(pincode: String): Any {
        return pincode
    }

    /**
     * Hands the crypto object straight to FingerPrintMessageDialog.onRetryCryptoObject.
     */
    override fun onSuccess(cryptoObject: FingerprintManagerCompat.CryptoObject) {
        FingerPrintMessageDialog.onRetryCryptoObject(cryptoObject)
    }
}
