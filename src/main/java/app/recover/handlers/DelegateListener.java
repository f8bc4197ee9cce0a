/*
 * Adapts one stored object to two callback interfaces. As a task success listener it passes the
 * result to a Kotlin one-argument function. As a purchases query listener it treats the object as
 * a Context and writes subscription purchases into BillingManager's shared static state. Each
 * method casts the delegate when it is called, so one instance can serve only the role that
 * matches the type it was given.
 */
package app.recover.handlers;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.app.recover.activities.MainActivity;

import app.util.BillingManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback object shared by several callers; the type of {@code delegate}
 * depends on which method is used.
 */
public final class DelegateListener implements OnSuccessListener, PurchasesResponseListener {
    /**
     * Cast to Function1 in onSuccess and to Context in onQueryPurchasesResponse; a mismatched type
     * throws ClassCastException only when that callback fires.
     */
    public final Object delegate;

    public DelegateListener(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = (Function1) this.delegate;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Context context = (Context) this.delegate;
        Intrinsics.checkNotNullParameter(context, "$ctx");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        Intrinsics.checkNotNullParameter(list, "list");
        // Only response code 0 changes state. Any other code leaves the earlier hasSubsPurchase
        // and purchasesSubs values in BillingManager as they were.
        if (billingResult.getResponseCode() == 0) {
            BillingManager.hasSubsPurchase = true;
            BillingManager.purchasesSubs = list;
            // The flag and the list are assigned before updatePurchaseState runs with the same
            // context.
            BillingManager.updatePurchaseState(context);
        }
    }
}
