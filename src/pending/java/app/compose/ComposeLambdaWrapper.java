/*
 * A single Function2 class stands in for many recompose callbacks. Each instance captures a kind
 * number, four untyped argument slots and a changed-flags int, and invoke later replays one
 * composable call with them. The secondary constructors reorder typed parameters into the slots
 * and delegate to the primary constructor, which can also be called directly. At invoke time the
 * caller supplies the Composer and an Integer, and the switch on kind casts the slots to the
 * callee's parameter types before calling it. All fields are final, so one instance can be invoked
 * again and again; the pairing of kind and slot contents fixed at construction is the only
 * contract between building and invoking.
 */
package app.compose;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation3.runtime.DecoratedNavEntriesKt;

import app.charging.schedule.ChargingSessionViewModel;
import app.charging.schedule.RennoFenSchedulePage;
import app.charging.schedule.ScheduleLayoutKt;

import app.teldetra.RennoFenPriceContent;
import app.teldetra.ProgressEvent;

import app.addvehicle.AddVehicleUiState;

import app.cardicon.CardItemLayoutKt;

import app.compose.screens.EditVelteTecBottomSheetKt;
import app.compose.screens.ServiceDetailScreenKt;
import app.compose.screens.ServiceDetailsViewModel;

import app.compose.lambdas4.CardComponents;

import app.compose.lambdas5.OkCardDisplay;
import app.compose.lambdas5.OkCardsBottomSheetKt;

import app.compose.ui.UserLoginSuggestionScreens;

import app.evcharging.home.EvLayouts;

import app.fragments.OnboardingLayoutKt;
import app.fragments.OnboardingPage;
import app.fragments.OnboardingViewModel;

import app.veltetec.ui.VelteTecInfoSheets;

import app.login.EnterNewPasswordScreenKt;
import app.password2.EnterNewPasswordUiState;

import app.onboarding.addvehicle.AddVehicleConfirmationBottomSheetKt;

import app.pricechart.PriceChartCardKt;

import app.receipts.viewmodel.ReceiptFilterDialogLayoutKt;
import app.receipts.viewmodel.ReceiptFilterViewModel;

import app.station.RestartLayouts;
import app.station.StationDetailsViewModel;

import app.state3.OkCardsBottomSheetUiState;
import app.state3.OkServicesRowKt;
import app.state3.OkServicesUiState;

import app.ui.compose4.IncludedInSubscriptionProduct;
import app.ui.compose4.WashProgramDetailsSheets;

import app.zenrolio.ZenroLioProductData;

import compose.ZenroLioProductKt;

import dk.brarono.common.ui.components.ButtonState;
import dk.brarono.evcharging.pricing.ElectricalAgreement;
import dk.brarono.profile.user.okservices.service_detail_page.TitleType;
import dk.brarono.profile.vehicles.screens.create.SearchLicensePlateScreenKt;
import dk.brarono.profile.wash_preferences.WashPreferencesScreenKt;
import dk.brarono.profile.wash_preferences.WashPreferencesUiState;
import dk.brarono.sharedapplication.BuildFlavor;

import email.chooser.compose.EmailChooserItemKt;

import codec.CodecWrapper;

import kotlinx.collections.immutable.ImmutableList;

import listui.ProductSelectionScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import productdata.ProductSelectionData;

import products.ProductsNavigationStepViewModel;

/**
 * Recompose callback that calls again the composable picked by {@code kind} with the captured arguments.
 */
