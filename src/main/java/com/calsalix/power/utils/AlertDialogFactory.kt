/*
 * Builds the app's full-screen modal dialogs: a consent prompt and a series of reward prompts that
 * show how much more money is needed. Every builder follows the same steps. It creates and shows
 * the dialog, stretches the window to fill the screen with a 60% dim and a transparent background,
 * and blocks back-press and outside-touch cancelling. Then it sets its own layout, looks up views
 * and wires clicks. Results reach callers through a Boolean callback: true for confirm, false for
 * close or decline. The returned dialog is already showing.
 */
package com.calsalix.power.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible

import cn.mengcui.newyear.common.Constant

import com.blankj.utilcode.util.SpanUtils
import com.calsalix.lib_common.utils.ResUtils
import com.calsalix.lib_common.utils.handleTouchDefault
import com.calsalix.lib_common.utils.handleTouchScale
import com.calsalix.power.R
import com.calsalix.power.view.MainProgressView

import java.math.RoundingMode
import java.text.DecimalFormat

object AlertDialogFactory {

    private const val TAG = "AlertDialogFactory::"

    /**
     * Consent prompt whose Yes and No buttons dismiss and report true or false. The dialog cannot
     * be cancelled, so these buttons are the only way to close it.
     */
    fun createSplashDialog(context: Context, callback: (Boolean) -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(context).create()
        // show() comes first because AlertDialog installs its default content when it is first
        // shown. Setting the custom layout afterwards replaces that content instead of being
        // overwritten by it.
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        dialog.window?.setDimAmount(0.6f)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_public_dialog_splash)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val tvAgreement = dialog.findViewById<TextView>(R.id.tv_agreement)
        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)

        // The span offsets are character indices into this fixed text, with the end excluded. 9 to
        // 15 covers the first bracketed title including its brackets, and 16 to 22 covers the
        // second. Changing the wording means recounting both ranges.
        val span = SpannableString("3.您可查看完整版《隐私政策》和《用户协议》。")
        span.setSpan(PrivacyPolicySpan(context), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            UserAgreementSpan(context),
            16,
            22,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvAgreement?.text = span
        // LinkMovementMethod is what routes taps to the clickable spans. Without it the titles
        // still render but do nothing.
        tvAgreement?.movementMethod = LinkMovementMethod.getInstance()

        tvYes?.handleTouchDefault()
        tvNo?.handleTouchDefault()

        tvYes?.setOnClickListener {
            dialog.dismiss()
            callback.invoke(true)
        }

        tvNo?.setOnClickListener {
            dialog.dismiss()
            callback.invoke(false)
        }

        return dialog
    }

    /**
     * Prompt that shows how much more money is needed, using the amount exactly as passed in.
     * Confirm reports true and cancel reports false.
     */
    fun createAdBackDialog(context: Context, money: String, callback: (Boolean) -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(context).create()
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        dialog.window?.setDimAmount(0.6f)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_public_dialog_ad_back)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val ivCancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        val ivConfirm = dialog.findViewById<ImageView>(R.id.iv_confirm)
        val tvTip = dialog.findViewById<TextView>(R.id.tv_tip)

        ivCancel?.handleTouchDefault()
        ivConfirm?.handleTouchDefault()

        // Unlike the other builders, this one runs the callback before dismiss. A callback that
        // opens another dialog therefore does so while this one is still on screen.
        ivCancel?.setOnClickListener {
            callback.invoke(false)
            dialog.dismiss()
        }

        ivConfirm?.setOnClickListener {
            callback.invoke(true)
            dialog.dismiss()
        }

        // Three appended runs, each followed by its own color call, which SpanUtils applies to the
        // run just appended. Only the amount gets the highlight color.
        SpanUtils.with(tvTip)
            .append("再获得")
            .setForegroundColor(ResUtils.getColor(R.color.dialog_ad_tip_text_color))
            .append("${money}元")
            .setForegroundColor(ResUtils.getColor(R.color.dialog_ad_tip_text_color_highlight))
            .append("就可以提现了")
            .setForegroundColor(ResUtils.getColor(R.color.dialog_ad_tip_text_color))
            .create()

        return dialog
    }

    /**
     * Single-button prompt: confirm is the only exit, so the callback only ever receives true.
     */
    fun createAdFirstDialog(context: Context, callback: (Boolean) -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(context).create()
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        dialog.window?.setDimAmount(0.6f)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_public_dialog_ad_first)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val ivConfirm = dialog.findViewById<ImageView>(R.id.iv_confirm)

        ivConfirm?.handleTouchDefault()

        ivConfirm?.setOnClickListener {
            dialog.dismiss()
            callback.invoke(true)
        }

        return dialog
    }

    /**
     * Shows the given amount string unchanged. The confirm area reports true and the close icon
     * reports false.
     */
    fun createAdSecondDialog(context: Context, money: String, callback: (Boolean) -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(context).create()
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        dialog.window?.setDimAmount(0.6f)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_public_dialog_ad_second)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val viewConfirm = dialog.findViewById<View>(R.id.view_confirm)
        val ivClose = dialog.findViewById<View>(R.id.iv_close)
        val tvMoney = dialog.findViewById<TextView>(R.id.tv_money)
        val ivVideo = dialog.findViewById<ImageView>(R.id.iv_video)

        // The video icon is shown only when Constant.SWITCH_TYPE equals "0". Any other value hides
        // it, and the icon gives up its space in the layout.
        if (Constant.SWITCH_TYPE == "0") {
            ivVideo?.isVisible = true
        } else {
            ivVideo?.isGone = true
        }

        viewConfirm?.handleTouchDefault()

        viewConfirm?.setOnClickListener {
            dialog.dismiss()
            callback.invoke(true)
        }

        ivClose?.handleTouchScale()

        ivClose?.setOnClickListener {
            dialog.dismiss()
            callback.invoke(false)
        }

        tvMoney?.text = money

        return dialog
    }

    /**
     * Takes money as a float on a 0 to 100 scale and reports nothing back. Close and confirm both
     * only dismiss, so callers cannot tell which one was tapped.
     */
    fun createAdThirdDialog(context: Context, money: Float): AlertDialog {
        val dialog = AlertDialog.Builder(context).create()
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        dialog.window?.setDimAmount(0.6f)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_public_dialog_ad_third)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val ivClose = dialog.findViewById<View>(R.id.iv_close)
        val viewConfirm = dialog.findViewById<View>(R.id.view_confirm)
        val tvLeft = dialog.findViewById<TextView>(R.id.tv_left)
        val progressView = dialog.findViewById<MainProgressView>(com.calsalix.powermanager.kh.R.id.progress_view)
        val ivVideo = dialog.findViewById<ImageView>(R.id.iv_video)

        if (Constant.SWITCH_TYPE == "0") {
            ivVideo?.isVisible = true
        } else {
            ivVideo?.isGone = true
        }

        ivClose?.handleTouchDefault()
        viewConfirm?.handleTouchDefault()

        ivClose?.setOnClickListener {
            dialog.dismiss()
        }

        viewConfirm?.setOnClickListener {
            dialog.dismiss()
        }

        tvLeft?.apply {
            // Two fixed decimals with half-up rounding, so the remainder always shows cents. For
            // example, money 37.5 gives 100 - 37.5 = 62.5, shown as "62.50".
            val df = DecimalFormat("0.00").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            SpanUtils.with(this)
                .append("仅差")
                .setForegroundColor(ResUtils.getColor(R.color.dialog_ad_tip_text_color_third))
                .append("${df.format(100 - money)}元")
                .setForegroundColor(ResUtils.getColor(R.color.dialog_ad_tip_text_color_highlight))
                .append("即可立即提现")
                .setForegroundColor(ResUtils.getColor(R.color.dialog_ad_tip_text_color_third))
                .create()
        }

        // The bar fill is the same amount divided by 100, so 37.5 gives a ratio of 0.375. This
        // keeps the bar in step with the remainder text above it.
        progressView?.setRatio(money / 100)

        return dialog
    }
}
