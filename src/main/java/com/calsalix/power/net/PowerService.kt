/*
 * Retrofit service interface that declares no endpoints.
 */
package com.calsalix.power.net

interface PowerService
