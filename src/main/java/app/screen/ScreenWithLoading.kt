/*
 * Shows a loading message template until the screen is resumed, then activates the card state,
 * pushes the main charging screen and finishes itself. The lifecycle watch starts when the screen
 * is constructed. The main screen is built only at that swap, from the view holder's component,
 * whose subcomponent providers and application graph supply its parts.
 */
package app.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import app.car.EvChargingScreen
import app.di2.AutoEvNavigatorFactory
import app.di2.EvProgressPresenterFactoryImpl
import app.di2.OnboardingRequiredScreenFactory
import app.di2.ProviderSingletonHolder
import app.di2.QResolver
import app.di2.RennoFenConnectorOverviewTemplateFactory
import app.di2.RennoFenNavigatorFactory
import app.di2.ServiceSingletonHolder
import app.di2.SwitchingProvider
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
        lifecycleScope.launch {
            // Runs showMainScreen on each resume until the screen is destroyed, and the finish
            // call at the end of the first run brings that about.
            ScreenLifecycleCollector(this@ScreenWithLoading) { showMainScreen() }.collect()
        }
    }

    /**
     * Once resumed, the start state is read (the driver's preferred payment method for paying in
     * the car) and the car's main screen, with its tabs, takes this screen's place.
     */
    private suspend fun showMainScreen() {
        // Activation is awaited first, so the main screen receives a state that is already active.
        state.activate()
        screenManager.push(mainScreen())
        // The push comes before finish, so the stack still holds a screen once this one is
        // removed.
        finish()
    }

    /**
     * The car's main screen over the car subcomponent's holders and the application graph that
     * its factories carry.
     */
    private fun mainScreen(): EvChargingScreen {
        val subcomponent = mainScreenFactory.component.subcomponent
        // All five factories passed below share this one graph instance.
        val graph = SwitchingProvider<Any>(mainScreenFactory.component.appComponent, -1)
        return EvChargingScreen(
            carContext,
            RennoFenNavigatorFactory(graph),
            AutoEvNavigatorFactory(graph),
            subcomponent.provider4.get() as QResolver,
            RennoFenConnectorOverviewTemplateFactory(graph),
            subcomponent.provider6.get() as ProviderSingletonHolder,
            EvProgressPresenterFactoryImpl(graph),
            subcomponent.provider5.get() as ServiceSingletonHolder,
            state,
            OnboardingRequiredScreenFactory(graph),
        )
    }
    override fun onGetTemplate(): Template {

        val header = Header.Builder()
            .setTitle(" ")
            .setStartHeaderAction(Action.APP_ICON)
            .build()

        // With loading set, the template shows a progress indicator while the swap is pending.
        return MessageTemplate.Builder(CarText.create(" "))
            .setHeader(header)
            .setLoading(true)
            .build()
    }
}
