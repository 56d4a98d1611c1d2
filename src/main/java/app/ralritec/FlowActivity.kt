package app.ralritec

import androidx.appcompat.app.AppCompatActivity

/** An activity that hosts one flow from start to end; leaving the flow finishes it. */
abstract class FlowActivity : AppCompatActivity()
