/*
 * Implements two unrelated callbacks that share one target object, and each entry point casts that
 * target to its own type. h treats the target as an eb.c_2 and resolves a u7.i_2 task to a
 * Boolean. When task.p() is true, it locks and resets the cache field, locks and deletes the
 * storage file, and passes the parsed d array to remoteConfig.a.d. onRefresh treats the target as
 * a MessagesFragment and reruns its current search. Each instance can serve only one role, because
 * calling the other method throws ClassCastException.
 */
package app.deleted.fragments;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import u7.x_2;

// Serves both as a remote config activation continuation and as the messages list refresh listener,
// depending on the target it was created with.
public final class RemoteConfigFetchHandler implements SwipeRefreshLayout.OnRefreshListener, u7.a_2 {
    public final Object target;

    public RemoteConfigFetchHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object h(u7.i_2 task) {
        eb.c_2 remoteConfig = (eb.c_2) this.target;
        // A null target fails here before any field is read.
        Objects.requireNonNull(remoteConfig);
        boolean activated;
        if (task.p()) {
            fb.d_2 cache = remoteConfig.c;
            // The cache and storage are each locked while they are changed, so other code
            // synchronized on the same objects never sees a half-finished update.
            synchronized (cache) {
                cache.c = (x_2) u7.l_2.e(null);
            }
            fb.n_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            if (task.l() != null) {
                JSONArray experiments = ((fb.e_2) task.l()).d;
                if (remoteConfig.a != null) {
                    try {
                        // A parse failure or a q9.a_2 failure is only logged, and the method still
                        // returns true.
                        List<Map<String, String>> list = eb.c_2.e(experiments);
                        remoteConfig.a.d(list);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (q9.a_2 e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }

        // Autoboxed to a Boolean as the task's result.
        return activated;
    }

    @Override
    public final void onRefresh() {
        MessagesFragment fragment = (MessagesFragment) this.target;
        h4.a_2.l(fragment, "this$0");
        // Reuses the stored query, so refreshing keeps the current search filter.
        fragment.searchChats(fragment.searchQuery);
    }
}
