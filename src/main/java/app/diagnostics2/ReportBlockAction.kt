/*
 * Supplies the report's table rows, cell text, page head and side navigation as kind-coded
 * callbacks; invoke casts its receiver to the scope the kind expects, then either writes text or
 * nests more actions. Most kinds from 0 to 20 either label a th or fill a td with a value read
 * from the platform or the app config at the moment the callback runs, and kinds 1, 18 and 24
 * build rows pairing a label with its value, for example kind 24 puts label 2 beside value 3.
 * Kinds 21 to 23 make the head, 25 and 26 the side navigation, and 27, 28 and the else branch
 * build the information chapter and chapter-content wrappers, handing off to
 * EvReportSectionAction.
 */
package app.diagnostics2

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import androidx.compose.material3.l5_2
import app.bindings.AppContext
import app.html.dsl.AsideScope
import app.html.dsl.DivScope
import app.html.dsl.H1Scope
import app.html.dsl.HeadScope
import app.html.dsl.HtmlTableCell
import app.html.dsl.HtmlTh
import app.html.dsl.HtmlTr
import app.html.dsl.ListScope
import app.html.dsl.NavScope
import app.html.dsl.StyleScope
import app.html.dsl.TitleScope
import java.util.Locale

class ReportBlockAction(
    val kind: Int
) : (Any?) -> Unit {
    /**
     * Any kind without its own branch reaches else, which casts to DivScope, so an unknown code
     * with another receiver throws ClassCastException.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val scope = receiver as HtmlTh
                scope.addText("App version")
            }
            1 -> {
                val scope = receiver as HtmlTr
                // Kind 1 is the Crash Id row: label 14 beside value 15.
                scope.th(ReportBlockAction(14))
                scope.td(ReportBlockAction(15))
            }
            2 -> {
                val scope = receiver as HtmlTh
                scope.addText("Certificate Transparency enabled")
            }
            3 -> {
                val scope = receiver as HtmlTableCell
                // The text is whatever toString of the returned config object gives.
                scope.addText(AppContext.config().getCertificateTransparencyConfig().toString())
            }
            4 -> {
                val scope = receiver as HtmlTh
                scope.addText("Free space")
            }
            5 -> {
                val scope = receiver as HtmlTableCell
                val provider = AppContext
                val dataDirectory = Environment.getDataDirectory()
                // Free space is available blocks times block size on the data partition, taken as
                // Long so the product cannot wrap: 1,000,000 blocks of 4096 bytes give
                // 4,096,000,000 bytes, above Int's 2,147,483,647, which formatFileSize then shows
                // in readable units.
                val fs = StatFs(dataDirectory.path)
                val blockSize = fs.blockSize.toLong()
                val availableBlocks = fs.availableBlocks.toLong()
                val freeSpace = Formatter.formatFileSize(provider.context(), availableBlocks * blockSize)
                scope.addText(freeSpace)
            }
            6 -> {
                val scope = receiver as HtmlTh
                scope.addText("System")
            }
            7 -> {
                val scope = receiver as HtmlTableCell
                // SDK_INT is the API level, so API level 34 prints as "Android 34".
                scope.addText("Android " + Build.VERSION.SDK_INT)
            }
            8 -> {
                val scope = receiver as HtmlTh
                scope.addText("Device Language")
            }
            9 -> {
                val scope = receiver as HtmlTableCell
                // Only the language code of the default locale is shown, such as "en", with no
                // region part.
                val language = Locale.getDefault().language
                scope.addText(language)
            }
            10 -> {
                val scope = receiver as HtmlTh
                scope.addText("App Service environment")
            }
            11 -> {
                val scope = receiver as HtmlTableCell
                // The environment is shown as the authorization base URL from the app's URL
                // provider.
                scope.addText(AppContext.config().getUrlProvider().authorizationBaseUrl)
            }
            12 -> {
                val scope = receiver as HtmlTh
                scope.addText("App Language")
            }
            13 -> {
                val scope = receiver as HtmlTableCell
                // Same source as kind 9: the process default locale's language code.
                val language = Locale.getDefault().language
                scope.addText(language)
            }
            14 -> {
                val scope = receiver as HtmlTh
                scope.addText("Crash Id")
            }
            15 -> {
                val scope = receiver as HtmlTableCell
                val context = AppContext.context()
                // The same string serves as the private preferences file name and as the key
                // inside it.
                val name = "CrashlyticsUserIdPrefsKey"
                val mode = Context.MODE_PRIVATE
                val userId = context.getSharedPreferences(name, mode)
                    .getString("CrashlyticsUserIdPrefsKey", "")
                        ?: ""
                // A missing and an empty stored value are both treated as absent, because null is
                // mapped to "" first.
                val id = if (userId == "") {
                    // When absent, a new id from l5_2.p is written back with apply, which saves
                    // asynchronously, and the same id is shown at once; later reports read the
                    // stored one.
                    l5_2.p("toString(...)")
                        .also {
                            val name2 = "CrashlyticsUserIdPrefsKey"
                            val mode2 = Context.MODE_PRIVATE
                            context.getSharedPreferences(name2, mode2).edit()
                                .putString("CrashlyticsUserIdPrefsKey", it)
                                .apply()
                        }
                } else userId
                scope.addText(id)
            }
            16 -> {
                val scope = receiver as HtmlTh
                scope.addText("Device")
            }
            17 -> {
                val scope = receiver as HtmlTableCell
                // Null parts become empty strings, so the cell is manufacturer and model joined by
                // a single space.
                val manufacturer = Build.MANUFACTURER ?: ""
                val model = Build.MODEL
                scope.addText(manufacturer + " " + (model ?: ""))
            }
            18 -> {
                val scope = receiver as HtmlTr
                // Kind 18 is the App Service environment row: label 10 beside value 11.
                scope.th(ReportBlockAction(10))
                scope.td(ReportBlockAction(11))
            }
            19 -> {
                val scope = receiver as HtmlTh
                scope.addText("App Display Name")
            }
            20 -> {
                val scope = receiver as HtmlTableCell
                // The label is the application's display name as loaded through the package
                // manager, turned into plain text.
                val displayName = AppContext.context()
                    .applicationInfo
                    .loadLabel(AppContext.context().packageManager)
                    .toString()
                scope.addText(displayName)
            }
            21 -> {
                val scope = receiver as HeadScope
                // The title is added before the style block, and that order is kept in the head.
                scope.addElement(TitleScope("title"), ReportBlockAction(22))
                scope.addElement(StyleScope("style"), ReportBlockAction(23))
            }
            22 -> {
                val scope = receiver as TitleScope
                scope.addText("Roadmate - Diagnostics Report")
            }
            23 -> {
                val scope = receiver as StyleScope
                // The stylesheet is inlined so the page carries its own layout, including a
                // single-column view that hides the navigation below 768px wide and a dark colour
                // scheme when the system prefers one.
                scope.addText("body{font-family:-apple-system,BlinkMacSystemFont,\"Segoe UI\",Roboto,Helvetica,Arial,sans-serif,\"Apple Color Emoji\",\"Segoe UI Emoji\",\"Segoe UI Symbol\";-webkit-font-smoothing:antialiased;-moz-osx-font-smoothing:grayscale;font-size:1em;line-height:1.3em;margin:50px 50px 20px;color:#17181a}h1{margin:10px 0 20px;font-weight:400}h3{display:block;font-weight:400;font-size:20px;margin:0 0 10px}p{font-size:14px;margin:0 0 10px;display:block}p:last-child,ul:last-child{margin-bottom:0}pre{overflow:scroll}.container{display:flex;justify-content:space-between;flex-direction:row-reverse;max-width:1400px;margin:0 auto}.main-content{width:calc(100% - 190px)}.nav-container{width:180px}.nav-container nav{position:fixed;border-radius:4px}.nav-container nav ul{margin:0}.nav-container nav ul li{margin-bottom:5px;display:block}.nav-container nav ul li:last-child{margin-bottom:0}.nav-container nav ul li a{font-size:14px;color:#444;text-decoration:none}.nav-container nav ul li a:hover{color:#000;text-decoration:underline}.chapter{position:relative;margin-bottom:20px;padding-bottom:20px;border-bottom:1px solid #ccc}.chapter:last-child{border-bottom:0}.chapter .anchor{position:absolute;top:-20px}table th{text-align:left;padding:0 5px 0 0;font-weight:500}table td,table th{font-size:14px}footer{text-align:center;font-size:14px}footer a{color:#111}.footer-logo{width:20px;display:inline-block;vertical-align:middle}@media(max-width:768px){body{margin:20px}.container{margin:0}header h1{font-size:24px}.main-content{width:100%}.nav-container{display:none}table td,table th{display:block}table td{margin-bottom:5px}}@media (prefers-color-scheme:dark){body{background:#111;color:#f7f7f7}.chapter{border-bottom-color:rgba(255,255,255,.3)}.nav-container nav ul li a{color:rgba(255,255,255,.6)}.nav-container nav ul li a:hover{color:#fff}footer a{color:rgba(255,255,255,.85)}footer a:hover{color:#fff}.footer-logo path{fill:#f7f7f7}}")
            }
            24 -> {
                val scope = receiver as HtmlTr
                scope.th(ReportBlockAction(2))
                scope.td(ReportBlockAction(3))
            }
            25 -> {
                val scope = receiver as AsideScope
                // The navigation is nested aside, then nav (kind 26), then ul, whose items come
                // from EvReportSectionAction(13).
                scope.addElement(NavScope("nav"), ReportBlockAction(26))
            }
            26 -> {
                val scope = receiver as NavScope
                scope.addElement(ListScope("ul"), EvReportSectionAction(13))
            }
            27 -> {
                val scope = receiver as DivScope
                // Kind 27 builds the information chapter: an empty anchor span (kind 14), the h1
                // title (kind 15), then a div made here and filled by kind 16.
                val chapter = scope.span(EvReportSectionAction(14))
                chapter.attributes["id"] = "information"
                scope.addElement(H1Scope("h1"), EvReportSectionAction(15))

                val div2 = DivScope()
                scope.addElement(div2, EvReportSectionAction(16))
                // The chapter-content class is set on div2 after addElement has been handed it,
                // the same order the wrapper kinds use.
                div2.attributes["class"] = "chapter-content"
            }
            28 -> {
                val scope = receiver as DivScope
                // Kind 28 wraps the app and system details section (EvReportSectionAction 10); the
                // else branch below wraps the configuration section (kind 7).
                val chapter = scope.div(EvReportSectionAction(10))
                chapter.attributes["class"] = "chapter-content"
            }
            else -> {
                val scope = receiver as DivScope
                val chapter = scope.div(EvReportSectionAction(7))
                chapter.attributes["class"] = "chapter-content"
            }
        }
    }
}
