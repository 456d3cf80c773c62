package com.rallevex.recgo

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

/**
 * Shared state for the billing screens. The flags are plain fields, so readers and writers are
 * expected to stay on one thread.
 */
object BillingHelper : PurchasesUpdatedListener {
    lateinit var billingClient: BillingClient
    lateinit var skuIds: List<String>
    private var cacheJsonText = ""
    private var billingState = 0
    private var pendingSku: String? = null
    @JvmField
    var isSubscriptionFlow = false
    var skuDetailsLoaded = false

    val isReadyLiveData = MutableLiveData<Boolean>(false)
    val billingStateLiveData = MutableLiveData<Int>(0)
    val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>(listOf())
    val purchaseStateLiveData = MutableLiveData<List<SkuDetails>>(listOf())
    val loadingLiveData = MutableLiveData<Boolean>(false)
    val errorLiveData = MutableLiveData<Boolean>(false)
    val purchasesLiveData = MutableLiveData<List<Purchase>>()
    val skuDetailsCacheLiveData = MutableLiveData<List<SkuDetails>>()
    /** Told true when a purchase flow ends with a paid subscription of the app (App thanks the user). */
    val purchaseSuccessLiveData = MutableLiveData<Boolean>()

    private val billingScope = CoroutineScope(EmptyCoroutineContext)
    /** The free-trial and first-month offers are on (their dialogs and labels show them). */
    @JvmField
    var isInitialized = true

    /** Whether the user is VIP, told again whenever the owned purchases change. */
    @JvmField
    val proStatus: LiveData<Boolean> = purchasesLiveData.map { isVip() }

    /** A user who ever bought (any purchase on record) has had the trial. */
    @JvmStatic
    fun isTrialUsed(): Boolean = ownedPurchases.isNotEmpty()

    /**
     * Builds the client for the application and connects it. Purchases reach [onPurchasesUpdated];
     * the subscription ids are the annual and monthly packages.
     */
    @JvmStatic
    fun init(context: Context) {
        if (::billingClient.isInitialized) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        skuIds = (PromoPackages.YEAR_PACKAGES as List<String>) + (PromoPackages.MONTH_PACKAGES as List<String>)
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingScope.launch { connectBillingClient() }
    }

