package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The billing service of the Play Store, as the binder that the billing client's connection receives
 * (our own small interface; the Play Store is not rebuilt). Replies carry RESPONSE_CODE and DEBUG_MESSAGE.
 */
public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 when the request API version and SKU type are supported. */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** Details of the SKUs in query's ITEM_ID_LIST, as JSON strings in DETAILS_LIST. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle query);

    /** A BUY_INTENT PendingIntent for the SKU. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras);

    Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extras);

    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extras);
}
