/*
 * Horizontal progress bar that takes a 0..1 ratio. setRatio scales the ratio by max and rounds it,
 * so 0.99875 with a max of 100 becomes 100.
 */
package com.calsalix.power.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import kotlin.math.roundToInt

class MainProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun setRatio(ratio: Float) {
        progress = (ratio * max).roundToInt()
    }
}
