/*
 * Returns a value chosen by the integer kind given at construction, computed from the single
 * receiver passed with it. Each call to invoke reads only these two final fields and keeps no
 * state between calls, so repeated calls on one instance always take the same branch. Some kinds
 * just check the receiver's type and return it. Others run a nested DispatchingLambda and narrow
 * its result to a ViewModelStoreOwner. The rest derive a value from the receiver: a visible list
 * item, a chart bar value, report level strings, annotation argument maps, type and scope results.
 */
package app.callbacks

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.lifecycle.ViewModelStoreOwner

import app.lottie.ChartRange
import app.lottie.Bar

import kotlin.Pair
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPackageMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageKt
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.c_2
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt

import collections.CollectionUtils
import fx.EmptyMapHolder
import collections.CollectionUtils as ListUtils2
import fx.MapCapacity

import ui.receipt.RennoFenReceiptDialog
import app.charging.schedule.RennoFenScheduleDialog
import email.chooser.compose.EmailChooserFragment
import app.picker.ScheduleTimePickerDialog
import app.ui.fragments.MarketingDialog
import app.fragments.RennoFenOnboardingDialog
import app.charger.edit.EditChargerDialog
import evcharging.lock.LockSettingsDialog
import app.receipts.viewmodel.ReceiptFilterDialog

