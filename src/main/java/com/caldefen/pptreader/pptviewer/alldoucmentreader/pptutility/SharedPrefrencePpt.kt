/*
 * Stores app flags, the selected package and position, purchase JSON and premium state in the
 * private "connectPrefs" SharedPreferences file. The constructor opens that file and creates one
 * editor, which every setter reuses and commits synchronously after each write. Saving purchase
 * data also sets the premium flag. hGetPurchaseData parses the stored JSON back with the caller's
 * Gson.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.premiummodels.PurchaseDataWord
import timber.log.Timber

class SharedPrefrencePpt(context: Context?) {

    private lateinit var sharedPreferences: SharedPreferences
    private var editor: SharedPreferences.Editor? = null

    /**
     * With a null context neither field is set, so later getters fail on the uninitialized
     * lateinit and setters fail on the null editor.
     */
    init {
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("connectPrefs", Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
            editor?.apply()
        }
    }

    fun setBoolean(name: String?, flag: Boolean) {
        editor!!.putBoolean(name, flag)
        editor!!.commit()
    }
    /**
     * A missing key reads as true here, while getBooleanFalse reads a missing key as false.
     * Callers choose by the default they need.
     */
    fun getBoolean(name: String?): Boolean {
        return sharedPreferences.getBoolean(name, true)
    }
    fun getBooleanFalse(name: String?): Boolean {
        return sharedPreferences.getBoolean(name, false)
    }
    fun isFirstTime(): Boolean {
        return sharedPreferences.getBoolean("firstTime", true)
    }

    fun setFirstTime(flag: Boolean) {
        editor!!.putBoolean("firstTime", flag)
        editor!!.commit()
    }

    fun setpremium(flag: Boolean) {
        editor!!.putBoolean("premium", flag)
        editor!!.commit()
    }

    fun setpremiumshow(flag: Boolean) {
        editor!!.putBoolean("premiumshow", flag)
        editor!!.commit()
    }
    fun isPremiumShow(): Boolean {
        return sharedPreferences.getBoolean("premiumshow", false)
    }
    val isPremium: Boolean get() {
        return sharedPreferences.getBoolean("premium", false)
    }

    fun getPackage(): String? {
        return sharedPreferences.getString("selectedPackage", "")
    }

    fun setPackage(flag: String?) {
        editor!!.putString("selectedPackage", flag)
        editor!!.commit()
    }

    /**
     * Sets the premium flag before storing the JSON, and each of the two writes commits on its
     * own.
     */
    fun hSavePurchaseData(originalJson: String) {
        setpremium(true)
        Timber.d("Saved purchseData")
        editor!!.putString(H_PURCHASE_DATA, originalJson)
        editor!!.commit()
    }

    /**
     * Returns null when no purchase has been saved. Otherwise it deserializes the stored string
     * into PurchaseDataWord.
     */
    fun hGetPurchaseData(gson: Gson): PurchaseDataWord? {
        val string = sharedPreferences.getString(H_PURCHASE_DATA, null)
        return if (string != null) {
            gson.fromJson(string, PurchaseDataWord::class.java)
        } else {
            null
        }
    }

    /**
     * Matches the stored string against each state's toString(). A missing key or any unmatched
     * text gives H_NONE, while a value saved by hSavePremiumState(H_DAY2) reads back as H_DAY2.
     */
    fun hGetPremiumStates(): PremiumStates {
        val premiumStateString =
            sharedPreferences.getString(H_PREMIUM_STATE, PremiumStates.H_NONE.toString())
        if (PremiumStates.H_DAY1.toString() == premiumStateString) {
            return PremiumStates.H_DAY1
        }
        if (PremiumStates.H_DAY2.toString() == premiumStateString) {
            return PremiumStates.H_DAY2
        }
        if (PremiumStates.H_DAY3.toString() == premiumStateString) {
            return PremiumStates.H_DAY3
        }
        return PremiumStates.H_NONE
    }
    fun hSavePremiumState(hPremiumStates: PremiumStates) {
        editor!!.putString(H_PREMIUM_STATE, hPremiumStates.toString())
        editor!!.commit()
    }

    /**
     * Reads as 3 until a position has been stored.
     */
    var position: Int
        get() {
            return sharedPreferences.getInt("selectedPosition", 3)
        }
        set(value) {
            editor!!.putInt("selectedPosition", value)
            editor!!.commit()
        }

    companion object {
        private const val H_PURCHASE_DATA = "hPurchaseData"
        private const val H_PREMIUM_STATE = "hPremiumState"
    }
}
