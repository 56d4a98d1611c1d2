package dialogs

import app.ui.common.BaseActivity2
import flowutil.FlowBuilder

class DialogFactory2(
    val dialogRegister: DialogRegister
) {

    /**
     * Each call returns a new FlowBuilder that shares the same dialogRegister.
     */
    fun createDialog(activity: BaseActivity2): FlowBuilder =
        FlowBuilder(activity, dialogRegister)
}
