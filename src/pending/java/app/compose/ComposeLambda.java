/*
 * Packs many different composable calls into one Function2 class. Each instance captures up to
 * five arguments, a changed-flags int and a kind selector. invoke(composer, int) casts the stored
 * fields back to the types that kind's callee expects and makes the call. Constructors store their
 * arguments into field0..field4 in different orders, and each constructor's layout has to match
 * the order its kind's switch case reads the fields; a mismatch shows up only as a
 * ClassCastException inside invoke. Most cases ignore the incoming int, pass
 * updateChangedFlags(changed | 1) on and return Unit. Cases 1 to 3 instead forward the raw values
 * and return the library function's own result, and case 23 emits a Glance column directly.
 */
package app.compose;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.ColumnKt;

import app.addvehicle.SelectVehicleBottomSheetKt;
import app.addvehicle.SelectVehicleState;
import app.accessgroup.AccessGroupLocationItems;
import accessgroup.AccessGroupLocationUI;
import app.calsalio.PaymentSelectionScreenKt;
import app.channel.VisaMasterCardWebPageKt;
import app.teldetra.RennoFenPriceDetails;
import app.common.ValueProvider;
import app.compose.widgets.ContainerSize;
import app.evcharging.onboarding.EVRestrictedOnboardingBottomSheetKt;
import app.evcharging.onboarding.OnboardingViewModel;
import app.galvezo.RennoFenChargingFlowDialog;
import app.dorletix.RennoFenStateBase;
import giftcards.GiftCardsScreenKt;
import app.onboarding.addvehicle.AddVehicleConfirmationBottomSheetKt;
import app.onboarding.addvehicle.MicroOnboardingAddVehicleScreenKt;
import app.payment2.SelectPaymentMethodState;
import app.popover.DaldaTraHeaderKt;
import app.popover.DaldaTraHeaderState;
import app.state3.OkServicesRowKt;
import app.soltatro.EditVehicleViewModel;
import app.soltatro.VehicleDetailsScreen;
import app.ui.components.InlinePopup;
import app.ui.lambdas.FaqScreenKt;
import app.ui.lambdas.FaqUiState;
import app.vehicle.ShortCutsSectionKt;
import app.vehicle.YourServicesSectionKt;
import app.zenrolio.ZenroLioProductListState;
import app.login3.UserEmailUiState;
import app.login3.UserExistingUiState;
import app.login3.UserFirstLoginUiState;
import app.login3.AddressUiState;
import app.compose.ui.UserFirstLoginScreenKt;
import app.compose.ui.UserLoginEmailScreenKt;
import app.compose.ui.UserLoginExistingScreenKt;
import app.compose.ui.UserProfileAddressScreenKt;
import vehicledetails.VehicleDetailsScreenKt;
import vehicledetails.VehicleDetailsUiState;
import app.widget.small.SmallWidgetColumnContent;
import compose.ZenroLioProductKt;
import tallenor.ui.AndroidAutoSettingsScreenKt;
import tallenor.ui.AndroidAutoSettingsState;
import terms.TermsAndConditionsScreenKt;
import terms.TermsAndConditionsViewModel;

