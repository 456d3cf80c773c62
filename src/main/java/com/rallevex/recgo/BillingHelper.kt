package com.rallevex.recgo

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared state for the billing screens. The flags are plain fields, so readers and writers are
 * expected to stay on one thread.
 */
object BillingHelper {
    lateinit var skuIds: List<String>
    private var cacheJsonText = ""
    private var billingState = 0
    private var pendingSku: String? = null
    private var isSubscriptionFlow = false
    var skuDetailsLoaded = false

    val isReadyLiveData = MutableLiveData<Boolean>(false)
    val billingStateLiveData = MutableLiveData<Int>(0)
    val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>(listOf())
    val purchaseStateLiveData = MutableLiveData<List<SkuDetails>>(listOf())
    val loadingLiveData = MutableLiveData<Boolean>(false)
    val errorLiveData = MutableLiveData<Boolean>(false)
    val purchasesLiveData = MutableLiveData<List<Purchase>>()
    val skuDetailsCacheLiveData = MutableLiveData<List<SkuDetails>>()

    private val billingScope = CoroutineScope(EmptyCoroutineContext)
    private var isInitialized = true

    suspend fun acknowledge(purchase: Purchase) {
        throw NullPointerException()
    }

    suspend fun queryPurchases() {
        // The billing client is never initialized.
        throw UninitializedPropertyAccessException("lateinit property billingClient has not been initialized")
    }

    suspend fun refreshPurchases() {
        withContext(Dispatchers.IO, PurchaseQueryTask(2, null))
        throw NullPointerException()
    }

    /**
     * Anything other than SERVICE_UNAVAILABLE counts as available, including the initial 0 and the
     * connecting state 1.
     */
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
    fun getSkuDetails(sku: String): SkuDetails? {
        return skuDetailsLiveData.value?.find { it.sku == sku }
    }

    fun isValidSkuList(skus: List<String>): Boolean {
        return false
    }

    /**
     * State 1 is the only value treated as connecting.
     */
    fun isConnecting(): Boolean = billingState == 1

    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        // Records the sku being bought before the flow starts, so a later purchase result can be
        // matched to it.
        pendingSku = skuDetails.sku
        BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // The billing client is never initialized.
        throw UninitializedPropertyAccessException("lateinit property billingClient has not been initialized")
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
        val callback = SkuDetailsCallback(13)
        ArrayList(skuIds)
        withContext(Dispatchers.IO, SkuDetailsQueryTask(callback, null))
        throw NullPointerException()
    }
}
