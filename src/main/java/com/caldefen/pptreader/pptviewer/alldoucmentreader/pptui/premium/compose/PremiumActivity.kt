/*
 * Shows the subscription screen, choosing between a premium details layout and a purchase layout
 * from the state PremiumViewModel reports. onCreate also attaches the application's billing client
 * to this activity's lifecycle and starts collectors that pass billing events between the client,
 * the view model and the Play Store. In the premium states, setupPremiumView fills modelClass with
 * purchase details and a countdown to expiry. Replacing modelClass recomposes the content, and
 * that recomposition calls setupPremiumView again, so the countdown refreshes about once a second.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.BillingClientLifecycle
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.non_premium_layout.SetNonPremiumLayout
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.premium_layout.SetPremiumLayout
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.PPTReaderZedLabTheme
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class PremiumActivity : ComponentActivity() {

    /**
     * Assigned in onCreate after setContent, but read inside the composition, so it must be set
     * before the content is first composed or the lateinit read throws.
     */
    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Only incremented and logged by the two counting collectors in subscribeObserver.
     */
    var count = 0
    private val viewModel: PremiumViewModel by viewModels()
    private val context = this
    /**
     * A plain field, not Compose state: writing it does not recompose by itself, so the new value
     * shows only on the next recomposition, which the modelClass replacement in setupPremiumView
     * triggers.
     */
    private var acknowledgeCv = true
    /**
     * Referential equality makes every new instance count as a change, even when it equals the old
     * one field by field.
     */
    private var modelClass by mutableStateOf(PremiumModelClass(), referentialEqualityPolicy())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PPTReaderZedLabTheme {
                // Rewritten on every composition from the premium state: DAY1 to DAY3 show the
                // premium layout, while DAY4 and NONE show the purchase layout.
                val premiumState = remember { mutableStateOf(false) }
                val premiumStates = viewModel.hGetPremiumState()
                Timber.d("Premium State $premiumStates")
                when(premiumStates){
                    PremiumStates.H_DAY1,PremiumStates.H_DAY2,PremiumStates.H_DAY3 -> {
                        // Each composition in these states launches another setupPremiumView
                        // coroutine, which is what keeps the countdown going.
                        setupPremiumView()
                        premiumState.value = true
                    }
                    PremiumStates.H_DAY4 -> {
                        premiumState.value = false
                    }
                    PremiumStates.H_NONE-> {
                        premiumState.value = false
                    }
                }

                PremiumLayout(viewModel,billingClientLifecycle,context,premiumState.value,acknowledgeCv,modelClass)
            }
        }

        viewModel.hSetSubcriptionType("sixmonth_sub")

        // Get the billing client.
        billingClientLifecycle =
            (application as MyApplication).hGetBillingClient()

        // As an observer, the billing client receives this activity's lifecycle events.
        this.lifecycle.addObserver(billingClientLifecycle)
        subscribeObserver()
    }


    private fun subscribeObserver() {
        lifecycleScope.launch {
            // Every collector here runs only while the activity is at least STARTED, and
            // collectLatest cancels the handling of an older value when a newer one arrives.
            billingClientLifecycle.hPurchaseEvent
                .flowWithLifecycle(this@PremiumActivity.lifecycle,Lifecycle.State.STARTED)
                .collectLatest {  purchasesList ->
                    registerPurchases(purchasesList)
                }
        }

        lifecycleScope.launch {
            // Buy requests from the view model start the billing flow with this activity as its
            // host.
            viewModel.hBuyEvent
                .flowWithLifecycle(this@PremiumActivity.lifecycle,Lifecycle.State.STARTED)
                .collectLatest {  billingFlowParams ->
                    billingClientLifecycle.hLaunchBillingFlow(this@PremiumActivity,billingFlowParams)
                }
        }

        lifecycleScope.launch {
            // This collector and the next only count and log emissions.
            viewModel.hSkuDetailsList
                .flowWithLifecycle(this@PremiumActivity.lifecycle,Lifecycle.State.STARTED)
                .collectLatest {
                    count++
                    Timber.d("hello there")
                    Timber.d("hello $count")
                }
        }

        lifecycleScope.launch {
            viewModel.hPurchesesList
                .flowWithLifecycle(this@PremiumActivity.lifecycle,Lifecycle.State.STARTED)
                .collectLatest {
                    count++
                    Timber.d("hello there")
                    Timber.d("hello $count")
                }
        }


        lifecycleScope.launch {
            // Opens the Play Store subscriptions page for the emitted sku and this app's package
            // through an ACTION_VIEW intent.
            viewModel.hOpenPlayStoreSubscriptionEvent
                .flowWithLifecycle(this@PremiumActivity.lifecycle,Lifecycle.State.STARTED)
                .collectLatest {
                    Timber.d("Viewing subscriptions on the Google Play Store")
                    val url =
                        java.lang.String.format(
                            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",it, packageName
                        )
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
        }
    }

    private fun registerPurchases(purchaseList: List<Purchase>) {
        viewModel.hUpdatePurchases(purchaseList)
    }

    private fun setupPremiumView(){

        lifecycleScope.launch {

            // Without premium view data the coroutine ends and modelClass is left unchanged.
            val state = viewModel.hGetPremiumViewData() ?: return@launch

            // The acknowledge flag passed to the premium layout is true only while the payment is
            // not acknowledged.
            this@PremiumActivity.acknowledgeCv = !state.hIsPaymentAcknowledged
            this@PremiumActivity.modelClass.acknowledgeDetails = getString(R.string.acknowledge_s,state.hIsPaymentAcknowledged.toString())
            this@PremiumActivity.modelClass.autoRenewDetailsTv = getString(R.string.auto_renewing_s,state.hIsAutoRenewEnabled.toString())
            this@PremiumActivity.modelClass.purchaseDateDetailsTv = getString(R.string.purchase_date_s,state.hPurchaseDate)
            this@PremiumActivity.modelClass.subscriptionTypeDetailsTv = getString(R.string.subscription_type_s,state.hSubsciptionType)

            // Calculate remaining time until expiry date
            delay(1000)

            val currentDateTime = Date()

            // Without an expiration date the countdown fields keep their old values and modelClass
            // is not replaced, so no further refresh is triggered from here.
            state.hExpirationDate?.endDate?.let { expiryDate ->

                if(currentDateTime.after(expiryDate)){
                    // After expiry the method is started again in a new coroutine, which repeats
                    // the lookup after another one-second delay.
                    setupPremiumView()
                } else{
                    val remainingTimeMillis = expiryDate.time - currentDateTime.time

                    // For example, 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second,
                    // shown as 01, 01, 01, 01; %02d only pads, so 150 days still shows as 150.
                    val remainingDays = remainingTimeMillis / (1000 * 60 * 60 * 24)
                    val remainingHours = (remainingTimeMillis / (1000 * 60 * 60)) % 24
                    val remainingMinutes = (remainingTimeMillis / (1000 * 60)) % 60
                    val remainingSeconds = (remainingTimeMillis / 1000) % 60

                    this@PremiumActivity.modelClass.daysTv = String.format("%02d", remainingDays)
                    this@PremiumActivity.modelClass.hoursTv = String.format("%02d", remainingHours)
                    this@PremiumActivity.modelClass.minutesTv = String.format("%02d", remainingMinutes)
                    this@PremiumActivity.modelClass.secondsTv = String.format("%02d", remainingSeconds)
                    // A new instance is a new state value: the screen recomposes, and that loads this again.
                    this@PremiumActivity.modelClass = modelClass.copy()
                }
            }
        }

    }

}

/**
 * The caller decides which layout to show through isPremiumVisible, and only the premium layout
 * uses acknowledgeCv and modelClass.
 */
@Composable
fun PremiumLayout(
    viewModel: PremiumViewModel,
    billingClientLifecycle: BillingClientLifecycle,
    context: Context,
    isPremiumVisible: Boolean,
    acknowledgeCv: Boolean,
    modelClass: PremiumModelClass
) {
    Surface(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        color = Color.White
    ) {
        if (isPremiumVisible) {
            SetPremiumLayout(acknowledgeCv, modelClass)
        } else {
            SetNonPremiumLayout(viewModel, billingClientLifecycle, context)
        }
    }
}
