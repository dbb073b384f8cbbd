/*
 * ViewModel subclass with no state or methods of its own.
 */
package com.calsalix.power.net

import androidx.lifecycle.ViewModel

class PowerViewModel : ViewModel()
