package app.recover.handlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.app.recover.activities.RecoveredActivity;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.util.BillingManager;
import app.util.IapDialogUtils;

final public class ActionDispatcher implements
        u7.f_2,
        u7.a_2,
                                                SwipeRefreshLayout.OnRefreshListener,
                                                q5.b_2.a_2,
                                                p5.y_2.a_2,
                                                q0.d_2,
                                                aa.a_2 {
    public final Object target;

    public ActionDispatcher(Object object) {
        this.target = object;
    }

    @Override
    public Object a(Object object) {
        p5.y_2 store = (p5.y_2) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.v.a()).execute();
        return null;
    }

    @Override
    public void b(Object object) {
        Function1 callback = (Function1) this.target;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    @Override
    public void onRefresh() {
        RecoveredActivity this$0 = (RecoveredActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadMessages(this$0.userId, this$0.appType);
    }

    @Override
    public Object d() {
        o5.q this$0 = (o5.q) this.target;
        for (i5.r_2 it : this$0.b.I()) {
            this$0.c.b(it, 1);
        }
        return null;
    }

    @Override
    public void e(Bundle bundle) {
        ((y9.b_2) this.target).a.e(bundle);
    }

    @Override
    public Object h(u7.i_2 task) {
        u7.j_2 completionSource = (u7.j_2) this.target;
        if (task.p()) {
            completionSource.d(task.l());
        } else if (task.k() != null) {
            completionSource.c(task.k());
        }
        return null;
    }

    public void f(BillingResult billingResult, List purchases) {
        Context ctx = (Context) this.target;
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {

            BillingManager.INSTANCE.savePurchaseState(ctx, true);

            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNull(purchase);
                JSONObject jSONObject = purchase.c;
                String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                // acknowledge the purchase
                o3.a_2 purchSt = new o3.a_2();
                purchSt.a = token;

                com.android.billingclient.api.a_2 billingClient = BillingManager.billingClient;
                Intrinsics.checkNotNull(billingClient);

                ResultHandler myPurchaseAckListener = new ResultHandler(ctx);
                if (!billingClient.z()) {
                    billingClient.g.a(a0.a_2.O(2, 3, com.android.billingclient.api.f_2.j));
                    myPurchaseAckListener.c(com.android.billingclient.api.f_2.j);
                    continue;
                }
                if (TextUtils.isEmpty(purchSt.a)) {
                    l7.u_2.e("BillingClient", "Please provide a valid purchase token.");
                    billingClient.g.a(a0.a_2.O(26, 3, com.android.billingclient.api.f_2.g));
                    myPurchaseAckListener.c(com.android.billingclient.api.f_2.g);
                    continue;
                }
                if (!billingClient.m) {
                    billingClient.g.a(a0.a_2.O(27, 3, com.android.billingclient.api.f_2.b));
                    myPurchaseAckListener.c(com.android.billingclient.api.f_2.b);
                    continue;
                }

                if (billingClient.H(new o3.s_2(billingClient, purchSt, myPurchaseAckListener, 0), 30000L, new o3.t_2(billingClient, myPurchaseAckListener, 0), billingClient.D()) == null) {
                    BillingResult result = billingClient.F();
                    billingClient.g.a(a0.a_2.O(25, 3, result));
                    myPurchaseAckListener.c(result);
                }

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
            IapDialogUtils.logAnalyticsEvent(ctx, "iapd_" + errorMsg + "_");
        }
    }
}
