/*
 * Link span whose URL is read from the user_agreement_url string resource.
 */
package com.calsalix.power.utils

import android.content.Context
import android.text.style.URLSpan

import com.calsalix.power.R

class UserAgreementSpan(context: Context) : URLSpan(context.getString(R.string.user_agreement_url))
