/*
 * Adds touch-feedback helpers. A shared listener runs a pressed action on down and a released
 * action on up or cancel, then returns false so the view still handles its own clicks.
 */
package com.calsalix.lib_common.utils

import android.view.MotionEvent
import android.view.View

private fun View.handleTouch(pressed: View.() -> Unit, released: View.() -> Unit) {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.pressed()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.released()
        }
        false
    }
}

fun View.handleTouchScale() = handleTouch({ scaleX = 0.9f; scaleY = 0.9f }, { scaleX = 1f; scaleY = 1f })

fun View.handleTouchDefault() = handleTouch({ alpha = 0.6f }, { alpha = 1f })