// A no-argument function whose behaviour is selected by [kind].
public class DispatchingLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * A receiver of the wrong type for its kind fails with ClassCastException. Any kind above 28
     * is treated as a ReceiptFilterDialog.
     */
    override fun invoke(): Any? {
        // Every branch returns directly, so no case falls through to another, and the else branch
        // makes the dispatch total over every Int.
        when (this.kind) {
            0 -> {
                // Last visible item whose offset does not exceed its limit.
                val variable = this.receiver as ChargingState
                // The visible items are read from the layout info at call time, and the mapping
                // runs lazily, one item at a time, as the loop below advances.
                val sequence = (CollectionUtils.asSequence(variable.listState.layoutInfo.visibleItemsInfo) as Sequence<LazyListItemInfo>)
                    .map(LazyItemInfoMapper.ITEM_INFO_MAPPER)
                val iterator = sequence.iterator()
                // Stays null when no visible items exist or none qualifies.
                var lastMatch: Any? = null
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Every item is checked and later matches overwrite earlier ones. For example,
                    // offsets 0, 120 and 300 against a limit of 150 give the item at 120.
                    if (item.itemInfo.offset <= (variable.offsetLimit.invoke(variable, item) as Number).toInt()) {
                        lastMatch = item
                    }
                }
                // A null result passes the nullable cast. A matched item of any other type fails
                // here.
                return lastMatch as AutomaticCameraLabel?
            }
            1 -> {
                // Kinds 1, 3, 5, 7, 11, 17, 25 and 27, and the default, return the receiver itself
                // after a type check.
                return this.receiver as RennoFenReceiptDialog
            }
            2 -> {
                // Kinds 2, 4, 6, 8, 12, 18, 26 and 28 require another DispatchingLambda as
                // receiver. Its result must be a ViewModelStoreOwner or null.
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            3 -> {
                return this.receiver as RennoFenScheduleDialog
            }
            4 -> {
                // The inner lambda's own kind decides what it returns, so chains of
                // DispatchingLambda receivers recurse until a non-dispatching kind is reached. For
                // example, kind 4 wrapping kind 3 returns the RennoFenScheduleDialog, and the cast
                // succeeds only if that dialog is a ViewModelStoreOwner.
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            5 -> {
                return this.receiver as EmailChooserFragment
            }
            6 -> {
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            7 -> {
                return this.receiver as ScheduleTimePickerDialog
            }
            8 -> {
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            9 -> {
                val variable = this.receiver as ScopesHolderForClass
                // The stored function is applied to the stored argument on each call; this branch
                // keeps no result of its own between invocations.
                return (variable.b as Function1<Any?, Any?>).invoke(variable.c) as MemberScope
            }
            10 -> {
                val variable = this.receiver as BuiltInAnnotationDescriptor
                // The chained result is returned as is, with no cast to narrow its type.
                return variable.a.i(variable.b).m()
            }
            11 -> {
                return this.receiver as MarketingDialog
            }
            12 -> {
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            13 -> {
                val receiver = this.receiver
                // Converting to Float may lose precision for large or very exact values.
                val floatValue = (((receiver as ChartRange) as Bar).value as Number).toFloat()
                // For example, an Int value of 16777217 becomes 16777216f. The Float is boxed as
                // the Any? result.
                return floatValue
            }
            14 -> {
                val variable = this.receiver as Jsr305Settings
                // The entries follow a fixed order: the global level, then "under-migration:" only
                // when b is set, then one "@key:description" per entry of c.
                val createListBuilder3 = ListUtils2.createListBuilder()
                // The global level is added unconditionally, so the array always has at least one
                // string. With b null and two entries in c, the result has three strings.
                createListBuilder3.add(variable.a.description)
                val reportLevel: ReportLevel? = variable.b
                if (reportLevel != null) {
                    createListBuilder3.add("under-migration:" + reportLevel.description)
                }
                // Entries are added in the map's own iteration order, and the key is turned into
                // text by string concatenation, so a null key would appear as "null".
                for ((key, value) in variable.c as Map<*, *>) {
                    createListBuilder3.add("@" + key + ":" + (value as ReportLevel).description)
                }
                // The built list is copied into an Array<String> before returning.
                return (ListUtils2.build(createListBuilder3) as List<String>).toTypedArray()
            }
            15 -> {
                val variable = this.receiver as JavaRetentionAnnotationDescriptor
                val javaAnnotationArgument = variable.d_2
                val argument = javaAnnotationArgument as? JavaEnumValueAnnotationArgument
                // Only an enum-value argument found in the retention table yields a value. Any
                // other case returns the empty map.
                val retention = if (argument != null) {
                    (JavaAnnotationTargetMapper.c as Map<*, *>)[argument.d().c()] as KotlinRetention?
                } else {
                    null
                }
                val value: EnumValue? = if (retention != null) {
                    // The Kotlin retention constant's name is reused as the enum entry name, so
                    // the entry always matches the constant found in the table.
                    EnumValue(ClassId.j(StandardNames.FqNames.w), Name.g(retention.name))
                } else {
                    null
                }
                var map: Map<*, *>? = null
                if (value != null) {
                    // The result holds exactly one entry, keyed by JavaAnnotationMapper.d.
                    map = MapCapacity.mapOf(Pair(JavaAnnotationMapper.d, value))
                }
                // Callers always receive a map, never null.
                return map ?: EmptyMapHolder.EMPTY
            }
            16 -> {
                val variable = this.receiver as JavaTargetAnnotationDescriptor
                val javaAnnotationArgument = variable.d_2
                // An array argument is mapped element by element, and a single enum argument is
                // wrapped in a one-element list. Any other argument kind returns the empty map.
                val value: ArrayValue? = if (javaAnnotationArgument is JavaArrayAnnotationArgument) {
                    // The array's elements are handed to the mapper unchanged.
                    JavaAnnotationTargetMapper.a(javaAnnotationArgument.getElements())
                } else if (javaAnnotationArgument is JavaEnumValueAnnotationArgument) {
                    JavaAnnotationTargetMapper.a(ListUtils2.listOf(javaAnnotationArgument))
                } else {
                    null
                }
                var map: Map<*, *>? = null
                if (value != null) {
                    // This branch keys its single entry by JavaAnnotationMapper.c, not by the d
                    // key used for retention.
                    map = MapCapacity.mapOf(Pair(JavaAnnotationMapper.c, value))
                }
                return map ?: EmptyMapHolder.EMPTY
            }
            17 -> {
                return this.receiver as RennoFenOnboardingDialog
            }
            18 -> {
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            19 -> {
                val variable = this.receiver as JvmBuiltInsCustomizer
                return variable.a.d.e()
            }
            20 -> {
                val variable = this.receiver as AbstractTypeConstructor
                // The receiver's g() result is passed straight to c_2, and its value is returned
                // without a cast.
                return c_2(variable.g())
            }
            21 -> {
                val variable = this.receiver as StarProjectionImpl
                return StarProjectionImplKt.b(variable.a)
            }
            22 -> {
                val variable = this.receiver as TypeParameterUpperBoundEraser
                // The error type's text includes the eraser's toString output, so that text
                // depends on how the eraser prints itself.
                return ErrorUtils.c(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, variable.toString())
            }
            23 -> {
                val variable = this.receiver as NewCapturedTypeConstructor
                // Returns null when b is null.
                return variable.b?.invoke() as List<*>?
            }
            24 -> {
                val variable = this.receiver as JvmPackageScope
                val variableDeclaration: LazyJavaPackageFragment = variable.c
                // Only the values of the map from StorageKt.a are used, and its keys are ignored.
                // Each value is turned into a scope by the loop below.
                val binaryClasses = (StorageKt.a(variableDeclaration.i, LazyJavaPackageFragment.m[0]) as Map<*, *>).values
                val filterToNotNullTo = ArrayList<MemberScope>()
                for (binaryClass in binaryClasses) {
                    val deserializedPackageMemberScope: DeserializedPackageMemberScope? =
                        variable.b.a.d.a(variableDeclaration, binaryClass as KotlinJvmBinaryClass)
                    // Binary classes that produce no scope are skipped instead of adding null.
                    if (deserializedPackageMemberScope != null) {
                        filterToNotNullTo.add(deserializedPackageMemberScope)
                    }
                }
                // The collected scopes pass through ScopeUtilsKt.b, and the array takes the order
                // of the list that call returns.
                return (ScopeUtilsKt.b(filterToNotNullTo) as List<MemberScope>).toTypedArray()
            }
            25 -> {
                return this.receiver as EditChargerDialog
            }
            26 -> {
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            27 -> {
                return this.receiver as LockSettingsDialog
            }
            28 -> {
                return (this.receiver as DispatchingLambda).invoke() as ViewModelStoreOwner?
            }
            else -> {
                // Negative kinds also land here, not just those above 28.
                return this.receiver as ReceiptFilterDialog
            }
        }
    }
}
