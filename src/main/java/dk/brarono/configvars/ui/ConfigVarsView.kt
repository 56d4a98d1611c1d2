/*
 * Shows a context's config vars as a list inside a FrameLayout, with an empty-state panel, a
 * show-more button and a restart button. Assigning configVarsContext drives everything: it picks
 * the rows, toggles the empty panel and the button visibility, and subscribes to restart
 * notifications. maxConfigVars is read only inside that setter, so it must be set first to take
 * effect. lockedSelections is shared by every instance and read only at construction.
 */
package dk.brarono.configvars.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.brarono.configvars.ConfigVarsContext
import dk.brarono.configvars.R
import collections.CollectionUtils as ListUtils2

class ConfigVarsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        var lockedSelections: List<Pair<String, String>>? = null
    }

    private val adapter = ConfigVarsAdapter()

    var configVarsContext: ConfigVarsContext? = null
        set(value) {
            field = value
            adapter.configVars = if (value != null) {
                val configVars = if (maxConfigVars != null) {
                    // If take yields 3 of 5 vars, then 3 < 5 makes the show-more button visible. A
                    // null result falls back to the full list.
                    ListUtils2.take(value.configVars, maxConfigVars!!) ?: value.configVars
                } else {
                    value.configVars
                }

                findViewById<FloatingActionButton>(R.id.buttonShowMore).apply {
                    visibility = if (configVars.size < value.configVars.size) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    setOnClickListener {
                        // The dialog builds its own view without maxConfigVars, so it lists every
                        // var.
                        value.showConfigVarsDialog(this@ConfigVarsView.context)
                    }
                }

                configVars
            } else {
                emptyList()
            }

            if (adapter.configVars.isEmpty()) {
                findViewById<LinearLayout>(R.id.viewConfigVarsEmpty).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerViewConfigVars).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.viewConfigVarsEmpty).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerViewConfigVars).visibility = View.VISIBLE
            }

            // Only the restart button reacts here. A null context leaves both buttons as they
            // were.
            value?.onRestartRequired { required ->
                findViewById<FloatingActionButton>(R.id.buttonRestart).apply {
                    visibility = if (required) View.VISIBLE else View.GONE
                }
            }

        }

    var maxConfigVars: Int? = null

    init {
        inflate(context, R.layout.main, this)

        findViewById<RecyclerView>(R.id.recyclerViewConfigVars).apply {
            adapter = this@ConfigVarsView.adapter
        }

        findViewById<FloatingActionButton>(R.id.buttonRestart).setOnClickListener {
            configVarsContext?.onRestart?.also { it(context) }
        }

        if (lockedSelections != null) {
            findViewById<View>(R.id.selectionLockView).visibility = View.VISIBLE
        }
    }

}
