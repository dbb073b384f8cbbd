/*
 * Robolectric tests that drive MainActivity through its consent dialog. The start helper builds
 * the activity, clicks one answer in the latest dialog and drains the main looper. Each test then
 * checks whether the activity is finishing or is showing the rules screen.
 */
package com.calsalix.power.main

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.mengcui.newyear.common.Constant

import com.blankj.utilcode.util.Utils
import com.calsalix.power.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Initialises utilcode with the application before each test so its helpers have a context.
     */
    @Before
    fun setUp() = Utils.init(RuntimeEnvironment.getApplication())

    /**
     * Takes the id of the dialog button to click, either tv_yes or tv_no.
     */
    private fun start(answer: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(answer)!!.performClick()
        // Idling the main looper runs posted work, such as the fragment commit, before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun refusingTheConsentClosesTheApp() = assertTrue(start(R.id.tv_no).isFinishing)

    @Test
    fun agreeingOpensTheRulesAndBackCloses() {
        // Sets the shared switch before the activity and its fragment are built.
        Constant.SWITCH_TYPE = "1"
        val activity = start(R.id.tv_yes)
        val rule = activity.findViewById<TextView>(R.id.tv_rule)
        assertTrue(rule.isShown)
        // The rule text is expected to match the rule_content1 string exactly.
        assertEquals(activity.getString(R.string.rule_content1), rule.text.toString())
        val back = activity.findViewById<View>(R.id.iv_back)
        // A real down-then-up sequence passes through the view's touch listeners and then its
        // normal click handling, unlike performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            back.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
