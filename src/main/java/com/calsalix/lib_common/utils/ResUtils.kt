/*
 * Resolves a color resource id to its color value through ColorUtils.
 */
package com.calsalix.lib_common.utils

import androidx.annotation.ColorRes

import com.blankj.utilcode.util.ColorUtils

object ResUtils {

    fun getColor(@ColorRes id: Int): Int {
        return ColorUtils.getColor(id)
    }
}
