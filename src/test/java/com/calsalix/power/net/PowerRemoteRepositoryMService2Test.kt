/*
 * Checks that mService2 yields a dynamic proxy whose invocation handler class lives in the
 * retrofit2 package.
 */
package com.calsalix.power.net

import java.lang.reflect.Proxy

import org.junit.Assert.assertTrue
import org.junit.Test

class PowerRemoteRepositoryMService2Test {

    @Test
    fun mService2IsARetrofitClient() {
        val service: PowerService = mService2.value
        assertTrue(Proxy.getInvocationHandler(service).javaClass.name.startsWith("retrofit2."))
    }
}
