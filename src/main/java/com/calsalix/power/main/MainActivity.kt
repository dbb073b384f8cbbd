/*
 * Shows the splash consent dialog when the activity is created. Agreeing places a RuleFragment in
 * the content area and refusing finishes the activity. No content is set until the dialog answers.
 */
package com.calsalix.power.main

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calsalix.power.utils.AlertDialogFactory

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialogFactory.createSplashDialog(this) { agreed ->
            if (agreed) {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, RuleFragment()).commit()
            } else {
                finish()
            }
        }
    }
}
