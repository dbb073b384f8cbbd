/*
 * A single mutable, process-wide string switch that tests set before building screens.
 */
package cn.mengcui.newyear.common

object Constant {
    var SWITCH_TYPE = "0"
}
