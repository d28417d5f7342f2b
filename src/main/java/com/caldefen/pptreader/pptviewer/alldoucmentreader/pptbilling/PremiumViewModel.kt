/*
 * Exposes subscription state to the UI by combining the application's billing client flows with
 * purchase data and a premium state kept in SharedPrefrencePpt. hGetSubscription builds launch
 * parameters for the product chosen with hSetSubcriptionType. hUpdatePurchases stores a completed
 * purchase and starts H_DAY1. hSetPremiumState is the single path that updates the premium flag,
 * the stored state and the observable flow together. hGetPremiumViewData turns the stored purchase
 * into display values and, for unacknowledged purchases, also advances the day-based state.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.GsonBuilder
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class PremiumViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Product id used by hGetSubscription; it stays on the six-month plan until
     * hSetSubcriptionType changes it.
     */
    private var hSubType = "sixmonth_sub"

    private val hPremiumStatesMld: MutableStateFlow<PremiumStates>
    val hPremiumStatesLd: StateFlow<PremiumStates>
    val hPurchesesList: SharedFlow<List<Purchase>>


    private var hPremiumStates: PremiumStates = PremiumStates.H_NONE
    private val hGson = GsonBuilder().setPrettyPrinting().create()
    val hSkuDetailsList: StateFlow<Map<String,SkuDetails>>
    /**
     * Neither event flow replays, so a value emitted while nothing is collecting is lost.
     */
    val hBuyEvent : MutableSharedFlow<BillingFlowParams> = MutableSharedFlow()
    val hOpenPlayStoreSubscriptionEvent : MutableSharedFlow<String> = MutableSharedFlow()

    private var hPrefs: SharedPrefrencePpt? = null

    init {
        hPurchesesList = (application as MyApplication).hGetBillingClient().hPurchaseList
        // The flow is seeded before the stored state is read below, so it holds H_NONE until
        // hSetPremiumState runs, while hGetPremiumState already returns the stored value.
        hPremiumStatesMld = MutableStateFlow(hPremiumStates)
        hPremiumStatesLd = hPremiumStatesMld.asStateFlow()
        hSkuDetailsList = application.hGetBillingClient().hSkuDetailsMld
        hPrefs = SharedPrefrencePpt(application)
        hPremiumStates = hPrefs!!.hGetPremiumStates()
        Timber.d("Premium State $hPremiumStates")
    }

    fun hSetSubcriptionType(subType : String){
        hSubType = subType
    }

    fun hGetSubscription() : BillingFlowParams?{
        // Returns null while the details map has no entry for hSubType, for example before product
        // details have arrived.
        return hSkuDetailsList.value[hSubType]?.let { BillingFlowParams.newBuilder().setSkuDetails(it).build() }
    }

    fun hCheckForPremium(): Boolean {
        return hPrefs?.isPremium ?: false

    }

    /**
     * True whenever any purchase data is stored, whether or not it is acknowledged or still within
     * its ads-free days.
     */
    fun hCheckPurchaseData():Boolean{
        val purchaseData=hPrefs?.hGetPurchaseData(hGson)

        purchaseData?.let {
            return true
        }
        return false
    }

    /**
     * An empty list changes nothing, and purchases that are not in the PURCHASED state never start
     * the premium state.
     */
    fun hUpdatePurchases(purchaseList: List<Purchase>) {
        if(purchaseList.isNotEmpty()){
            purchaseList.forEach { purchase ->
                val purchaseData=hPrefs?.hGetPurchaseData(hGson)
                // Only the first completed purchase is stored when no purchase data is saved yet
                if (purchaseData == null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    hPrefs?.hSavePurchaseData(purchase.originalJson)
                    hSetPremiumState(PremiumStates.H_DAY1)
                }
            }
        }
    }

    private fun hSetPremiumState(premiumStates: PremiumStates) {
        Timber.d("Settting the Premium State $premiumStates")
        hPremiumStates = premiumStates
        // DAY1 to DAY3 turn premium on and DAY4 or NONE turn it off; any other state leaves the
        // flag as it was but is still saved and emitted below.
        when(hPremiumStates){
            PremiumStates.H_DAY1,PremiumStates.H_DAY2,PremiumStates.H_DAY3->{
                hPrefs?.setpremium(true)
                MyApplication.setIsPremium(true)
            }

            PremiumStates.H_DAY4,PremiumStates.H_NONE->{
                hPrefs?.setpremium(false)
                MyApplication.setIsPremium(false)
            }
            else -> {

            }
        }
       hPrefs?.hSavePremiumState(hPremiumStates)
       hPremiumStatesMld.value=hPremiumStates
    }


    fun hGetPremiumState():PremiumStates{
        return hPremiumStates
    }


    fun hGetPremiumViewData():PremiumViewState?{
        val purchaseData= hPrefs?.hGetPurchaseData(hGson)
        Timber.d("Purchase data recieved $purchaseData")

        purchaseData?.let {
            val
                    // Unknown product ids give a null type label rather than an error.
                    subType=when(purchaseData.productId){
                "onemonth_sub"->{
                    "Monthly"
                }
                "sixmonth_sub"->{
                    "Six Months"
                }

                "oneyear_sub"->{
                    "One Year"
                }
                else -> null
            }

            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val purchaseCalendar: Calendar = Calendar.getInstance()
            purchaseCalendar.setTimeInMillis(it.purchaseTime)
            val purchaseDate = dateFormat.format(purchaseCalendar.getTimeInMillis())
            var expirationTime:ExpirationTime? = null

            // Acknowledged purchases are subscriptions; otherwise a three-day ads-free period applies
            if(it.acknowledged)
                expirationTime = hGetExpirationTime(it.purchaseTime,it.productId)
            else
                expirationTime = hGetAddFreeExpirationTime(it.purchaseTime)

            // For unacknowledged purchases the call above has already run hSetPremiumState, so
            // reading view data can change the premium state.
            return PremiumViewState(it.acknowledged,it.autoRenewing,subType,purchaseDate,expirationTime)
        }

        return null
    }

    /**
     * Adds one year, six months or one month to the purchase time by productId; an unknown id
     * leaves expiration equal to the purchase date. Calendar.add clamps the day, so six months
     * from 31 August ends on the last day of February.
     */
    private fun hGetExpirationTime(purchaseTime : Long,productId : String):ExpirationTime?{
        var expirationtime:Date? = null
        var purchaseDate : Date? = null
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val purchaseCalendar: Calendar = Calendar.getInstance()
        purchaseCalendar.setTimeInMillis(purchaseTime)
        val purchaseExpirationCalendar: Calendar = Calendar.getInstance()
        purchaseExpirationCalendar.timeInMillis = purchaseTime;
        when (productId) {
            "oneyear_sub" -> {
                purchaseExpirationCalendar.add(Calendar.YEAR, 1)
            }

            "sixmonth_sub" -> {
                purchaseExpirationCalendar.add(Calendar.MONTH, 6)
            }

            "onemonth_sub" -> {
                purchaseExpirationCalendar.add(Calendar.MONTH, 1)
            }
        }
        // Formatting and reparsing with a seconds pattern drops the milliseconds, so both dates
        // are whole seconds.
        purchaseDate=dateFormat.parse(dateFormat.format(purchaseCalendar.getTimeInMillis()))
        expirationtime=dateFormat.parse(dateFormat.format((purchaseExpirationCalendar.getTimeInMillis())))

        return ExpirationTime(purchaseDate,expirationtime)
    }

    /**
     * Finds which of the three days after purchaseTime contains now and sets H_DAY1, H_DAY2 or
     * H_DAY3 to match. For example, purchase at 10:00 Monday with now at 14:00 Tuesday is past the
     * first day but inside the second, giving H_DAY2 and an expiration of 10:00 Wednesday.
     */
    private fun hGetAddFreeExpirationTime(purchaseTime: Long):ExpirationTime? {
        Timber.d("Getting adsfree timer")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val purchaseCalendar: Calendar = Calendar.getInstance()
        purchaseCalendar.setTimeInMillis(purchaseTime)

        val firstDayCalendar: Calendar = Calendar.getInstance()
        firstDayCalendar.setTimeInMillis(purchaseTime)
        // Days are added as calendar days in the default time zone, so a window can differ from 24
        // hours across a daylight-saving change.
        firstDayCalendar.add(Calendar.DAY_OF_MONTH,1);

        val secondDayCalendar: Calendar = Calendar.getInstance()
        secondDayCalendar.setTimeInMillis(purchaseTime)
        secondDayCalendar.add(Calendar.DAY_OF_MONTH,2)

        val thirdDayCalendar: Calendar = Calendar.getInstance()
        thirdDayCalendar.setTimeInMillis(purchaseTime)
        thirdDayCalendar.add(Calendar.DAY_OF_MONTH,3)

        val currentDateCalendar: Calendar = Calendar.getInstance()

        val firstDayMillis = firstDayCalendar.timeInMillis
        val secondDayMillis = secondDayCalendar.timeInMillis
        val thirdDayMillis = thirdDayCalendar.timeInMillis
        val currentMillis = currentDateCalendar.timeInMillis



        var expirationTime: ExpirationTime? = null

        // Bounds are inclusive, so a time exactly on a boundary counts toward the earlier day.
        if(currentMillis <= firstDayMillis){
            hSetPremiumState(PremiumStates.H_DAY1)
            expirationTime=ExpirationTime(dateFormat.parse(dateFormat.format((purchaseCalendar.getTimeInMillis()))),dateFormat.parse(dateFormat.format(firstDayMillis)))
        }else if(currentMillis <= secondDayMillis){
            hSetPremiumState(PremiumStates.H_DAY2)
            expirationTime=ExpirationTime(dateFormat.parse(dateFormat.format((purchaseCalendar.getTimeInMillis()))),dateFormat.parse(dateFormat.format(secondDayMillis)))
        }else if (currentMillis <= thirdDayMillis){
            hSetPremiumState(PremiumStates.H_DAY3)
            expirationTime=ExpirationTime(dateFormat.parse(dateFormat.format((purchaseCalendar.getTimeInMillis()))),dateFormat.parse(dateFormat.format(thirdDayMillis)))
        }else
            hSetPremiumState(PremiumStates.H_DAY4)

        // After the third day the state becomes H_DAY4, premium is switched off, and null is
        // returned with no expiration.
        return expirationTime;

    }
}