import dk.brarono.common.ui.components.ButtonState;
import dk.brarono.microonboarding.vehicle.MicroOnboardingAddVehiclePage;
import dk.brarono.okdevicekit.entities.PaymentMethod;
import dk.brarono.sharedapplication.BuildFlavor;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda implements Function2 {
    // Selects which composable call invoke() performs.
    public final int kind;

    /**
     * First captured argument for most kinds. It is the UI state, string or list, the receiver in
     * kind 27, the view model in kind 19 and a Function2 in kind 29.
     */
    public final Object field0;

    public final Object field1;

    public final Object field2;

    public final Object field3;

    public final Object field4;

    /**
     * Caller's changed bitmask for the wrapped composable. Most cases set bit 0 with | 1 before
     * passing it on, cases 1 to 3 pass it unchanged, and kind 23 forwards it to
     * SmallWidgetColumnContent as an ordinary constructor argument.
     */
    public final int changed;

    /**
     * Stores obj, obj2, obj3, obj4, obj5 into field0, field2, field4, field1, field3. Cases 0 to
     * 4, 7, 16, 21 and 27 read the fields in exactly that order, so for those kinds the callee
     * receives the values in the order they were passed here.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.kind = i2;
        this.field0 = obj;
        this.field2 = obj2;
        this.field4 = obj3;
        this.field1 = obj4;
        this.field3 = obj5;
        this.changed = i;
    }

    /**
     * obj is the Composer and obj2 a boxed Integer holding the runtime's changed flags. Either
     * cast throws if the caller passes other types.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch except 1 to 3 returns this same Unit singleton.
        Unit unit = Unit.INSTANCE;
        // Any kind not matched by a case, including 29 set by the five-lambda constructor, falls
        // to the default InlinePopupLayout branch.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The incoming Integer is only touched through getClass, which throws on null, and
                // its value is discarded. The callee gets the stored flags with bit 0 set instead,
                // for example changed 0b100 becomes 0b101 before updateChangedFlags.
                RennoFenPriceDetailsViewKt.PriceDetailsView((RennoFenPriceDetails) this.field0, (Function0) this.field2, (Function0) this.field4, (Function0) this.field1, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 1:
                // Unlike the composable-call cases, this passes the stored changed value
                // unmodified together with the incoming int, and returns whatever TransitionKt.i
                // yields rather than Unit.
                return TransitionKt.i((Transition) this.field0, (Transition.TransitionAnimationState) this.field2, this.field4, this.field1, (FiniteAnimationSpec) this.field3, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Same raw pass-through as case 1. All five fields must hold Function2 values or
                // the cast fails here.
                return ListItemKt.b((Function2) this.field0, (Function2) this.field2, (Function2) this.field4, (Function2) this.field1, (Function2) this.field3, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // field0 must be a ComposableLambdaImpl; the remaining four fields go through
                // uncast in field0, field2, field4, field1, field3 order.
                return ComposableLambdaImpl.p((ComposableLambdaImpl) this.field0, this.field2, this.field4, this.field1, this.field3, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                ((Integer) obj2).getClass();
                AddVehicleConfirmationBottomSheetKt.AddVehicleConfirmationBottomSheet((String) this.field0, (Function0) this.field2, (Function0) this.field4, (SheetState) this.field1, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 5:
                ((Integer) obj2).intValue();
                // Reads field0, field1, field3, field2, field4, the exact layout the
                // MicroOnboardingAddVehiclePage constructor writes. The generic constructor's
                // layout would put the wrong types in these slots.
                MicroOnboardingAddVehicleScreenKt.MicroOnboardingAddVehicleScreen((MicroOnboardingAddVehiclePage) this.field0, (ContainerSize) this.field1, (Function1) this.field3, (Function0) this.field2, (Function0) this.field4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 6:
                ((Integer) obj2).intValue();
                // ButtonState is read from field4 and ContainerSize from field1, matching the
                // ValueProvider constructor's assignments.
                MicroOnboardingAddVehicleScreenKt.AddVehicleFormContent((ValueProvider) this.field0, (ButtonState) this.field4, (ContainerSize) this.field1, (Function1) this.field3, (Function0) this.field2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 7:
                ((Integer) obj2).getClass();
                VisaMasterCardWebPageKt.webPageContent((String) this.field0, (Function0) this.field2, (Function0) this.field4, (Function0) this.field1, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 8:
                ((Integer) obj2).getClass();
                // Cases 8, 9, 10 and 22 read field0, field2, field1, field4, field3, the layout of
                // the Object, Function0, Function1, Function0, Modifier constructor.
                UserFirstLoginScreenKt.UserFirstLoginScreenContent((UserFirstLoginUiState) this.field0, (Function0) this.field2, (Function1) this.field1, (Function0) this.field4, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 9:
                ((Integer) obj2).getClass();
                UserLoginEmailScreenKt.LoginContent((UserEmailUiState) this.field0, (Function0) this.field2, (Function1) this.field1, (Function0) this.field4, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 10:
                ((Integer) obj2).getClass();
                UserLoginExistingScreenKt.UserLoginExistingScreenContent((UserExistingUiState) this.field0, (Function0) this.field2, (Function1) this.field1, (Function0) this.field4, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 11:
                ((Integer) obj2).getClass();
                // The Function2 comes from field4 and the Function0 from field2, the layout
                // written by the Object, Object, Object, Function0, Modifier constructor; case 28
                // uses the same layout.
                UserProfileAddressScreenKt.UserProfileAddressScreenContent((AddressUiState) this.field0, (Function2) this.field4, (Function1) this.field1, (Function0) this.field2, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 12:
                // The fields are unpacked into locals before the Integer check, so a wrong field
                // type fails with a ClassCastException before the null check runs. The read order
                // field0, field2, field4, field3, field1 matches the Object, Function, Function,
                // Modifier, Object constructor, which case 14 also uses.
                FaqUiState faqUiState = (FaqUiState) this.field0;
                Function1 function1 = (Function1) this.field2;
                Function1 function12 = (Function1) this.field4;
                Modifier modifier = (Modifier) this.field3;
                LazyListState lazyListState = (LazyListState) this.field1;
                ((Integer) obj2).getClass();
                FaqScreenKt.Content(faqUiState, function1, function12, modifier, lazyListState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 13:
                ((Integer) obj2).getClass();
                // The first parameter is the Function0 from field2 and the state follows from
                // field0, mirroring the AndroidAutoSettingsState constructor, which puts its
                // leading Function0 into field2.
                AndroidAutoSettingsScreenKt.AndroidAutoSettingsContent((Function0) this.field2, (AndroidAutoSettingsState) this.field0, (Modifier) this.field3, (Function0) this.field4, (Function0) this.field1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 14:
                ((Integer) obj2).getClass();
                EVRestrictedOnboardingBottomSheetKt.BottomSheet((String) this.field0, (Function0) this.field2, (Function0) this.field4, (Modifier) this.field3, (OnboardingViewModel) this.field1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 15:
                ((Integer) obj2).getClass();
                VehicleDetailsScreen.VehicleDetailsScreenRoute((String) this.field0, (Function1) this.field4, (Function0) this.field2, (Modifier) this.field3, (EditVehicleViewModel) this.field1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 16:
                ((Integer) obj2).getClass();
                ShortCutsSectionKt.ShortCutsSection((BuildFlavor) this.field0, (Function0) this.field2, (Function0) this.field4, (Function0) this.field1, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 17:
                ((Integer) obj2).getClass();
                // Cases 17 and 25 read field0, field2, field3, field4, field1, the layout of the
                // constructor that takes a Modifier third and a Function1 fifth.
                YourServicesSectionKt.yourServicesSection((String) this.field0, (List) this.field2, (Modifier) this.field3, (Function1) this.field4, (Function1) this.field1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 18:
                ((Integer) obj2).getClass();
                // Reads the fields in plain order field0 through field4, matching the SheetState
                // constructor.
                SelectVehicleBottomSheetKt.selectVehicleBottomSheet((SheetState) this.field0, (SelectVehicleState) this.field1, (Function0) this.field2, (Function1) this.field3, (Function0) this.field4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 19:
                ((Integer) obj2).getClass();
                // The view model is passed last although it lives in field0, as the
                // TermsAndConditionsViewModel constructor stores it.
                TermsAndConditionsScreenKt.TermsAndConditionsScreen((Function0) this.field2, (Function0) this.field4, (Function0) this.field1, (Modifier) this.field3, (TermsAndConditionsViewModel) this.field0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 20:
                ((Integer) obj2).getClass();
                // Kinds 20 and 24 share one constructor, so field1 is a Function3 here but a
                // ZenroLioProductListState in kind 24.
                DaldaTraHeaderKt.DaldaTraConstraintHeader((DaldaTraHeaderState) this.field0, (Function3) this.field1, (Function0) this.field2, (Function0) this.field4, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 21:
                ((Integer) obj2).getClass();
                GiftCardsScreenKt.GiftCardsContent((List) this.field0, (Function1) this.field2, (PaddingValues) this.field4, (ScrollState) this.field1, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 22:
                ((Integer) obj2).getClass();
                VehicleDetailsScreenKt.VehicleDetailsScreenContent((VehicleDetailsUiState) this.field0, (Function0) this.field2, (Function1) this.field1, (Function0) this.field4, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 23:
                Composer composer = (Composer) obj;
                // Unlike the other branches, this case uses the incoming flags itself to decide
                // whether to emit anything.
                int iIntValue = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits equal 2, and bit 0 is
                // passed as the second. For 6, 6 & 3 is 2, so it is false, and 6 & 1 is 0; for 3,
                // 3 & 3 is 3, so it is true, and 3 & 1 is 1.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Tracing calls are paired: traceEventStart here needs the matching
                    // traceEventEnd after the column, and both are guarded by the same
                    // isTraceInProgress check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2021037568, iIntValue, -1, "dk.brarono.appwidgets.ui.small.SmallWidget.<anonymous>.<anonymous> (SmallWidget.kt:71)");
                    }
                    // The column is bottom-aligned vertically and centered horizontally.
                    int centerHorizontally = Alignment.Horizontal.Companion.getCenterHorizontally_PGIyAqw();
                    // The column content is a remembered composable lambda wrapping
                    // SmallWidgetColumnContent. It is built from the Integer, Float, Integer,
                    // Function2, int and Integer captured by the kind 23 constructor, read back as
                    // field0, field2, field4, field1, changed, field3.
                    ColumnKt.Column_K4GKKTE(null, Alignment.Vertical.Companion.getBottom_mnfRV0w(), centerHorizontally, (Function3) ComposableLambdaKt.rememberComposableLambda(1414555082, true, new SmallWidgetColumnContent((Integer) this.field0, (Float) this.field2, (Integer) this.field4, (Function2) this.field1, this.changed, (Integer) this.field3), composer, 54), composer, 3072, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When execution is not needed, the group is skipped so the previously emitted
                    // column is kept.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 24:
                ((Integer) obj2).getClass();
                // Shares the header-state constructor with kind 20; field1 must be a
                // ZenroLioProductListState for this kind.
                ZenroLioProductKt.ZenroLioProductScreen((DaldaTraHeaderState) this.field0, (ZenroLioProductListState) this.field1, (Function0) this.field2, (Function0) this.field4, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 25:
                ((Integer) obj2).getClass();
                OkServicesRowKt.ServicesRow((List) this.field0, (String) this.field2, (Modifier) this.field3, (PaddingValues) this.field4, (Function1) this.field1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 26:
                ((Integer) obj2).getClass();
                // The Modifier from field3 is passed second and the PaymentMethod from field1
                // third, as the SelectPaymentMethodState constructor lays them out.
                PaymentSelectionScreenKt.PaymentSelectionScreen((SelectPaymentMethodState) this.field0, (Modifier) this.field3, (PaymentMethod) this.field1, (Function0) this.field2, (Function0) this.field4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 27:
                ((Integer) obj2).getClass();
                ((RennoFenChargingFlowDialog) this.field0).DialogContent((String) this.field2, (String) this.field4, (RennoFenStateBase) this.field1, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            case 28:
                ((Integer) obj2).getClass();
                // Reads field0, field4, field1, field2, field3, the same layout as kind 11.
                AccessGroupLocationItems.AccessGroupLocationItem((String) this.field0, (String) this.field4, (AccessGroupLocationUI) this.field1, (Function0) this.field2, (Modifier) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                ((Integer) obj2).intValue();
                // The single Function0 from field2 leads, followed by the four Function2 slots in
                // field0, field4, field1, field3 order, matching the five-lambda constructor.
                InlinePopup.InlinePopupLayout((Function0) this.field2, (Function2) this.field0, (Function2) this.field4, (Function2) this.field1, (Function2) this.field3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }

    /**
     * Fixes kind 18 and stores its arguments in slot order field0 to field4, matching the plain
     * read order of case 18.
     */
    public ComposeLambda(SheetState sheetState, SelectVehicleState state, Function0 function0, Function1 function1, Function0 function02, int i) {
        this.kind = 18;
        this.field0 = sheetState;
        this.field1 = state;
        this.field2 = function0;
        this.field3 = function1;
        this.field4 = function02;
        this.changed = i;
    }

    /**
     * Fixes kind 5; the Function1 goes to field3 and the two Function0 values to field2 and
     * field4, matching case 5.
     */
    public ComposeLambda(MicroOnboardingAddVehiclePage page, ContainerSize containerSize, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.kind = 5;
        this.field0 = page;
        this.field1 = containerSize;
        this.field3 = function1;
        this.field2 = function0;
        this.field4 = function02;
        this.changed = i;
    }

    /**
     * Fixes kind 26 with the Modifier in field3 and the PaymentMethod in field1, where case 26
     * reads them.
     */
    public ComposeLambda(SelectPaymentMethodState state, Modifier modifier, PaymentMethod paymentMethod, Function0 function0, Function0 function02, int i) {
        this.kind = 26;
        this.field0 = state;
        this.field3 = modifier;
        this.field1 = paymentMethod;
        this.field2 = function0;
        this.field4 = function02;
        this.changed = i;
    }

    /**
     * Fixes kind 23. The int goes into changed but is treated there as plain data for
     * SmallWidgetColumnContent, and the trailing Integer lands in field3.
     */
    public ComposeLambda(Integer num, Float f, Integer num2, Function2 function2, int i, Integer num3) {
        this.kind = 23;
        this.field0 = num;
        this.field2 = f;
        this.field4 = num2;
        this.field1 = function2;
        this.changed = i;
        this.field3 = num3;
    }

    /**
     * Kind comes from the last int, and cases 17 and 25 read this layout. The Modifier goes to
     * field3 and the Function1 to field1.
     */
    public ComposeLambda(Object obj, Object obj2, Modifier modifier, Object obj3, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.field0 = obj;
        this.field2 = obj2;
        this.field3 = modifier;
        this.field4 = obj3;
        this.field1 = function1;
        this.changed = i;
    }

    /**
     * Kind comes from the last int, and cases 11 and 28 read this layout: the second and third
     * arguments go to field4 and field1, the Function0 to field2 and the Modifier to field3.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.field0 = obj;
        this.field4 = obj2;
        this.field1 = obj3;
        this.field2 = function0;
        this.field3 = modifier;
        this.changed = i;
    }

    /**
     * Kind comes from the last int, and cases 12 and 14 read this layout; the trailing Object is
     * stored in field1, after the Modifier in field3.
     */
    public ComposeLambda(Object obj, Function function, Function function2, Modifier modifier, Object obj2, int i, int i2) {
        this.kind = i2;
        this.field0 = obj;
        this.field2 = function;
        this.field4 = function2;
        this.field3 = modifier;
        this.field1 = obj2;
        this.changed = i;
    }

    /**
     * Kind comes from the last int, and cases 8, 9, 10 and 22 read this layout: the Function1
     * lands in field1 and the second Function0 in field4.
     */
    public ComposeLambda(Object obj, Function0 function0, Function1 function1, Function0 function02, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.field0 = obj;
        this.field2 = function0;
        this.field1 = function1;
        this.field4 = function02;
        this.field3 = modifier;
        this.changed = i;
    }

    /**
     * Fixes kind 15; the view model goes to field1 and the Function1 to field4, as case 15 reads
     * them.
     */
    public ComposeLambda(String str, Function1 function1, Function0 function0, Modifier modifier, EditVehicleViewModel viewModel, int i) {
        this.kind = 15;
        this.field0 = str;
        this.field4 = function1;
        this.field2 = function0;
        this.field3 = modifier;
        this.field1 = viewModel;
        this.changed = i;
    }

    /**
     * Fixes kind 13; the leading Function0 goes to field2 and the state to field0.
     */
    public ComposeLambda(Function0 function0, AndroidAutoSettingsState state, Modifier modifier, Function0 function02, Function0 function03, int i) {
        this.kind = 13;
        this.field2 = function0;
        this.field0 = state;
        this.field3 = modifier;
        this.field4 = function02;
        this.field1 = function03;
        this.changed = i;
    }

    /**
     * Fixes kind 19; the view model, passed last, is stored in field0.
     */
    public ComposeLambda(Function0 function0, Function0 function02, Function0 function03, Modifier modifier, TermsAndConditionsViewModel viewModel, int i) {
        this.kind = 19;
        this.field2 = function0;
        this.field4 = function02;
        this.field1 = function03;
        this.field3 = modifier;
        this.field0 = viewModel;
        this.changed = i;
    }

    /**
     * Sets kind 29, which has no case label and is handled by the default branch.
     */
    public ComposeLambda(Function0 function0, Function2 function2, Function2 function22, Function2 function23, Function2 function24, int i) {
        this.kind = 29;
        this.field2 = function0;
        this.field0 = function2;
        this.field4 = function22;
        this.field1 = function23;
        this.field3 = function24;
        this.changed = i;
    }

    /**
     * The header state always goes in field0, and obj goes in field1. Kind 20 reads field1 as a
     * Function3 and kind 24 as a ZenroLioProductListState, so obj must match the kind passed.
     */
    public ComposeLambda(DaldaTraHeaderState headerState, Object obj, Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.field0 = headerState;
        this.field1 = obj;
        this.field2 = function0;
        this.field4 = function02;
        this.field3 = modifier;
        this.changed = i;
    }

    /**
     * Fixes kind 6; ButtonState goes to field4 and ContainerSize to field1, as case 6 reads them.
     */
    public ComposeLambda(ValueProvider valueProvider, ButtonState buttonState, ContainerSize containerSize, Function1 function1, Function0 function0, int i) {
        this.kind = 6;
        this.field0 = valueProvider;
        this.field4 = buttonState;
        this.field1 = containerSize;
        this.field3 = function1;
        this.field2 = function0;
        this.changed = i;
    }
}
