/*
 * Wraps the Play Billing client to sell the one-time "remove_ads" product and record ownership in
 * the "BillingPrefs" preferences. Construction starts the connection. Once setup reports OK, it
 * fetches the product details into appListPurchases and copies owned purchases into preferences.
 * purchasePremiumAdsPackage launches checkout from the first fetched detail, and results arrive in
 * onPurchasesUpdated. New purchases are acknowledged, and the acknowledgement callback re-reads
 * purchases so the stored flag is refreshed; RemoveAdsChecker reads that same flag by SKU.
 */
package ads.core.helper

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class BillingManager(private val appContext: Context)
    :  PurchasesUpdatedListener{
    private val TAG = "BillingLogger:"
    private lateinit var appBillingClient: BillingClient

    private lateinit var appPreferences: SharedPreferences

    /**
     * Filled asynchronously by getAvailableAppProducts and empty until that query returns; only
     * element 0 is used for checkout.
     */
    private val appListPurchases = ArrayList<SkuDetails>()

    /**
     * Runs on every acknowledgement answer, whatever its response code, and re-queries purchases
     * so preferences pick up the new purchase.
     */
    private val appAcknowledger = object : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(
            billingResult: BillingResult
        ) {
            Log.d(TAG, "Success given ack : ${billingResult.responseCode}" + "  :${billingResult.debugMessage}")
            getAppPurchasedProducts()
        }

    }
    private fun afterPurchaseHandling(purchase: Purchase) {
        // Pending purchases fail this check and are neither acknowledged nor recorded here.
        // Already acknowledged purchases are skipped too, so no refresh follows for them.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                Log.d(TAG, "afterPurchaseHandling:  ${purchase.sku}")
                        val ackPurchaseBuilder = AcknowledgePurchaseParams.newBuilder()
                        ackPurchaseBuilder.setPurchaseToken(purchase.purchaseToken)
                appBillingClient.acknowledgePurchase(ackPurchaseBuilder.build(), appAcknowledger)
            }
         }
    }

    // Get Available Products
    private fun getAvailableAppProducts() {
        // Asks for the details of exactly one in-app SKU. Each successful answer appends to
        // appListPurchases, so a repeated setup adds the entry again.
        val productList: MutableList<String> = ArrayList()
        productList.add("remove_ads")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(productList)
        params.setType(BillingClient.SkuType.INAPP)
        appBillingClient.querySkuDetailsAsync(params.build(), object :
            SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                if (skuDetailsList != null) {
                    for (skuDetails in skuDetailsList) {
                        appListPurchases.add(skuDetails)
                        Log.i(TAG, skuDetails.toString())
                     }
                } else {
                    Log.i(TAG, "App Billing No product ids")
                }
            }
        })
    }

    /**
     * Runs after the property initializers declared above it, so appListPurchases and
     * appAcknowledger already exist when the connection starts.
     */
    init {
        initAppBillingClient()
    }

    private fun initAppBillingClient() {
        appPreferences = appContext.getSharedPreferences("BillingPrefs", Context.MODE_PRIVATE)
         val appBillingClientBuilder = BillingClient.newBuilder(appContext)
        appBillingClientBuilder.enablePendingPurchases()
        appBillingClientBuilder.setListener(this)
        appBillingClient = appBillingClientBuilder.build()

        appBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "App Billing is  Disconnected")
             }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // 0 is the library's OK code. Any other setup result leaves no product details
                // loaded, so checkout can't be launched, and a disconnect is only logged.
                if (billingResult.responseCode == 0) {
                    Log.d(TAG, "App Billing is Connected")

                    // Get Available Purchases
                    getAvailableAppProducts()

                    // Get Purchased Products
                    getAppPurchasedProducts()
                }
            }
        })
    }

    fun getAppPurchasedProducts() {
        val purchasesResult = appBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        if (purchasesResult.billingResult.responseCode == 0) {
            val purchasesList: List<Purchase>? =
                purchasesResult.purchasesList
            if (purchasesList != null && purchasesList.size > 0) {
                for (singlePurchase in purchasesList) { // store it to app's shared pref
                    if (singlePurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.d(
                            "BillingLogger:",
                            "Product Purchased: " + singlePurchase.sku
                        )
                        // For example, a PURCHASED "remove_ads" purchase stores remove_ads=true,
                        // which makes RemoveAdsChecker.shouldGiveAds return false; any other state
                        // stores false.
                        appPreferences.edit()
                            .putBoolean(singlePurchase.sku, true)
                            .apply()

                    } else {
                        appPreferences.edit()
                            .putBoolean(singlePurchase.sku, false)
                            .apply()
                        Log.d(
                            "BillingLogger:",
                            "Billing Product Not Purchased: " + singlePurchase.sku
                        )
                    }
                }
            } else {
                // When there are no purchases, nothing is written, so any flag stored earlier
                // keeps its value.
                Log.d("BillingLogger:", "Billing Array List Purchase Null 1 $purchasesList")
            }
        } else {
            Log.d(
                "BillingLogger:",
                "Billing Checker Failed 1: ${purchasesResult.billingResult.responseCode}"
            )
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Code 0 with a null list falls through to the last branch and is logged as another error.
        // Ownership is not stored here; preferences change only after a new purchase is
        // acknowledged.
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                Log.d(
                    "BillingLogger:",
                    "onPurchases Successfully Purchased : " + purchase.sku
                )
                afterPurchaseHandling(purchase)
            }
        } else if (billingResult.responseCode == 1) {
            // 1 is the library's user-cancelled code and 7 its item-already-owned code; only code
            // 7 shows the user a message.
            Log.d("BillingLogger:", "Google Billing Cancelled")
        } else if (billingResult.responseCode ==
            7
        ) {
            Log.d("BillingLogger:", "Google Billing Purchased Already")
            Toast.makeText(appContext, "You have already purchased this item", Toast.LENGTH_LONG)
                .show()
          } else {
            Log.d(
                "BillingLogger:",
                "Google billing other error ${billingResult.responseCode}"
            )
         }
    }

    fun purchasePremiumAdsPackage() {
        Log.d("BillingLogger:", "Billing Going to purchase remove_ads")
        // Checkout needs product details, so if the query hasn't returned yet or found nothing,
        // this only logs.
        if (appListPurchases.size > 0) {
            try {
                val flowPurchaseBuilder = BillingFlowParams.newBuilder()
                flowPurchaseBuilder.setSkuDetails(appListPurchases[0])
                val flowPurchaseParams = flowPurchaseBuilder.build()
                // appContext must be an Activity. Otherwise the cast throws, the catch below
                // swallows it, and no checkout appears.
                val responseResult =
                    appBillingClient.launchBillingFlow(
                        (appContext as Activity?)!!,
                        flowPurchaseParams
                    )
                // This code only reports whether the flow launched; the purchase outcome arrives
                // later through onPurchasesUpdated.
                val billingResponseCode =
                    responseResult.responseCode
                Log.d("BillingLogger:", "Billing Google Billing Response : $billingResponseCode")
            } catch (e: Exception) {
            }
        } else {
            Log.d("BillingLogger:", "Nothing to purchase for google billing")
         }
    }

}
