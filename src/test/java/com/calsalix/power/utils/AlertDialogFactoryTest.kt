/*
 * Robolectric tests for each AlertDialogFactory dialog. Each test builds a dialog on a
 * MainActivity, reads or clicks views by id, and checks both the text shown and the Boolean that
 * the callback records in answer.
 */
package com.calsalix.power.utils

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.mengcui.newyear.common.Constant

import com.blankj.utilcode.util.Utils
import com.calsalix.power.R
import com.calsalix.power.main.MainActivity
import com.calsalix.power.view.MainProgressView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertDialogFactoryTest {

    /**
     * Building the activity also runs its own onCreate, which shows a separate splash dialog apart
     * from the dialogs each test creates.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Stays null until a dialog callback fires, so asserting true or false also proves that the
     * callback ran.
     */
    private var answer: Boolean? = null
    private val callback = { it: Boolean -> answer = it }

    init {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Reads a TextView's text from the dialog by id and fails if the view is absent.
     */
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun AlertDialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun splashOpensThePrivacyPolicyAndAgrees() {
        val dialog = AlertDialogFactory.createSplashDialog(activity, callback)
        val agreement = dialog.findViewById<TextView>(R.id.tv_agreement)!!
        (agreement.text as Spanned).getSpans(9, 15, ClickableSpan::class.java)[0].onClick(agreement)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(activity.getString(R.string.privacy_policy_url), intent.dataString)
        // Clicking yes must both dismiss the dialog and report true.
        dialog.click(R.id.tv_yes)
        assertFalse(dialog.isShowing)
        assertEquals(true, answer)
    }

    @Test
    fun backShowsTheMoneyLeftAndConfirms() {
        val dialog = AlertDialogFactory.createAdBackDialog(activity, "1.5", callback)
        // The amount string is expected inside the tip exactly as passed, with no reformatting.
        assertEquals("再获得1.5元就可以提现了", dialog.text(R.id.tv_tip))
        dialog.click(R.id.iv_confirm)
        assertEquals(true, answer)
    }

    @Test
    fun firstConfirms() {
        AlertDialogFactory.createAdFirstDialog(activity, callback).click(R.id.iv_confirm)
        assertEquals(true, answer)
    }

    @Test
    fun secondHidesTheVideoWhenSwitchedAndCloses() {
        // With the switch at "1", the video view is expected to be GONE.
        Constant.SWITCH_TYPE = "1"
        val dialog = AlertDialogFactory.createAdSecondDialog(activity, "8.8", callback)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_video)!!.visibility)
        dialog.click(R.id.iv_close)
        assertEquals(false, answer)
    }

    @Test
    fun thirdRoundsWhatIsLeftHalfUpAndFillsTheProgress() {
        // 99.875 leaves 0.125 to reach 100, and rounding half up gives 0.13. The bar should
        // therefore show a ratio of about 0.99875.
        val dialog = AlertDialogFactory.createAdThirdDialog(activity, 99.875f)
        assertEquals("仅差0.13元即可立即提现", dialog.text(R.id.tv_left))
        val progress = dialog.findViewById<MainProgressView>(R.id.progress_view)!!
        // The 0.01 tolerance allows for the ratio being rounded to whole progress units.
        assertEquals(0.99875f, progress.progress / progress.max.toFloat(), 0.01f)
    }
}
