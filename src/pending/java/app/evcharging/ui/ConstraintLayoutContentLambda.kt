/*
 * Draws one of four layouts inside a ConstraintLayout, picked by variant; the three untyped value
 * fields are cast back to the types each branch expects. Every non-skipped pass follows the same
 * order: write the tracker state, record the scope's helper hash, reset the scope, create the
 * refs, then emit children whose constraint lambdas are kept in the composer's slots. Each branch
 * then closes its replace group and, if the helper hash moved, schedules onHelpersChanged through
 * SideEffect. remember-style slots are read strictly in call order, so every pass must make the
 * same calls in the same sequence, with an empty group standing in for any child that is not
 * drawn.
 */
package app.evcharging.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.res.ResourcesCompat
import androidx.room.coroutines.b_2
import app.consumption.overview.ActionWrapper
import app.dispatch.OpenCameraAction
import app.fragments.BelowReferenceConstraints
import app.fragments.BottomParentConstraints
import app.fragments.ChargingClickAction
import app.fragments.FillParentConstraints2
import app.fragments.IconBelowReferenceConstraints
import app.fragments.OnboardingLayoutKt
import app.fragments.OnboardingPage
import app.fragments.OnboardingViewModel
import app.popover.DaldaTraHeaderState
import app.popover.EndTopConstraint
import app.popover.EndTopOffsetConstraint
import app.popover.EndTopSmallOffsetConstraint
import app.popover.FillWidthConstraint
import app.popover.StartTopOffsetConstraint
import app.theme.AppShapes
import app.theme.OKThemeLocals
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.components.ConstrainBottomLambda
import app.ui.components.EndTopConstraint as ComponentsEndTopConstraint
import app.ui.components.StartTopConstraint
import components.header.FlowConfirmationHeaderIconKt
import components.header.FlowConfirmationHeaderKt
import kotlin.jvm.internal.Lambda
import unnamed.ComposeNodeHelpers

