/* Stand-in for the ad module's error (see AdManager.kt). */
package com.hashim.hadmanager.adsmodule

class Error(val code: Int, val message: String)
