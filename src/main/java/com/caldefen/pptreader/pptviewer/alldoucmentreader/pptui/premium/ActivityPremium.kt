/*
 * Shows the subscription screen: a panel with the active plan's details and a live countdown, or a
 * plan picker with three cards and a subscribe button. The shared billing client comes from the
 * application and follows this activity's lifecycle, and the view model holds the chosen plan id
 * and the premium state. Card taps store a plan id in the view model, and subscribe asks it for
 * billing parameters to launch the billing flow. Purchase events from the billing client go back
 * into the view model. Closing either finishes the activity or first starts MainActivity, then
 * shows an interstitial.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads.ShowInterAds
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.BillingClientLifecycle
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumStates
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.databinding.PremiumActivityBinding
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Silences deprecation warnings, such as the one for overriding onBackPressed below.
 */
@Suppress("DEPRECATION")
class ActivityPremium : AppCompatActivity() {
    private lateinit var hPremiumBinding: PremiumActivityBinding
    private lateinit var hBillingClientLifecycle: BillingClientLifecycle

    private val hPremiumViewModel: PremiumViewModel by viewModels()

    /**
     * Read from the "fromMain" extra; when true, closing only finishes the activity instead of
     * also starting MainActivity.
     */
    private var fromHome = false

    /**
     * Main-looper handler, so the countdown runnable can update views directly.
     */
    private val hHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hPremiumBinding = PremiumActivityBinding.inflate(layoutInflater)
        setContentView(hPremiumBinding.root)
        // The billing client is taken from the application object, not created here, so this
        // screen shares it with the rest of the app.
        hBillingClientLifecycle =
            (application as MyApplication).hGetBillingClient()
        // Registering it as an observer lets the billing client receive this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(hBillingClientLifecycle)
        // Sets the default plan before any observer or listener runs; sixmonthPkgSelected below
        // sets it again and enlarges the matching card.
        hPremiumViewModel.hSetSubcriptionType("sixmonth_sub")
        getExtrasFromIntent()
        hSubscribeObservers()
        clickListeners()
        sixmonthPkgSelected()
    }

    override fun onStart() {
        super.onStart()
        hSetupLayout()
    }

    /**
     * Runs on every onStart, so the panel choice reflects the premium state each time the screen
     * becomes visible; any state not listed leaves both panels as the layout defines them.
     */
    private fun hSetupLayout() {
        val hPremiumStates = hPremiumViewModel.hGetPremiumState()
        Timber.d("Premium State $hPremiumStates")
        when (hPremiumStates) {
            PremiumStates.H_DAY1, PremiumStates.H_DAY2, PremiumStates.H_DAY3 -> {
                hPremiumBinding.hPremiumCL.visibility = View.VISIBLE
                hPremiumBinding.hNonPremiumCL.visibility = View.GONE
                hSetupPremiumView()
            }

            PremiumStates.H_DAY4, PremiumStates.H_NONE -> {
                hPremiumBinding.hPremiumCL.visibility = View.GONE
                hPremiumBinding.hNonPremiumCL.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    private fun hSetupPremiumView() {
        // With no view data the method returns early, so the detail texts and countdown keep their
        // layout values.
        val hPremiumViewData = hPremiumViewModel.hGetPremiumViewData() ?: return
        hPremiumBinding.hAcknowledDetailTv.text =
            String.format(getString(R.string.acknowledge_s), hPremiumViewData.hIsPaymentAcknowledged.toString())
        if (!hPremiumViewData.hIsPaymentAcknowledged) {
            hPremiumBinding.hAcknowledgeCv.visibility = View.VISIBLE
        } else {
            hPremiumBinding.hAcknowledgeCv.visibility = View.GONE
        }

        hPremiumBinding.hAutoRenewDetailsTv.text =
            String.format(getString(R.string.auto_renewing_s), hPremiumViewData.hIsAutoRenewEnabled.toString())

        hPremiumBinding.hPurchaseDateDetailsTv.text =
            String.format(getString(R.string.purchase_date_s), hPremiumViewData.hPurchaseDate)

        hPremiumBinding.hSubscriptionTypeDetailsTv.text =
            String.format(getString(R.string.subscription_type_s), hPremiumViewData.hSubsciptionType)

        // Countdown to the subscription end date, refreshed every second
        hHandler.postDelayed(object : Runnable {
            override fun run() {
                // Reposting first keeps the tick going every 1000 ms, including after expiry, when
                // only a log line is written.
                hHandler.postDelayed(this, 1000)
                val hCurrentDate = Date()
                val hEndDate = hPremiumViewData.hExpirationDate?.endDate
                // After the end date the digit views keep whatever values they last showed.
                if (hEndDate != null && hCurrentDate.after(hEndDate)) {
                    Timber.d("Timer expiered.")
                } else {
                    // A missing end date gives a difference of 0, so every field shows "00".
                    val hDifference: Long = hEndDate?.time?.minus(
                        hCurrentDate.time
                    ) ?: 0
                    // Example: a difference of 90061000 ms gives 1 day, 1 hour, 1 minute and 1
                    // second, each formatted as "01"; the Int products fit easily and the Long
                    // division truncates.
                    val hDays = hDifference / (24 * 60 * 60 * 1000)
                    val hHours = (hDifference / (60 * 60 * 1000) % 24)
                    val hMinutes = (hDifference / (60 * 1000) % 60)
                    val hSeconds = (hDifference / 1000 % 60)
                    hPremiumBinding.hDaysTv.text = String.format("%02d", hDays)
                    hPremiumBinding.hHoursTv.text = String.format("%02d", hHours)
                    hPremiumBinding.hMinutesTv.text = String.format("%02d", hMinutes)
                    hPremiumBinding.hSecondsTv.text = String.format("%02d", hSeconds)
                }
            }
        }, 0)
    }

    /**
     * Card to plan mapping: platinum is "oneyear_sub", diamond is "sixmonth_sub", silver is
     * "onemonth_sub".
     */
    private fun clickListeners() {
        hPremiumBinding.platinum.setOnClickListener {
            oneyearPkgSelected()
        }
        hPremiumBinding.diamond.setOnClickListener {
            sixmonthPkgSelected()
        }
        hPremiumBinding.silver.setOnClickListener {
            oneMonthPackageSelected()
        }
        // Opened from the main screen, finishing returns there; otherwise MainActivity is started
        // first so the user lands on it. The premium panel's close image does the same.
        val hClose = View.OnClickListener {
            if (fromHome) {
                finish()
                ShowInterAds.showInterstial(this)
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                ShowInterAds.showInterstial(this)
            }
        }
        hPremiumBinding.endimage.setOnClickListener(hClose)
        hPremiumBinding.hCloseIv.setOnClickListener(hClose)
        // Behaves exactly like the close handler above.
        hPremiumBinding.tvContinueWithAds.setOnClickListener {
            if (fromHome) {
                finish()
                ShowInterAds.showInterstial(this)
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                ShowInterAds.showInterstial(this)
            }
        }

        // The view model builds parameters from the stored plan id; when it returns null the tap
        // does nothing.
        hPremiumBinding.btnSubscribe.setOnClickListener {
            Timber.d("Subscribe listener")
            val hBillingParam = hPremiumViewModel.hGetSubscription()
            if (hBillingParam != null) {
                hBillingClientLifecycle.hLaunchBillingFlow(this, hBillingParam)
            }
        }
    }

    private fun getExtrasFromIntent() {
        // Without extras, or without the key, fromHome stays false.
        if (intent.extras != null) {
            fromHome = intent.getBooleanExtra("fromMain", false)
        }
    }

    /**
     * Not calling super swallows the back press, so the screen can only be left through the close
     * or continue controls.
     */
    override fun onBackPressed() {}
    override fun onResume() {
        super.onResume()
    }

    /**
     * The selected card is sized to 150x120 dp and shows its tick, while the other two shrink to
     * 140x110 dp and hide theirs; the two sibling methods follow the same pattern.
     */
    private fun oneyearPkgSelected() {
        val plat = hPremiumBinding.platinum.layoutParams as ConstraintLayout.LayoutParams
        plat.height = convertDpToPx(this, 150f).toInt() // Set the new height in pixels
        plat.width = convertDpToPx(this, 120f).toInt() // Set the new width in pixels
        hPremiumBinding.tickPlatinum.visibility = View.VISIBLE
        val sil = hPremiumBinding.silver.layoutParams as ConstraintLayout.LayoutParams
        sil.height = convertDpToPx(this, 140f).toInt() // Set the new height in pixels
        sil.width = convertDpToPx(this, 110f).toInt() // Set the new width in pixels
        hPremiumBinding.tickSilver.visibility = View.GONE
        val dia = hPremiumBinding.diamond.layoutParams as ConstraintLayout.LayoutParams
        dia.height = convertDpToPx(this, 140f).toInt() // Set the new height in pixels
        dia.width = convertDpToPx(this, 110f).toInt() // Set the new width in pixels
        hPremiumBinding.tickDiamond.visibility = View.GONE
        hPremiumViewModel.hSetSubcriptionType("oneyear_sub")
    }

    private fun sixmonthPkgSelected() {
        hPremiumViewModel.hSetSubcriptionType("sixmonth_sub")
        val plat = hPremiumBinding.platinum.layoutParams as ConstraintLayout.LayoutParams
        plat.height = convertDpToPx(this, 140f).toInt() // Set the new height in pixels
        plat.width = convertDpToPx(this, 110f).toInt() // Set the new width in pixels
        hPremiumBinding.tickPlatinum.visibility = View.GONE
        val sil = hPremiumBinding.silver.layoutParams as ConstraintLayout.LayoutParams
        sil.height = convertDpToPx(this, 140f).toInt() // Set the new height in pixels
        sil.width = convertDpToPx(this, 110f).toInt() // Set the new width in pixels
        hPremiumBinding.tickSilver.visibility = View.GONE
        val dia = hPremiumBinding.diamond.layoutParams as ConstraintLayout.LayoutParams
        dia.height = convertDpToPx(this, 150f).toInt() // Set the new height in pixels
        dia.width = convertDpToPx(this, 120f).toInt() // Set the new width in pixels
        hPremiumBinding.tickDiamond.visibility = View.VISIBLE
    }

    private fun oneMonthPackageSelected() {
        hPremiumViewModel.hSetSubcriptionType("onemonth_sub")
        val plat = hPremiumBinding.platinum.layoutParams as ConstraintLayout.LayoutParams
        plat.height = convertDpToPx(this, 140f).toInt() // Set the new height in pixels
        plat.width = convertDpToPx(this, 110f).toInt() // Set the new width in pixels
        hPremiumBinding.tickPlatinum.visibility = View.GONE
        val sil = hPremiumBinding.silver.layoutParams as ConstraintLayout.LayoutParams
        sil.height = convertDpToPx(this, 150f).toInt() // Set the new height in pixels
        sil.width = convertDpToPx(this, 120f).toInt() // Set the new width in pixels
        hPremiumBinding.tickSilver.visibility = View.VISIBLE
        val dia = hPremiumBinding.diamond.layoutParams as ConstraintLayout.LayoutParams
        dia.height = convertDpToPx(this, 140f).toInt() // Set the new height in pixels
        dia.width = convertDpToPx(this, 110f).toInt() // Set the new width in pixels
        hPremiumBinding.tickDiamond.visibility = View.GONE
    }

    /**
     * Collectors are tied to this activity's lifecycle through the observe helper below.
     */
    private fun hSubscribeObservers() {
        // Purchase lists pass to the view model; null values are skipped.
        hBillingClientLifecycle.hPurchaseEvent.observe(this) {
            if (it != null) {
                registerPurchases(it)
            }
        }

        // A buy request raised by the view model launches the billing flow the same way the
        // subscribe button does.
        hPremiumViewModel.hBuyEvent.observe(this) { billingFlowParams ->
            if (billingFlowParams != null) hBillingClientLifecycle.hLaunchBillingFlow(this, billingFlowParams)
        }

        hPremiumViewModel.hSkuDetailsList.observe(this) {
        }
        hPremiumViewModel.hPurchesesList.observe(this) {

        }
        // With a plan id, the URL carries it and this app's package name as query parameters; with
        // null, the general subscriptions page opens.
        hPremiumViewModel.hOpenPlayStoreSubscriptionEvent.observe(this) { sku ->
            Timber.d("Viewing subscriptions on the Google Play Store")
            val url = sku?.let {
                String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                    it, packageName)
            } ?: "https://play.google.com/store/account/subscriptions"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * Hands each value to action while this screen is started, as LiveData's observe would.
     */
    private fun <T> Flow<T>.observe(owner: LifecycleOwner, action: (T) -> Unit) {
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // flowWithLifecycle pauses collection below STARTED and restarts it.
        owner.lifecycleScope.launch { flowWithLifecycle(owner.lifecycle).collect { action(it) } }
    }

    /**
     * Only forwards the list; the view model decides what the purchases mean.
     */
    private fun registerPurchases(purchaseList: List<Purchase>) {
        hPremiumViewModel.hUpdatePurchases(purchaseList)
    }

    /**
     * Example: 150 dp on a screen with density 2.0 gives 300f, which callers truncate with toInt.
     */
    fun convertDpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

}