    /**
     * Connects the client and, once the store answers OK, loads the owned purchases and the
     * subscription products. Any other answer leaves both lists as they are (unpaid).
     */
    suspend fun connectBillingClient(): Boolean {
        updateBillingState(1)
        val result = suspendCancellableCoroutine<BillingResult> { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (cont.isActive) cont.resume(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    updateBillingState(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    isReadyLiveData.postValue(false)
                }
            })
        }
        updateBillingState(result.responseCode)
        val ok = result.responseCode == BillingClient.BillingResponseCode.OK
        isReadyLiveData.postValue(ok)
        if (ok) {
            queryPurchases()
            fetchSkuDetails()
        }
        return ok
    }

    /** The user owns an active subscription from the store (only the store's own purchases count). */
    @JvmStatic
    fun isVip(): Boolean = isValidSkuList(skuIdsOrEmpty())

    /**
     * Not VIP: the callers offer the subscription page, a reward ad or a VIP tag when this is true,
     * and open the paid feature only when it is false.
     */
    @JvmStatic
    fun canPurchase(): Boolean = !isVip()

    /** The user owns any of [skus]. */
    @JvmStatic
    fun containsAny(skus: List<*>): Boolean = isValidSkuList(skus.map { it.toString() })

    /** Set once the purchases were asked for again when the app came to the foreground. */
    @JvmField
    var billingQueried = false

    /** Connects the client again (the app came to the foreground while billing was not connected). */
    @JvmStatic
    fun connect() {
        if (!::billingClient.isInitialized) {
            return
        }
        billingScope.launch { connectBillingClient() }
    }

    /** Asks the store again for the owned purchases (the restore button). */
    @JvmStatic
    fun restore() {
        if (!::billingClient.isInitialized) {
            return
        }
        billingScope.launch { refreshPurchases() }
    }

    /**
     * The store's answer to a purchase flow. Only an OK answer with purchases changes what the
     * user owns; those purchases are acknowledged when the store says they are paid.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val owned = ownedPurchases.filter { old -> purchases.none { it.purchaseToken == old.purchaseToken } }
            setPurchases(owned + purchases)
            pendingSku = null
            if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { p -> p in skuIdsOrEmpty() } }) {
                purchaseSuccessLiveData.postValue(true)
            }
            billingScope.launch {
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
                    .forEach { runCatching { acknowledge(it) } }
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            errorLiveData.postValue(true)
        }
        loadingLiveData.postValue(false)
    }

    private fun setPurchases(purchases: List<Purchase>) {
        ownedPurchases = purchases
        purchasesLiveData.postValue(purchases)
        // Observers of the products hear of the change too, so open pages can re-check isVip().
        skuDetailsLiveData.postValue(skuDetailsLiveData.value ?: listOf())
    }

    private var ownedPurchases: List<Purchase> = listOf()

    private fun skuIdsOrEmpty(): List<String> = if (::skuIds.isInitialized) skuIds else
        @Suppress("UNCHECKED_CAST")
        ((PromoPackages.YEAR_PACKAGES as List<String>) + (PromoPackages.MONTH_PACKAGES as List<String>))

    suspend fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        suspendCancellableCoroutine<BillingResult> { cont ->
            billingClient.acknowledgePurchase(params) { if (cont.isActive) cont.resume(it) }
        }
    }

    suspend fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val (result, purchases) = suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>>> { cont ->
            billingClient.queryPurchasesAsync(params) { r, list -> if (cont.isActive) cont.resume(r to list) }
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        setPurchases(purchases)
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            .forEach { acknowledge(it) }
    }

    suspend fun refreshPurchases() {
        withContext(Dispatchers.IO) { queryPurchases() }
    }

    /**
     * Anything other than SERVICE_UNAVAILABLE counts as available, including the initial 0 and the
     * connecting state 1.
     */
    @JvmStatic
    fun isBillingAvailable(): Boolean = billingState != BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE

    /**
     * Starting a purchase needs the service to be usable and no connection attempt to be in
     * progress (state 1).
     */
    fun canStartBilling(): Boolean = isBillingAvailable() && !isConnecting()

    /**
     * Returns null both when no details have been loaded yet and when the sku is absent from the
     * loaded list.
     */
    @JvmStatic
    fun getSkuDetails(sku: String): SkuDetails? {
        return skuDetailsLiveData.value?.find { it.sku == sku }
    }

    @JvmStatic
    fun isValidSkuList(skus: List<String>): Boolean {
        return ownedPurchases.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in skus }
        }
    }

    /**
     * State 1 is the only value treated as connecting.
     */
    fun isConnecting(): Boolean = billingState == 1

    @JvmStatic
    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        // Records the sku being bought before the flow starts, so a later purchase result can be
        // matched to it.
        pendingSku = skuDetails.sku
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        isSubscriptionFlow = true
        loadingLiveData.postValue(true)
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            loadingLiveData.postValue(false)
            errorLiveData.postValue(true)
        }
    }

    fun loadCache() {
        // The cached JSON is never initialized.
        throw UninitializedPropertyAccessException("lateinit property cacheJson has not been initialized")
    }

    /**
     * The field changes at once, but the LiveData value is only posted. Observers see it later,
     * and repeated calls before delivery can collapse into the last value.
     */
    fun updateBillingState(state: Int) {
        billingState = state
        billingStateLiveData.postValue(state)
    }

    suspend fun fetchSkuDetails() {
        // Once details are loaded, later calls return without querying again.
        if (skuDetailsLoaded) {
            return
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(ArrayList(skuIds))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        val (result, details) = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Pair<BillingResult, List<SkuDetails>?>> { cont ->
                billingClient.querySkuDetailsAsync(params) { r, list -> if (cont.isActive) cont.resume(r to list) }
            }
        }
        if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
            skuDetailsLoaded = true
            skuDetailsLiveData.postValue(details)
            skuDetailsCacheLiveData.postValue(details)
        }
    }
}
