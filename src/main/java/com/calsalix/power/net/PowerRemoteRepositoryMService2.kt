/*
 * Lazily builds a single PowerService client, which callers read through .value.
 */
package com.calsalix.power.net

import com.calsalix.lib_net.ApiManager

internal val mService2 = lazy {
    ApiManager.getInstance().createService(
        PowerService::class.java,
        "http://203.0.113.10:3002/"
    )
}