// Content of a ConstraintLayout; the variant selects which layout is drawn:
// 0 = confirmation header, 1 = home charging onboarding, 2 = popover header, else = mini card.
class ConstraintLayoutContentLambda(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val primaryValue: Any?,
    val onAction: () -> Unit,
    val secondaryValue: Any?,
    val tertiaryValue: Any?,
    val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds the variant 0 header. title goes to primaryValue, onDismiss to onAction, subtitle to
     * secondaryValue and the dismiss icon painter to tertiaryValue, which is the order the variant
     * 0 branch casts them back in.
     */
    constructor(
        contentTracker: MutableState<Unit>,
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        title: String,
        subtitle: String,
        icon: Painter,
        onDismiss: () -> Unit
    ) : this(contentTracker, scope, onHelpersChanged, title, onDismiss, subtitle, icon, 0)

    /**
     * Builds the form with variant 3, which reaches the else branch. boxContent becomes
     * primaryValue, onClose becomes onAction, titleContent becomes secondaryValue and bodyContent
     * becomes tertiaryValue, matching the casts in that branch.
     */
    constructor(
        contentTracker: MutableState<Unit>,
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        onClose: () -> Unit,
        boxContent: Function2<Composer, Int, Unit>,
        titleContent: Function2<Composer, Int, Unit>,
        bodyContent: Function2<Composer, Int, Unit>
    ) : this(contentTracker, scope, onHelpersChanged, boxContent, onClose, titleContent, bodyContent, 3)

    /**
     * Runs one composition pass of the selected layout; changed carries the caller's change flags.
     * Every as-cast on primaryValue, secondaryValue and tertiaryValue throws ClassCastException if
     * the instance was built with values for a different variant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The with block makes ConstraintLayoutScope's constrainAs extension available on every
        // Modifier built below.
        with(scope) {
            when (variant) {
                0 -> {
                    // Only the low two bits of changed are tested. For example, changed = 2 gives
                    // 2 and 3 = 2, so the whole body is skipped when the composer allows skipping.
                    // changed = 0 or 1 always recomposes.
                    if ((changed and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Tracing runs only while a trace is active; the traceEventEnd at the end
                        // of the branch is guarded the same way, so start and end stay paired.
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1200550679, changed, -1,
                                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                            )
                        }
                        // The tracker state is written on every pass that is not skipped, so
                        // anything reading it is invalidated whenever this content recomposes.
                        contentTracker.value = Unit
                        // The helper hash is read before reset so it can be compared after the
                        // children are emitted. A difference means helpers were added or changed
                        // during this pass.
                        val helpersHash = scope.helpersHashCode
                        // reset makes createRefs start again from the first reference, so each
                        // pass gets the same refs in the same order instead of piling up new ones.
                        scope.reset()
                        // Every child of this branch sits inside this replace group; the
                        // endReplaceGroup after the AnimatedContent call closes it.
                        composer.startReplaceGroup(-64598125)
                        // Destructuring takes the first two refs from createRefs: headerRef
                        // constrains the header and iconRef constrains the icon.
                        val (headerRef, iconRef) = scope.createRefs()
                        val title = primaryValue as String
                        val subtitle = secondaryValue as String
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1186512686, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                            )
                        }
                        // Reading this composition local makes this content depend on it, so a new
                        // provided color set recomposes the header.
                        composer.consume(OKThemeLocals.appCviColors)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        val headerColor = ThemeColors.headerBackground
                        val headerModifier = Modifier.height(244.dp)
                        // On the first pass rememberedValue returns Composer.Empty, so the
                        // singleton constraint is stored. Later passes read that stored object
                        // back instead of building one.
                        var headerConstraints = composer.rememberedValue()
                        if (headerConstraints === Composer.Empty) {
                            headerConstraints = ParentEdgesConstraint.INSTANCE
                            composer.updateRememberedValue(headerConstraints)
                        }
                        FlowConfirmationHeaderKt.FlowConfirmationHeader(
                            title,
                            subtitle,
                            headerColor,
                            headerModifier.constrainAs(headerRef, headerConstraints as ConstrainScope.() -> Unit),
                            false,
                            composer,
                            0,
                            16
                        )
                        val iconRes: Int? = dk.brarono.okbilistkit.R.drawable.icon_service_homecharging_extralarge
                        // Any non-empty subtitle counts. For example, "Paid" gives true and ""
                        // gives false.
                        val hasSubtitle = subtitle.length > 0
                        // changed(headerRef) uses its own slot, so it must run before
                        // rememberedValue on every pass to keep the slots aligned.
                        val headerRefChanged = composer.changed(headerRef)
                        var iconConstraints = composer.rememberedValue()
                        // The icon's constraint captures headerRef, so it is rebuilt when the
                        // composer reports a different headerRef and reused otherwise.
                        if (headerRefChanged || iconConstraints === Composer.Empty) {
                            iconConstraints = BelowReferenceConstraint(headerRef)
                            composer.updateRememberedValue(iconConstraints)
                        }
                        // The icon is placed by a constraint that captures headerRef; the 24dp end
                        // padding is applied after constrainAs.
                        FlowConfirmationHeaderIconKt.FlowConfirmationHeaderIcon(
                            iconRes,
                            hasSubtitle,
                            Modifier.constrainAs(iconRef, iconConstraints as ConstrainScope.() -> Unit)
                                .padding(end = 24.dp),
                            null,
                            composer,
                            0,
                            24
                        )
                        // The dismiss icon painter is the target state. When a different painter
                        // is passed, AnimatedContent transitions from the old icon to the new one.
                        // rememberComposableLambda keeps one lambda at this position, and that
                        // lambda shows AnimatedIconButtonContent built with onAction.
                        AnimatedContent(
                            tertiaryValue as Painter,
                            null,
                            null,
                            null,
                            "Dismiss Icon",
                            null,
                            rememberComposableLambda(97056631, true, AnimatedIconButtonContent(onAction), composer, 54),
                            composer,
                            1597440,
                            46
                        )
                        // This closes the header branch's replace group, so no children are
                        // emitted after it.
                        composer.endReplaceGroup()
                        // SideEffect runs onHelpersChanged only after this composition is applied,
                        // and only on passes where the hash differs. For example, a before value
                        // of 17 and an after value of 17 schedules nothing.
                        if (scope.helpersHashCode != helpersHash) {
                            SideEffect(onHelpersChanged, composer, 6)
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                }
                1 -> {
                    // The page, context and view model are cast before the skip test, so a wrong
                    // value type fails even on a pass that would be skipped.
                    val page = primaryValue as OnboardingPage
                    val context = tertiaryValue as Context
                    val viewModel = secondaryValue as OnboardingViewModel
                    if ((changed and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1200550679, changed, -1,
                                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                            )
                        }
                        // The same tracker write, hash snapshot and reset as in the header branch
                        // run before any child is emitted.
                        contentTracker.value = Unit
                        val helpersHash = scope.helpersHashCode
                        scope.reset()
                        composer.startReplaceGroup(796530635)
                        // Four refs: the illustration, the title, the step column and the done
                        // button.
                        val (imageRef, titleRef, stepsRef, buttonRef) = scope.createRefs()
                        // The fill-parent constraint has no inputs, so it is stored once and never
                        // rebuilt.
                        var imageConstraints = composer.rememberedValue()
                        if (imageConstraints === Composer.Empty) {
                            imageConstraints = FillParentConstraints2.INSTANCE
                            composer.updateRememberedValue(imageConstraints)
                        }
                        val imageModifier = Modifier.constrainAs(imageRef, imageConstraints as ConstrainScope.() -> Unit)
                        // The illustration is drawn with "Home charger icon" as its content
                        // description and is placed by the stored fill-parent constraint.
                        Image(
                            painterResource(
                                dk.ok.android.obrono.R.drawable.illustration_homecharging_onboarding,
                                composer,
                                0
                            ),
                            "Home charger icon",
                            imageModifier,
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            48,
                            120
                        )
                        // The title's constraint captures imageRef, so the change check comes
                        // before its rememberedValue read.
                        val imageRefChanged = composer.changed(imageRef)
                        var titleConstraints = composer.rememberedValue()
                        if (imageRefChanged || titleConstraints === Composer.Empty) {
                            titleConstraints = IconBelowReferenceConstraints(imageRef)
                            composer.updateRememberedValue(titleConstraints)
                        }
                        // The 75dp horizontal padding is applied after constrainAs, so it narrows
                        // the text inside its constrained bounds.
                        val titleModifier = Modifier.constrainAs(titleRef, titleConstraints as ConstrainScope.() -> Unit)
                            .padding(horizontal = 75.dp)
                        val title = stringResource(
                            dk.ok.android.obrono.R.string.EV_HOME_ME_ONBOARDING_TITLE,
                            composer,
                            0
                        )
                        val center = TextAlign.Center
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                            )
                        }
                        // Reading the typography local makes the title recompose when the provided
                        // typography changes.
                        composer.consume(OKThemeLocals.cviTypography)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        // The title style comes from OKTypography after the typography local has
                        // been read.
                        val titleStyle = OKTypography.titleStyle
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1186512686, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                            )
                        }
                        composer.consume(OKThemeLocals.appCviColors)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        // The title is centered and drawn in the theme's primary text color; the
                        // remaining arguments are left at their passed defaults.
                        Text(
                            title, titleModifier, ThemeColors.primaryText, 0L, null, null, null, 0L, null,
                            center, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016
                        )
                        // The step column is positioned below the title through titleRef, so it is
                        // rebuilt only when titleRef changes.
                        val titleRefChanged = composer.changed(titleRef)
                        var stepsConstraints = composer.rememberedValue()
                        if (titleRefChanged || stepsConstraints === Composer.Empty) {
                            stepsConstraints = BelowReferenceConstraints(titleRef)
                            composer.updateRememberedValue(stepsConstraints)
                        }
                        val stepsModifier = Modifier.constrainAs(stepsRef, stepsConstraints as ConstrainScope.() -> Unit)

                        // Column holding the three onboarding steps
                        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        // This is the composer's current composite key hash, which is compared
                        // below to decide whether the node must be told its key again.
                        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                        val columnLocals = composer.currentCompositionLocalMap
                        // materializeModifier resolves the constrained modifier against the
                        // current composition, which is the form the node's modifier setter
                        // receives.
                        val columnModifier = materializeModifier(composer, stepsModifier)
                        val columnConstructor = ComposeUiNode.Constructor
                        // invalidApplier fails at once when the composer has no applier, so no
                        // node is created without one.
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        // On the first insertion a new layout node is created. On later passes the
                        // existing node at this position is reused.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnConstructor)
                        } else {
                            composer.useNode()
                        }
                        val columnComposer = composer
                        // setPolicyAndLocals applies the column measure policy and the current
                        // locals to the node. It returns the setter used to apply the key hash.
                        val setColumnKeyHash = ComposeNodeHelpers.setPolicyAndLocals(
                            ComposeUiNode.Companion, columnComposer, columnPolicy, columnComposer, columnLocals
                        )
                        // The key hash is written only when inserting or when it differs from the
                        // stored value, which avoids rewriting it on every pass.
                        if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(
                                setColumnKeyHash, columnKeyHash, columnComposer, columnKeyHash
                            )
                        }
                        // The materialized modifier goes on the node last, after the policy and
                        // locals are set.
                        Updater<ComposeUiNode>(columnComposer).set(columnModifier, ComposeUiNode.SetModifier)

                        val lockTitle = stringResource(
                            dk.ok.android.obrono.R.string.EV_HOME_ME_ONBOARDING_LOCK_TITLE,
                            composer,
                            0
                        )
                        // The step's done flag comes straight from the page; the next three steps
                        // each read their own flag the same way.
                        val lockDone = page.lockStepDone
                        // Non-short-circuit or makes both changedInstance calls run on every pass.
                        // With ||, a true first result would skip the second call and shift every
                        // later slot.
                        val lockClickChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                        var lockClick = composer.rememberedValue()
                        if (lockClickChanged || lockClick === Composer.Empty) {
                            // The lock step and the guide step use the same action type; the third
                            // argument, 0 here and 1 for the guide step, tells the two clicks
                            // apart.
                            lockClick = ChargingClickAction(viewModel, context, 0)
                            composer.updateRememberedValue(lockClick)
                        }
                        OnboardingLayoutKt.onboardingButton(
                            dk.ok.android.obrono.R.drawable.icon_profile_homecharging_locksettings,
                            0,
                            composer,
                            null,
                            lockTitle,
                            lockClick as () -> Unit,
                            lockDone
                        )
                        val settingsTitle = stringResource(
                            dk.ok.android.obrono.R.string.EV_HOME_ME_ONBOARDING_EDIT_SETTINGS_TITLE,
                            composer,
                            0
                        )
                        val settingsDone = page.settingsStepDone
                        val settingsClickChanged = composer.changedInstance(viewModel) or
                            // OpenCameraAction also captures onAction, so a new onAction rebuilds
                            // this click handler as well as a new view model or context.
                            composer.changedInstance(context) or composer.changed(onAction)
                        var settingsClick = composer.rememberedValue()
                        if (settingsClickChanged || settingsClick === Composer.Empty) {
                            settingsClick = OpenCameraAction(viewModel, context, onAction)
                            composer.updateRememberedValue(settingsClick)
                        }
                        OnboardingLayoutKt.onboardingButton(
                            dk.ok.android.obrono.R.drawable.icon_profile_homecharging_camera,
                            0,
                            composer,
                            null,
                            settingsTitle,
                            settingsClick as () -> Unit,
                            settingsDone
                        )
                        val guideTitle = stringResource(
                            dk.ok.android.obrono.R.string.EV_HOME_ME_SETTINGS_MESSAGE_TITLE,
                            composer,
                            0
                        )
                        val guideDone = page.guideStepDone
                        val guideClickChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                        var guideClick = composer.rememberedValue()
                        if (guideClickChanged || guideClick === Composer.Empty) {
                            // This click handler is built like the lock step's, but with 1 as its
                            // third argument.
                            guideClick = ChargingClickAction(viewModel, context, 1)
                            composer.updateRememberedValue(guideClick)
                        }
                        OnboardingLayoutKt.onboardingButton(
                            dk.ok.android.obrono.R.drawable.icon_profile_homecharging_guide,
                            0,
                            composer,
                            null,
                            guideTitle,
                            guideClick as () -> Unit,
                            guideDone
                        )
                        // endNode closes the column, so the done button that follows is a direct
                        // child of the ConstraintLayout and not a fourth column item.
                        composer.endNode()

                        var buttonConstraints = composer.rememberedValue()
                        if (buttonConstraints === Composer.Empty) {
                            buttonConstraints = BottomParentConstraints.INSTANCE
                            composer.updateRememberedValue(buttonConstraints)
                        }
                        // The done flag is true only when all three steps are done. For example,
                        // lock true, settings true and guide false gives false.
                        OnboardingLayoutKt.onboardingDoneButton(
                            Modifier.constrainAs(buttonRef, buttonConstraints as ConstrainScope.() -> Unit),
                            onAction,
                            page.lockStepDone && page.settingsStepDone && page.guideStepDone,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                        if (scope.helpersHashCode != helpersHash) {
                            SideEffect(onHelpersChanged, composer, 6)
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                }
                2 -> {
                    // In this branch secondaryValue is the right-side click callback and
                    // tertiaryValue is the optional content slot.
                    val onRightAction = secondaryValue as () -> Unit
                    val headerState = primaryValue as DaldaTraHeaderState
                    if ((changed and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1200550679, changed, -1,
                                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                            )
                        }
                        contentTracker.value = Unit
                        val helpersHash = scope.helpersHashCode
                        scope.reset()
                        composer.startReplaceGroup(-1438689440)
                        // All five refs are created on every pass, even when the right icon,
                        // action text or content is not drawn, so the ref order never shifts.
                        val (leftRef, rightRef, progressRef, textRef, contentRef) = scope.createRefs()
                        val leftIconUpright = headerState.leftIconUpright
                        val actionFontRes = headerState.actionFontRes
                        val rightIconRes = headerState.rightIconRes
                        // A null leftIconUpright counts as upright. null or true animates toward 0
                        // degrees and false animates toward 90, with rotation.value following the
                        // animation.
                        val rotation = animateFloatAsState(
                            if (leftIconUpright ?: true) 0.0f else 90.0f,
                            null,
                            0.0f,
                            null,
                            null,
                            composer,
                            0,
                            30
                        )
                        // A hidden left action keeps its place in the layout and is only made
                        // fully transparent.
                        val leftAlpha = if (headerState.leftActionVisible) 1.0f else 0.0f
                        var leftIconRes = headerState.leftIconRes
                        // Both null and 0 mean no custom icon. For example, leftIconRes = 0
                        // becomes null, and painterResource then falls back to the navbar close
                        // drawable.
                        if (leftIconRes == null || leftIconRes == 0) {
                            leftIconRes = null
                        }
                        val leftPainter = painterResource(
                            leftIconRes ?: dk.brarono.okbilistkit.R.drawable.icon_navbar_close,
                            composer,
                            0
                        )
                        var leftConstraints = composer.rememberedValue()
                        if (leftConstraints === Composer.Empty) {
                            leftConstraints = StartTopOffsetConstraint.INSTANCE
                            composer.updateRememberedValue(leftConstraints)
                        }
                        // The clip is applied before clickable, and rotate rotates the drawn layer
                        // by rotation.value.
                        val leftModifier = Modifier.constrainAs(leftRef, leftConstraints as ConstrainScope.() -> Unit)
                            .alpha(leftAlpha)
                            .clip(CircleShape)
                            .rotate(rotation.value)
                        // Clicks are enabled only while the action is visible, so the transparent
                        // icon cannot be tapped.
                        val leftEnabled = headerState.leftActionVisible
                        val leftClickChanged = composer.changed(onAction)
                        var leftClick = composer.rememberedValue()
                        if (leftClickChanged || leftClick === Composer.Empty) {
                            // The click handler wraps onAction and is rebuilt only when onAction
                            // changes; the first argument is passed through as given.
                            leftClick = ActionWrapper(6, onAction)
                            composer.updateRememberedValue(leftClick)
                        }
                        // The 9dp padding comes after clickable, so it sits inside the tappable
                        // area and enlarges the touch target around the icon.
                        Image(
                            leftPainter,
                            "Left action",
                            leftModifier.clickable(enabled = leftEnabled, onClick = leftClick as () -> Unit)
                                .padding(9.dp)
                                .wrapContentSize(),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            48,
                            120
                        )
                        // The right icon is drawn only for a non-null, non-zero resource.
                        // Otherwise an empty replace group is opened, so the endReplaceGroup after
                        // this if/else always closes exactly one group.
                        if (rightIconRes != null && rightIconRes != 0) {
                            composer.startReplaceGroup(-1437551679)
                            val rightPainter = painterResource(rightIconRes, composer, 0)
                            var rightConstraints = composer.rememberedValue()
                            if (rightConstraints === Composer.Empty) {
                                rightConstraints = EndTopOffsetConstraint.INSTANCE
                                composer.updateRememberedValue(rightConstraints)
                            }
                            val rightModifier = Modifier.constrainAs(rightRef, rightConstraints as ConstrainScope.() -> Unit)
                                .clip(CircleShape)
                            // The right icon's click handler depends only on onRightAction, so it
                            // is rebuilt only when that callback changes.
                            val rightClickChanged = composer.changed(onRightAction)
                            var rightClick = composer.rememberedValue()
                            if (rightClickChanged || rightClick === Composer.Empty) {
                                rightClick = ActionWrapper(7, onRightAction)
                                composer.updateRememberedValue(rightClick)
                            }
                            Image(
                                rightPainter,
                                "Right action",
                                rightModifier.clickable(onClick = rightClick as () -> Unit)
                                    .padding(10.dp)
                                    .wrapContentSize(),
                                null,
                                null,
                                0.0f,
                                null,
                                composer,
                                48,
                                120
                            )
                        } else {
                            // This empty group keeps the group structure the same shape whether or
                            // not the right icon is drawn.
                            composer.startReplaceGroup(-1441875838)
                        }
                        composer.endReplaceGroup()
                        // The progress indicator is always composed and keeps its constrained
                        // slot. When not loading it is only made fully transparent.
                        val progressAlpha = if (headerState.isLoading) 1.0f else 0.0f
                        var progressConstraints = composer.rememberedValue()
                        if (progressConstraints === Composer.Empty) {
                            progressConstraints = EndTopSmallOffsetConstraint.INSTANCE
                            composer.updateRememberedValue(progressConstraints)
                        }
                        // The indicator is 20dp square with a 2dp stroke in the grey text color.
                        CircularProgressIndicator(
                            Modifier.constrainAs(progressRef, progressConstraints as ConstrainScope.() -> Unit)
                                .alpha(progressAlpha)
                                .size(20.dp),
                            colorResource(dk.brarono.okbilistkit.R.color.ok_grey_text_color, composer, 0),
                            2.dp,
                            0L,
                            0,
                            composer,
                            384,
                            24
                        )
                        // The action text and everything it needs are composed only when
                        // actionText is non-null; otherwise an empty group stands in.
                        if (headerState.actionText != null) {
                            composer.startReplaceGroup(-1436449381)
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    1902577338, 0, -1,
                                    "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                                )
                            }
                            composer.consume(OKThemeLocals.cviTypography)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            val actionStyle = OKTypography.actionStyle
                            var fontFamily = actionStyle.fontFamily
                            // A custom font is loaded only when actionFontRes is set. The helper
                            // call opens a group and returns the Context, and the endReplaceGroup
                            // after the if/else closes it or the empty group opened in the else
                            // branch.
                            if (actionFontRes != null) {
                                val font = ResourcesCompat.getFont(
                                    ComposeNodeHelpers.startGroupAndGetContext(composer, -1436311431) as Context,
                                    actionFontRes
                                )
                                // getFont can return null; in that case the action style's own
                                // font family is kept.
                                if (font != null) {
                                    fontFamily = FontFamily(font)
                                }
                            } else {
                                composer.startReplaceGroup(-1441875838)
                            }
                            composer.endReplaceGroup()
                            val actionText = headerState.actionText
                            // Two nested groups wrap the color lookup and are closed in reverse
                            // order just after it.
                            composer.startReplaceGroup(-184868779)
                            val actionColor = headerState.actionColor
                            composer.startReplaceGroup(-184867740)
                            // The value may be a color resource or a raw ARGB color
                            val colorResult = runCatching { colorResource(actionColor, composer, 0) }
                            composer.endReplaceGroup()
                            // If colorResource failed, getOrNull yields null and the raw int is
                            // used as an ARGB color. For example, 0xFF000000.toInt() becomes
                            // opaque black.
                            val resolvedColor = colorResult.getOrNull()
                            val textColor = resolvedColor ?: Color(actionColor)
                            composer.endReplaceGroup()
                            // Only the font family is replaced in the style. Size and letter
                            // spacing are passed to Text as separate arguments.
                            val style = actionStyle.copy(fontFamily = fontFamily)
                            val fontSize = 15.sp
                            // Letter spacing is relative to the font size. For example, 0.05 at
                            // 15sp gives 0.75sp.
                            val letterSpacing = headerState.actionLetterSpacing.em
                            var textConstraints = composer.rememberedValue()
                            if (textConstraints === Composer.Empty) {
                                textConstraints = EndTopConstraint.INSTANCE
                                composer.updateRememberedValue(textConstraints)
                            }
                            val textModifier = Modifier.constrainAs(textRef, textConstraints as ConstrainScope.() -> Unit)
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -2077413981, 0, -1,
                                    "dk.brarono.common.designsystem.theme.OKTheme.<get-shapes> (OKThemes.kt:85)"
                                )
                            }
                            // Reading the shapes local makes the action text recompose when the
                            // provided shapes change.
                            composer.consume(AppShapes.LocalAppShapes)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            // Clipping to the action shape before clickable keeps the click
                            // indication inside that shape.
                            val clippedTextModifier = textModifier.clip(AppShapes.actionShape)
                            val textEnabled = headerState.actionEnabled
                            val textClickChanged = composer.changed(onRightAction)
                            var textClick = composer.rememberedValue()
                            if (textClickChanged || textClick === Composer.Empty) {
                                // The action text and the right icon both call onRightAction, each
                                // through its own wrapper instance.
                                textClick = ActionWrapper(8, onRightAction)
                                composer.updateRememberedValue(textClick)
                            }
                            // The 10dp padding comes after clickable, so it widens the tappable
                            // area around the text.
                            Text(
                                actionText,
                                clippedTextModifier.clickable(enabled = textEnabled, onClick = textClick as () -> Unit)
                                    .padding(10.dp),
                                textColor, fontSize, null, null, null, letterSpacing, null, null, 0L, 0, false, 0, 0,
                                null, style, composer, 3072, 0, 65392
                            )
                        } else {
                            composer.startReplaceGroup(-1441875838)
                        }
                        composer.endReplaceGroup()
                        // The content slot is composed only when showContent is true; otherwise an
                        // empty group keeps the structure balanced.
                        if (headerState.showContent) {
                            composer.startReplaceGroup(-1435163532)
                            // The content receives the constrained modifier and decides for itself
                            // where to apply it.
                            val content = tertiaryValue as Function3<Modifier, Composer, Int, Unit>
                            var contentConstraints = composer.rememberedValue()
                            if (contentConstraints === Composer.Empty) {
                                contentConstraints = FillWidthConstraint.INSTANCE
                                composer.updateRememberedValue(contentConstraints)
                            }
                            content.invoke(
                                Modifier.constrainAs(contentRef, contentConstraints as ConstrainScope.() -> Unit),
                                composer,
                                0
                            )
                        } else {
                            composer.startReplaceGroup(-1441875838)
                        }
                        // The first endReplaceGroup closes the content-or-empty group and the
                        // second closes this branch's outer group.
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                        // As in the other branches, helper changes are reported only after the
                        // composition is applied.
                        if (scope.helpersHashCode != helpersHash) {
                            SideEffect(onHelpersChanged, composer, 6)
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                }
                else -> {
                    // Zero change flags are passed to each content lambda, so every lambda checks
                    // its own inputs instead of trusting the caller.
                    val noChanges = 0
                    if ((changed and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1200550679, changed, -1,
                                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                            )
                        }
                        contentTracker.value = Unit
                        val helpersHash = scope.helpersHashCode
                        scope.reset()
                        composer.startReplaceGroup(2034150114)
                        // Three refs: the close icon, the text column and the leading box.
                        val (closeRef, columnRef, boxRef) = scope.createRefs()
                        val closePainter = painterResource(
                            dk.brarono.okbilistkit.R.drawable.ic_minicard_close,
                            composer,
                            0
                        )
                        val fit = ContentScale.Fit
                        // The close icon is 15dp wide and 15dp tall, set by separate height and
                        // width modifiers.
                        val closeSize = 15f
                        val closeModifier = Modifier.height(closeSize.dp).width(closeSize.dp)
                        var closeConstraints = composer.rememberedValue()
                        if (closeConstraints === Composer.Empty) {
                            closeConstraints = ComponentsEndTopConstraint.INSTANCE
                            composer.updateRememberedValue(closeConstraints)
                        }
                        // constrainAs is applied after the size modifiers, so the close icon keeps
                        // its 15dp size inside its constrained position.
                        val constrainedClose = closeModifier.constrainAs(closeRef, closeConstraints as ConstrainScope.() -> Unit)
                        val closeClickChanged = composer.changed(onAction)
                        var closeClick = composer.rememberedValue()
                        if (closeClickChanged || closeClick === Composer.Empty) {
                            // The close handler wraps onAction and is rebuilt only when onAction
                            // changes.
                            closeClick = ActionWrapper(10, onAction)
                            composer.updateRememberedValue(closeClick)
                        }
                        // ContentScale.Fit scales the painter to fit inside the 15dp square
                        // without cropping and keeps its aspect ratio.
                        Image(
                            closePainter,
                            "Close",
                            constrainedClose.clickable(onClick = closeClick as () -> Unit),
                            null,
                            fit,
                            0.0f,
                            null,
                            composer,
                            24624,
                            104
                        )
                        // The box's constraint has no inputs and is stored once on the first pass.
                        var boxConstraints = composer.rememberedValue()
                        if (boxConstraints === Composer.Empty) {
                            boxConstraints = StartTopConstraint.INSTANCE
                            composer.updateRememberedValue(boxConstraints)
                        }
                        val boxModifier = Modifier.constrainAs(boxRef, boxConstraints as ConstrainScope.() -> Unit)

                        // Box holding the leading content
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        // The box node follows the same create-or-reuse steps as the onboarding
                        // step column, here with a top-start box policy.
                        val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                        val boxLocals = composer.currentCompositionLocalMap
                        val materializedBox = materializeModifier(composer, boxModifier)
                        val boxConstructor = ComposeUiNode.Constructor
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        // On the first insertion a new box node is created; on later passes the
                        // existing one is reused.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxConstructor)
                        } else {
                            composer.useNode()
                        }
                        val boxComposer = composer
                        val setBoxKeyHash = ComposeNodeHelpers.setPolicyAndLocals(
                            ComposeUiNode.Companion, boxComposer, boxPolicy, boxComposer, boxLocals
                        )
                        // As with the column, the key hash is written only when inserting or when
                        // the stored value differs.
                        if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(setBoxKeyHash, boxKeyHash, boxComposer, boxKeyHash)
                        }
                        Updater<ComposeUiNode>(boxComposer).set(materializedBox, ComposeUiNode.SetModifier)
                        (primaryValue as Function2<Composer, Int, Unit>).invoke(composer, noChanges)
                        // endNode closes the box after primaryValue's content has been emitted
                        // into it.
                        composer.endNode()

                        // The column's constraint captures closeRef, so the change check comes
                        // first and the constraint is rebuilt only when closeRef changes.
                        val closeRefChanged = composer.changed(closeRef)
                        var columnConstraints = composer.rememberedValue()
                        if (closeRefChanged || columnConstraints === Composer.Empty) {
                            columnConstraints = ConstrainBottomLambda(closeRef)
                            composer.updateRememberedValue(columnConstraints)
                        }
                        val columnModifier = Modifier.constrainAs(columnRef, columnConstraints as ConstrainScope.() -> Unit)

                        // Column holding the title and body content
                        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        // The title and body column is built with the same node steps as the box,
                        // using a top-start column policy.
                        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                        val columnLocals = composer.currentCompositionLocalMap
                        val materializedColumn = materializeModifier(composer, columnModifier)
                        val columnConstructor = ComposeUiNode.Constructor
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnConstructor)
                        } else {
                            composer.useNode()
                        }
                        val columnComposer = composer
                        val setColumnKeyHash = ComposeNodeHelpers.setPolicyAndLocals(
                            ComposeUiNode.Companion, columnComposer, columnPolicy, columnComposer, columnLocals
                        )
                        // The key hash is written on insertion or when it no longer matches the
                        // stored value.
                        if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(
                                setColumnKeyHash, columnKeyHash, columnComposer, columnKeyHash
                            )
                        }
                        // The column's materialized modifier is set before any children are
                        // emitted.
                        Updater<ComposeUiNode>(columnComposer).set(materializedColumn, ComposeUiNode.SetModifier)
                        b_2.q(0, Modifier, composer, 6)
                        (secondaryValue as Function2<Composer, Int, Unit>).invoke(composer, noChanges)
                        (tertiaryValue as Function2<Composer, Int, Unit>).invoke(composer, noChanges)
                        // endNode closes the column after the title content and body content have
                        // been emitted in that order.
                        composer.endNode()
                        // This closes the branch's outer group, opened before the refs were
                        // created.
                        composer.endReplaceGroup()
                        // onHelpersChanged runs after apply only when the helper hash changed
                        // during this pass.
                        if (scope.helpersHashCode != helpersHash) {
                            SideEffect(onHelpersChanged, composer, 6)
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                }
            }
        }
    }
}
