/*
 * Wraps one target object and serves it to four unrelated callbacks, each of which casts target to
 * the type it needs: a Kotlin Function1, a RecoveredActivity, a TaskCompletionSource or a Context.
 * Which callback is invoked therefore fixes what target must be, and invoking the wrong one fails
 * with ClassCastException. The purchase callback does the most work: on success it records the
 * purchase state through BillingManager and acknowledges every purchase, and on failure it turns
 * the response code into an analytics event name.
 */
package app.recover.handlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.app.recover.activities.RecoveredActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.util.BillingManager;
import app.util.IapDialogUtils;

final public class ActionDispatcher implements
        Continuation,
                                                SwipeRefreshLayout.OnRefreshListener,
                                                PurchasesUpdatedListener {
    public final Object target;

    public ActionDispatcher(Object object) {
        this.target = object;
    }


    /**
     * Forwards the argument unchanged to the wrapped function and discards its return value.
     */
    public void b(Object object) {
        Function1 callback = (Function1) this.target;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    @Override
    public void onRefresh() {
        RecoveredActivity this$0 = (RecoveredActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Reloads using the activity's own userId and appType fields, so a refresh repeats the
        // query with whatever values those fields hold at that moment.
        this$0.loadMessages(this$0.userId, this$0.appType);
    }



    @Override
    public Object then(Task task) {
        // Copies the task's outcome into the completion source; a task that is not successful and
        // carries no exception leaves the source unchanged.
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.setException(task.getException());
        }
        return null;
    }

    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Context ctx = (Context) this.target;
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        // Success needs both response code 0 and a non-null list; code 0 with a null list falls to
        // the error branch and, being unlisted there, logs iapd_else_error_.
        if (responseCode == 0 && purchases != null) {

            // The state is saved once for the whole batch, before any acknowledgement is sent.
            BillingManager.INSTANCE.savePurchaseState(ctx, true);

            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNull(purchase);
                String token = purchase.getPurchaseToken();
                // A missing token throws and ends the loop, so purchases later in the list are not
                // acknowledged.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                // acknowledge the purchase
                AcknowledgePurchaseParams purchSt = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();

                BillingClient billingClient = BillingManager.billingClient;
                Intrinsics.checkNotNull(billingClient);

                // Each acknowledgement gets its own handler, all bound to the same context.
                ResultHandler myPurchaseAckListener = new ResultHandler(ctx);
                billingClient.acknowledgePurchase(purchSt, myPurchaseAckListener);

            }
        } else {
            final String errorMsg = switch (responseCode) {
                case 1 -> "user_cancel";
                case 2 -> "service_unavailable";
                case 3 -> "billing_unavailable";
                case 4 -> "item_unavailable";
                case 5 -> "dev_error";
                case 6 -> "error";
                case 7 -> "already_owned";
                case -1 -> "service_disconnected";
                case -2 -> "feature_unsupported";
                case 12 -> "network_error";
                default -> "else_error";
            };
            // For example, response code 1 logs iapd_user_cancel_, and an unlisted code such as 8
            // logs iapd_else_error_.
            IapDialogUtils.logAnalyticsEvent(ctx, "iapd_" + errorMsg + "_");
        }
    }
}
