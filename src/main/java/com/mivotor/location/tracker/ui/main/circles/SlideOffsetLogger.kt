package com.mivotor.location.tracker.ui.main.circles

import kotlin.jvm.functions.Function1

internal object SlideOffsetLogger: Function1<Float?, Unit> {
    fun logOffset(offset: Float?) {
        sg.a_2.a.a("SLIDEEE offset = $offset")
    }

    override fun invoke(p1: Float?) {
        logOffset(p1)
    }

}
