/*
 * Runs one of two actions on an activity when called: the integer type chosen at construction
 * decides how target is cast and what is done, and call always returns null. Type 0 finishes a
 * DeletedContainerActivity, type 1 sets up the offer views of a SubscriptionOfferActivity, and any
 * other type does nothing.
 */
package app.recover.handlers;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.SubscriptionOfferActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCallable implements Callable {
    public final int type;
    public final Object target;

    public ActionCallable(Object object, int n) {
        super();
        this.type = n;
        this.target = object;
    }

    @Override
    public final Object call() throws IOException {
        FileInputStream in = null;
        // The type must match the target's class, since a mismatch fails with ClassCastException
        // at the cast.
        switch (type) {
            case 0: {
                DeletedContainerActivity activity = (DeletedContainerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.finish();

                break;
            }
            case 1: {
                SubscriptionOfferActivity subOffActivity = (SubscriptionOfferActivity) target;
                Intrinsics.checkNotNullParameter(subOffActivity, "this$0");

                subOffActivity.setupOfferViews();

                break;
            }

            default: {
            }

        }
        return null;
    }
}