public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Selects the composable that invoke calls. Any value outside 0 to 28 falls to the last
     * branch.
     */
    public final int kind;
    /**
     * Each kind fixes the type held in every slot. invoke casts without checks, so a mismatched
     * value throws ClassCastException at recomposition, not at construction.
     */
    public final Object arg0;
    /**
     * Most kinds cast arg1 to Function0. Kinds 1 to 4, 6, 16, 22, 27 and 28 use it for other
     * types, and kind 3 passes it on uncast.
     */
    public final Object arg1;
    /**
     * arg3 holds a Modifier for most kinds. Kinds 3, 4, 5, 7, 10 and 19 and the default branch put
     * something else here, so a constructor that pins a Modifier to arg3 cannot build those kinds.
     */
    public final Object arg3;
    public final Object arg2;
    /**
     * Stored changed mask. Kinds 1 to 4 pass it as is. Every other branch ORs in 1 first, so a
     * stored 0 reaches updateChangedFlags as 1, and a stored 6 as 7.
     */
    public final int flags;

    /**
     * Parameters list arg3 before arg2, matching the field order. Every secondary constructor maps
     * onto this order, so reordering here moves values between slots for every kind.
     */
    public ComposeLambdaWrapper(int flags, int kind, Object arg0, Object arg1, Object arg3, Object arg2, boolean unused) {
        // Values are stored exactly as given with no checks. A null slot survives the later cast,
        // because casting null does not throw; what happens then depends on the callee.
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Receives the Composer and the changed int. Apart from kinds 1 to 4, the mask passed on is
     * rebuilt from the stored flags.
     */
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch reads changedArg as an Integer. A value of another type throws
        // ClassCastException and null throws NullPointerException before any composable runs.
        // Outside kinds 1 to 4 the unboxed value is discarded.
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                    // flags | 1 sets bit 0 of the changed mask, which Compose reads as a forced
                    // call, so the composable runs instead of skipping. updateChangedFlags then
                    // adjusts the stored mask before it is reused.
                    RennoFenPriceDetailsViewKt.PricingContentView(
                            (RennoFenPriceContent) this.arg0, 
                            (Function0) this.arg1, 
                            (Function0) this.arg2,
                            (Modifier) this.arg3, 
                            (Composer) composerArg, 
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    // Kind 0 yields Unit to the caller, whatever the composable itself produced.
                    return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 4 pass flags and the incoming int through as given, and return the
                // callee's result instead of Unit.
                return BasicTextContextMenuProviderKt.a((Modifier) this.arg3,
                        (ProvidableCompositionLocal) this.arg0, 
                        (Function5) this.arg1, 
                        (Function2) this.arg2, 
                        this.flags,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            case 2:
                // Kind 2 reorders the slots to Modifier, Function2, Function1, Function4. The raw
                // flags and the incoming int follow, and the callee's return value becomes the
                // result of invoke.
                return BackdropScaffoldKt.n((Modifier) this.arg3, (Function2) this.arg0, (Function1) this.arg1, (Function4) this.arg2, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                // Slots are passed here in plain order arg0, arg1, arg2, arg3.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.arg0, this.arg1, this.arg2, this.arg3, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                // Kind 4 needs Lists in arg0 and arg1 and Sets in arg2 and arg3. It has no
                // Modifier slot at all.
                return DecoratedNavEntriesKt.c((List) this.arg0, (List) this.arg1, (Set) this.arg2, (Set) this.arg3, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                ((Integer) changedArg).intValue();
                    // The view model sits in arg3 here, while kinds 6 and 7 read it from arg0. The
                    // three schedule sections therefore cannot share one constructor call pattern.
                    ScheduleLayoutKt.ScheduleTitleSection((String) this.arg0, 
                                           (Function0) this.arg1, 
                                           (Function0) this.arg2,
                                           (ChargingSessionViewModel) this.arg3,
                                           (Composer) composerArg,
                                           RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 6:
                ((Integer) changedArg).intValue();
                    // The only callback is the Function1 in arg2. The agreement in arg1 is cast to
                    // ElectricalAgreement, so arg1 is not a Function0 here.
                    ScheduleLayoutKt.ElectricalAgreementSection(
                            (ChargingSessionViewModel) this.arg0, 
                            (ElectricalAgreement) this.arg1, 
                            (Function1) this.arg2, 
                            (Modifier) this.arg3,
                            (Composer) composerArg, 
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            // Kinds 5, 6 and 7 all call into ScheduleLayoutKt and all take a
            // ChargingSessionViewModel, but they read it from arg3, arg0 and arg0 respectively.
            case 7:
                ((Integer) changedArg).intValue();
                    // arg3 is the second argument here. Which slot feeds which parameter differs
                    // per kind, so check the constructor that built the kind before changing a
                    // call.
                    ScheduleLayoutKt.SchedulePageContent((ChargingSessionViewModel) this.arg0, 
                                            (RennoFenSchedulePage) this.arg3,
                                            (Function0) this.arg1,
                                            (Function0) this.arg2,
                                            (Composer) composerArg,
                                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                   return Unit.INSTANCE;
            case 8:
                ((Integer) changedArg).intValue();
                        // Kinds 8, 9, 14, 15 and 20 read the slots in the order arg0, arg2, arg1,
                        // arg3. That shape fits the constructor taking Object, Object, Function0,
                        // Modifier. For example, (drawable, text, onClick, modifier, 0, 8) stores
                        // arg0 drawable, arg1 onClick, arg2 text and arg3 modifier, and this call
                        // then passes drawable, text, onClick, modifier.
                        EmailChooserItemKt.EmailChooserItem((Drawable) this.arg0, 
                                (String) this.arg2, 
                                (Function0) this.arg1, 
                                (Modifier) this.arg3, 
                                (Composer) composerArg, 
                                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 9:
                ((Integer) changedArg).intValue();
                        // Same shape as kind 8, except that arg2 is cast to Function1. With the
                        // Object, Object, Function0, Modifier constructor, the second parameter is
                        // the one that must be the Function1.
                        SearchLicensePlateScreenKt.SearchLicensePlateContent((AddVehicleUiState) this.arg0, (Function1) this.arg2, (Function0) this.arg1, (Modifier) this.arg3, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 10:
                ((Integer) changedArg).intValue();
                    // Here arg3 carries a Function1, not a Modifier. The constructor taking two
                    // Objects then two Function0 fits: its second Object lands in arg3, and the
                    // two Function0 land in arg1 and arg2 in the order this call passes them.
                    WashPreferencesScreenKt.WashPreferencesContent((WashPreferencesUiState) this.arg0,
                            (Function1) this.arg3,
                            (Function0) this.arg1,
                            (Function0) this.arg2,
                            (Composer) composerArg,
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 11:
                ((Integer) changedArg).intValue();
                        // Kind 11 comes from the five-argument constructor, which stores the
                        // Function0 in arg1 and the leading Function2 in arg0.
                        CardItemLayoutKt.CardItemLayout(
                                (Function0) this.arg1, 
                                (Function2) this.arg0, 
                                (Function2) this.arg2, 
                                (Modifier) this.arg3, 
                                (Composer) composerArg, 
                                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 12:
                ((Integer) changedArg).intValue();
                    // Kinds 0, 12, 21, 24 and 26 share one slot layout: data in arg0, two
                    // Function0 in arg1 and arg2 in that order, and a Modifier in arg3. Only the
                    // arg0 type and the callee differ.
                    AddVehicleConfirmationBottomSheetKt.AddVehicleConfirmationBottomSheet((String) this.arg0,
                            (Function0) this.arg1,
                            (Function0) this.arg2,
                            (Modifier) this.arg3,
                            (Composer) composerArg,
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 13:
                ((Integer) changedArg).intValue();
                            // The slots go out as arg1, arg2, arg3, arg0. That is exactly the
                            // parameter order of the constructor that starts with two Function0
                            // and a Modifier, so building kind 13 through it keeps every argument
                            // in its position.
                            UserLoginSuggestionScreens.UserLoginSuggestionScreen((Function0) this.arg1, (Function0) this.arg2, (Modifier) this.arg3, (Function0) this.arg0,
                             (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 14:
                ((Integer) changedArg).intValue();
                    // Same slot shape as kind 9: state in arg0, Function1 in arg2, Function0 in
                    // arg1, Modifier in arg3.
                    EnterNewPasswordScreenKt.EnterNewPasswordContent((EnterNewPasswordUiState) this.arg0, (Function1) this.arg2, (Function0) this.arg1, (Modifier) this.arg3,
                            (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).intValue();
                    // arg0 only needs to be a java.util.List. arg2 must implement ImmutableList,
                    // so an ordinary mutable list stored there throws ClassCastException at
                    // recomposition.
                    EvLayouts.ChartItemsLayout((List) this.arg0, (ImmutableList) this.arg2, (Function0) this.arg1, (Modifier) this.arg3, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).intValue();
                        // Kind 16 passes arg0 to arg3 in plain order and has no callback slot.
                        // That fits the all-Object constructor, which keeps positions aligned with
                        // slots.
                        ProductSelectionScreenKt.ProductSelectionContent((ImmutableList) this.arg0, (ProductsNavigationStepViewModel) this.arg1, (ProductSelectionData) this.arg2, (Modifier) this.arg3,
                                (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).intValue();
                    // Kinds 17, 18 and 23 read the slots as arg0, arg2, arg3, arg1, with the
                    // Function0 from arg1 passed after the Modifier.
                    OnboardingLayoutKt.OnboardingPageLayout((OnboardingPage) this.arg0, (OnboardingViewModel) this.arg2, (Modifier) this.arg3, (Function0) this.arg1,
                            (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 18:
                ((Integer) changedArg).intValue();
                    // arg0 is cast to the material3 SheetState, so a sheet state of another type
                    // fails the cast.
                    WashProgramDetailsSheets.IncludedInSubscriptionSheet((SheetState) this.arg0, (IncludedInSubscriptionProduct) this.arg2, (Modifier) this.arg3, (Function0) this.arg1, (Composer) composerArg,
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 19:
                ((Integer) changedArg).intValue();
                    // There is no Modifier here: arg3 carries a third String. The call order arg0,
                    // arg2, arg3, arg1 matches the constructor taking three Objects then a
                    // Function0. For example, (a, b, c, onClose, 0, 19) stores arg0 a, arg1
                    // onClose, arg2 b and arg3 c, and this call then passes a, b, c, onClose.
                    VelteTecInfoSheets.VelteTecInfoSheet(
                            (String) this.arg0, 
                            (String) this.arg2, 
                            (String) this.arg3,
                            (Function0) this.arg1, 
                            (Composer) composerArg, 
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 20:
                ((Integer) changedArg).intValue();
                    // Same slot shape as kinds 8, 9, 14 and 15. The filter view model comes from
                    // arg2 and the Function0 from arg1.
                    ReceiptFilterDialogLayoutKt.ReceiptFilterDialogLayout((CodecWrapper) this.arg0,
                                                        (ReceiptFilterViewModel) this.arg2,
                                                        (Function0) this.arg1, (Modifier) this.arg3, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 21:
                ((Integer) changedArg).intValue();
                    // Shares the kind 0 layout: data, two Function0 in order, then the Modifier.
                    ZenroLioProductKt.ZenroLioProduct((ZenroLioProductData) this.arg0,
                            (Function0) this.arg1, 
                            (Function0) this.arg2, 
                            (Modifier) this.arg3, 
                            (Composer) composerArg, 
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 22:
                ((Integer) changedArg).intValue();
                    // Kinds 22, 27 and 28 read the slots as arg0, arg1, arg3, arg2. Here the
                    // Function1 in arg2 is the last argument before the Composer, and the
                    // BuildFlavor takes arg1.
                    OkServicesRowKt.OkServicesRow(
                            (OkServicesUiState) this.arg0, 
                            (BuildFlavor) this.arg1,
                            (Modifier) this.arg3,
                            (Function1) this.arg2,
                            (Composer) composerArg, 
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 23:
                ((Integer) changedArg).intValue();
                    // Same slot order as kinds 17 and 18. The view model comes from arg2 and the
                    // Function0 callback from arg1.
                    RestartLayouts.RestartButtonLayout((ButtonState) this.arg0, (StationDetailsViewModel) this.arg2, (Modifier) this.arg3, (Function0) this.arg1, (Composer) composerArg,
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 24:
                ((Integer) changedArg).intValue();
                    // Shares the kind 0 layout, with a TitleType in arg0.
                    EditVelteTecBottomSheetKt.EditVelteTecBottomSheet((TitleType) this.arg0, (Function0) this.arg1, (Function0) this.arg2, (Modifier) this.arg3, (Composer) composerArg,
                            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 25:
                ((Integer) changedArg).intValue();
        // Same slot order as kind 13. The view model, stored in arg0, is passed last, so the
        // constructor that starts with two Function0 and a Modifier lines up with this call.
        ServiceDetailScreenKt.ServiceDetailScreen((Function0) this.arg1, (Function0) this.arg2, (Modifier) this.arg3, (ServiceDetailsViewModel) this.arg0,
                (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    return Unit.INSTANCE;
            case 26:
                ((Integer) changedArg).intValue();
                    // Shares the kind 0 layout, with a ProgressEvent in arg0.
                    PriceChartCardKt.PriceChartCard((ProgressEvent) this.arg0, (Function0) this.arg1, (Function0) this.arg2, (Modifier) this.arg3, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 27:
                ((Integer) changedArg).intValue();
                        // arg2 must hold an Integer box, and arg1 an Alignment.Vertical. The
                        // Modifier from arg3 is passed third, ahead of the Integer.
                        CardComponents.CardTitle((String) this.arg0,
                                (Alignment.Vertical) this.arg1,
                                (Modifier) this.arg3,
                                (Integer) this.arg2,
                                (Composer) composerArg,
                                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            case 28:
                ((Integer) changedArg).intValue();
                        // arg0, arg1 and arg2 are all cast to String. Two of them swapped at
                        // construction still pass every cast and simply show in the wrong places.
                        OkCardDisplay.OkCardInfo((String) this.arg0, (String) this.arg1, (Modifier) this.arg3, (String) this.arg2, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
            // Every kind without a case, negatives included, ends here. A new kind needs its own
            // case, or it silently renders OkCardsBottomSheet.
            default:
                ((Integer) changedArg).intValue();
                        // In this branch arg3 holds a Function1, not a Modifier. The second
                        // Function0 comes from arg2 and is passed last.
                        OkCardsBottomSheetKt.OkCardsBottomSheet((OkCardsBottomSheetUiState) this.arg0, (Function0) this.arg1, (Function1) this.arg3, (Function0) this.arg2,
                                (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
        }
    }

    /**
     * In every secondary constructor the last two ints are flags, then kind. Example: (m, o, f, g,
     * 0, 2) stores flags 0 and kind 2, with arg0 o, arg1 f, arg2 g and arg3 m. That matches the
     * Function2, Function1, Function4 and Modifier casts for kind 2.
     */
    public ComposeLambdaWrapper(Modifier modifier, Object obj, Function function, Function function1, int i, int i2) {
        // The Modifier is handed over in the arg3 position of the primary constructor. The two
        // Function values become arg1 and arg2.
        this(i, i2, obj, function, modifier, function1, true);
    }

    public ComposeLambdaWrapper(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        // The third parameter goes to arg2 and the fourth to arg3, so positions follow slot order
        // arg0 to arg3.
        this(i, i2, obj, obj2, obj4, obj3, true);
    }

    public ComposeLambdaWrapper(Object obj, Object obj2, Object obj3, Function0 function0, int i, int i2) {
        // The Function0 lands in arg1, obj2 in arg2 and obj3 in arg3.
        this(i, i2, obj, function0, obj3, obj2, true);
    }

    public ComposeLambdaWrapper(Object obj, Object obj2, Function0 function0, Modifier modifier, int i, int i2) {
        // The Modifier always lands in arg3, where kinds that cast arg3 to Modifier expect it.
        // obj2 goes to arg2.
        this(i, i2, obj, function0, modifier, obj2, true);
    }

    public ComposeLambdaWrapper(Object obj, Object obj2, Function0 function0, Function0 function02, int i, int i2) {
        // The first Function0 lands in arg1, the second in arg2, and obj2 in arg3.
        this(i, i2, obj, function0, obj2, function02, true);
    }

    public ComposeLambdaWrapper(Function0 function0, Function0 function02, Modifier modifier, Object obj, int i, int i2) {
        // The leading two Function0 go to arg1 and arg2. obj, given fourth, goes to arg0.
        this(i, i2, obj, function0, modifier, function02, true);
    }

    /**
     * This constructor has no kind parameter, so only its single int is taken as flags.
     */
    public ComposeLambdaWrapper(Function0 arg1, Function2 arg0, Function2 arg2, Modifier arg3, int flags) {
        // Kind is fixed to 11, so this constructor only fits the CardItemLayout branch.
        this(flags, 11, arg0, arg1, arg3, arg2, true);
    }
}
