/*
 * Packs one stored string and a case number into a single-argument function, so one class serves
 * as many different callbacks: each call casts its argument to the type its case expects and uses
 * the string there. Cases 0 and 1 query work status by tag or by name, 3 and 5 build view models
 * from an injected component, 4 opens a web view, 6 to 12 fill an HTML report tree, and 13 upward
 * set accessibility semantics. The HTML cases form a chain: case 7 nests new instances with cases
 * 8, 9, 10 and finally 12, so the same text travels down into a preformatted block.
 */
package androidx.work.impl.utils

import android.content.Context
import android.webkit.WebView
import androidx.camera.camera2.internal.r0_2
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import cz.StringUtils2
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import app.di.AppDependencies
import app.di.ReportStore
import app.di2.AccountProvider
import app.di2.ParentHolderY0 as ProviderHolderTwo
import app.diagnostics2.ContentBlockLambda
import app.diagnostics2.EvReportSectionAction
import app.diagnostics2.ReportBlockAction
import app.evcharging.onboarding.ContextHolder
import app.evcharging.onboarding.OnboardingViewModel
import app.dravorix.FetchSource
import app.html.dsl.AsideScope
import app.html.dsl.DivScope
import app.html.dsl.HtmlMain
import app.html.dsl.HtmlP
import app.html.dsl.HtmlPre
import app.html.dsl.HtmlTableCell
import app.soltatro.EditVehicleViewModel

/**
 * Instances are immutable and the branch is fixed at construction by caseIndex; an argument of the
 * wrong type for that branch fails with a ClassCastException at the cast.
 */
public class ReportLambda(
    val text: String,
    val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (this.caseIndex) {
            // Looks up work by tag using the text and maps the status rows through WorkSpec's
            // mapper, so p1 must be a WorkDatabase.
            0 -> WorkSpec.WORK_INFO_MAPPER.apply((p1 as WorkDatabase).workSpecDao().getWorkStatusPojoForTag(this.text))
            // Same as case 0, but the text is matched against the work name instead of a tag.
            1 -> WorkSpec.WORK_INFO_MAPPER.apply((p1 as WorkDatabase).workSpecDao().getWorkStatusPojoForName(this.text))
            2 -> {
                val str = p1 as String
                // A matching value keeps the longer of the two, anything else is combined with the stored text
                if (StringUtils2.isBlank(str)) {
                    // Example: a value of length 3 against stored text of length 5 returns the
                    // text, while equal lengths return the argument.
                    if (str.length >= this.text.length) {
                        str
                    } else {
                        this.text
                    }
                } else {
                    r0_2.i(this.text, str)
                }
            }
            3 -> {
                // The component comes from the provider's session, and each provider result is
                // cast, so a binding of another type fails here rather than inside the view model.
                val accountProvider = p1 as AccountProvider
                val appComponent = accountProvider.session.component
                OnboardingViewModel(
                    appComponent.microOnboardingFinishedComponentProvider.get() as MicroOnboardingFinishedComponent,
                    appComponent.contextHolderProvider.get() as ContextHolder,
                    this.text,
                    appComponent.paymentMethodFlowComponentProvider.get() as PaymentMethodFlowComponent,
                    appComponent.appDependenciesProvider.get() as AppDependencies,
                    appComponent.reportStoreProvider.get() as ReportStore,
                )
            }
            4 -> {
                WebView(p1 as Context).apply {
                    // The URL is loaded as soon as the view is created, before the caller attaches
                    // it anywhere.
                    this.loadUrl(this@ReportLambda.text)
                }
            }
            5 -> {
                val providerHolderTwo = p1 as ProviderHolderTwo
                val appComponent = providerHolderTwo.parent.component
                EditVehicleViewModel(
                    appComponent.vehiclesComponentProvider.get() as VehiclesComponentInterface,
                    appComponent.editVehicleComponentProvider.get() as EditVehicleComponentInterface,
                    appComponent.fetchSourceProvider.get() as FetchSource,
                    appComponent.createAddVehicleComponent(),
                    this.text,
                )
            }
            6 -> {
                (p1 as HtmlTableCell).addText(this.text)
                Unit
            }
            7 -> {
                val __htmlmain = p1 as HtmlMain
                val aside = AsideScope("aside")
                __htmlmain.addElement(aside, ReportBlockAction(25))
                aside.attributes["class"] = "nav-container"
                val mainContent = DivScope()
                // Passing case 8 with the same text carries the string into the chapters, while
                // the aside gets a numbered builder and never sees it.
                __htmlmain.addElement(mainContent, ReportLambda(this.text, 8))
                mainContent.attributes["class"] = "main-content"
                Unit
            }
            8 -> {
                // Builds ten chapter divs in fixed order; only the ninth receives the text through
                // case 9, and the others use builders that take just a number.
                val __html = p1 as DivScope
                val chapter1 = DivScope()
                __html.addElement(chapter1, ReportBlockAction(27))
                chapter1.attributes["class"] = "chapter"
                val chapter2 = DivScope()
                __html.addElement(chapter2, ReportBlockAction(28))
                chapter2.attributes["class"] = "chapter"
                val chapter3 = DivScope()
                __html.addElement(chapter3, ReportBlockAction(29))
                chapter3.attributes["class"] = "chapter"
                val chapter4 = DivScope()
                __html.addElement(chapter4, EvReportSectionAction(0))
                chapter4.attributes["class"] = "chapter"
                val chapter5 = DivScope()
                __html.addElement(chapter5, EvReportSectionAction(1))
                chapter5.attributes["class"] = "chapter"
                val chapter6 = DivScope()
                __html.addElement(chapter6, EvReportSectionAction(2))
                chapter6.attributes["class"] = "chapter"
                val chapter7 = DivScope()
                __html.addElement(chapter7, EvReportSectionAction(3))
                chapter7.attributes["class"] = "chapter"
                val chapter8 = DivScope()
                __html.addElement(chapter8, EvReportSectionAction(4))
                chapter8.attributes["class"] = "chapter"
                val chapter9 = DivScope()
                __html.addElement(chapter9, ReportLambda(this.text, 9))
                chapter9.attributes["class"] = "chapter"
                val chapter10 = DivScope()
                __html.addElement(chapter10, EvReportSectionAction(5))
                chapter10.attributes["class"] = "chapter"
                Unit
            }
            9 -> {
                val __htmlchapter = p1 as DivScope
                val chapterContent = DivScope()
                // Wraps the chapter body in one more div, so the text reaches case 10 inside a
                // chapter-content block.
                __htmlchapter.addElement(chapterContent, ReportLambda(this.text, 10))
                chapterContent.attributes["class"] = "chapter-content"
                Unit
            }
            10 -> {
                val __htmlchapter_content = p1 as DivScope
                // The span and heading come from numbered builders; only the pre block gets the
                // text, through case 12.
                __htmlchapter_content.span(ContentBlockLambda(3)).attributes["id"] = "information"
                __htmlchapter_content.h3(ContentBlockLambda(4))
                __htmlchapter_content.addElement(HtmlPre("pre"), ReportLambda(this.text, 12))
                Unit
            }
            11 -> {
                (p1 as HtmlP).addText("Rapporten blev genereret den $text")
                Unit
            }
            12 -> {
                (p1 as HtmlPre).addText(this.text)
                Unit
            }
            13 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = this.text
                Unit
            }
            14 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = this.text
                Unit
            }
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = this.text
                receiver.role = Role.Button
                Unit
            }
            else -> {
                // Any index outside 0 to 15, negatives included, lands here and acts exactly like
                // case 15.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = this.text
                receiver.role = Role.Button
                Unit
            }
        }
    }
}
