/*
 * Holds subscription details and a days, hours, minutes and seconds countdown as nullable strings.
 * It implements Parcelable by hand so the object can be put into a Bundle or Intent and rebuilt on
 * the other side.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose

import android.os.Parcel
import android.os.Parcelable

data class PremiumModelClass(
    var acknowledgeDetails: String? = null,
    var autoRenewDetailsTv: String? = null,
    var purchaseDateDetailsTv: String? = null,
    var subscriptionTypeDetailsTv: String? = null,
    var daysTv: String? = null,
    var hoursTv: String? = null,
    var minutesTv: String? = null,
    var secondsTv: String? = null,
) : Parcelable {

    /**
     * Writes the eight fields in declaration order. createFromParcel reads them back positionally
     * in that same order, so reordering or adding a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acknowledgeDetails)
        parcel.writeString(autoRenewDetailsTv)
        parcel.writeString(purchaseDateDetailsTv)
        parcel.writeString(subscriptionTypeDetailsTv)
        parcel.writeString(daysTv)
        parcel.writeString(hoursTv)
        parcel.writeString(minutesTv)
        parcel.writeString(secondsTv)
    }

    /**
     * Returning 0 marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumModelClass> {
        override fun createFromParcel(parcel: Parcel): PremiumModelClass {
            return PremiumModelClass(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives an all-null array of the requested size for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<PremiumModelClass?> {
            return arrayOfNulls(size)
        }
    }
}
