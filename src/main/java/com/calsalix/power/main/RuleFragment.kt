/*
 * Sets up the rules screen. On setup it styles the system bars for a pale page, makes the back
 * button close the screen, and swaps in alternate rule text unless Constant.SWITCH_TYPE is "0".
 * initData does nothing.
 */
package com.calsalix.power.main

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import android.widget.ImageView
import android.widget.TextView

import cn.mengcui.newyear.common.Constant

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.calsalix.lib_common.base.BaseFragment
import com.calsalix.lib_common.utils.handleTouchScale
import com.calsalix.power.R
import com.calsalix.power.net.PowerViewModel

class RuleFragment : BaseFragment() {

    companion object {
        private const val TAG = "RuleFragment::"
    }

    /**
     * Scoped to the host activity, so this fragment shares one PowerViewModel instance with the
     * activity's other fragments. It is created on first access.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity())[PowerViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rule
    }

    override fun initView() {
        // Pushes the back button down by the status-bar height so it is not drawn under the status
        // bar, which is made transparent just below.
        BarUtils.addMarginTopEqualStatusBarHeight(requireView().findViewById(R.id.iv_back))
        BarUtils.setNavBarColor(requireActivity(), ColorUtils.string2Int("#fefae9"))
        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT)
        // Light mode requests dark icons, which stay readable on the pale bars.
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        BarUtils.setNavBarLightMode(requireActivity(), true)
        requireView().findViewById<ImageView>(R.id.iv_back).handleTouchScale()
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        if (Constant.SWITCH_TYPE != "0") {
            requireView().findViewById<TextView>(R.id.tv_rule).setText(R.string.rule_content1)
        }
    }

    override fun initData() {
    }
}
