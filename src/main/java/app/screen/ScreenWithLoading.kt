package app.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import app.di2.ViewSingletonHolder
import cards.CardActivator
import kotlinx.coroutines.launch

/**
 * 显示加载状态的占位页面
 */
class ScreenWithLoading(
    carContext: CarContext,
    private val state: CardActivator,
    private val mainScreenFactory: ViewSingletonHolder,
) : Screen(carContext) {

    init {
        // Runs in lifecycleScope, so the collector is cancelled when the screen is destroyed.
        lifecycleScope.launch {
            ScreenLifecycleCollector(this@ScreenWithLoading).collect()
        }
    }
    override fun onGetTemplate(): Template {

        // Title and message are a single space; the loading indicator is the only visible content.
        val header = Header.Builder()
            .setTitle(" ")
            .setStartHeaderAction(Action.APP_ICON)
            .build()

        return MessageTemplate.Builder(CarText.create(" "))
            .setHeader(header)
            .setLoading(true)
            .build()
    }
}
