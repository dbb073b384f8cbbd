/*
 * Link span whose URL is read from the privacy_policy_url string resource.
 */
package com.calsalix.power.utils

import android.content.Context
import android.text.style.URLSpan

import com.calsalix.power.R

class PrivacyPolicySpan(context: Context) : URLSpan(context.getString(R.string.privacy_policy_url))
