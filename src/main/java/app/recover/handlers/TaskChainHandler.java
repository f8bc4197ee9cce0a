/*
 * Implements three callback interfaces in one class. Which method runs depends on where an
 * instance is registered, and kind matters only inside j. In j, kind 2 treats target as a topic
 * string and any other value as an eb.c_2. b locks on its y9.b_2 target, and e forwards an ad
 * value to IapDialogUtils as third-party revenue for a PermissionsActivity.
 */
package app.recover.handlers;

import app.util.IapDialogUtils;
import com.app.recover.activities.PermissionsActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayDeque;
import java.util.Objects;

public final class TaskChainHandler implements t5.m_2, ba.b_2, u7.h_2 {
    public final int kind;
    public final Object target;

    @Override
    public final u7.i_2 j(Object o) {
        eb.c_2 config;
        switch (this.kind) {
            default:
                config = (eb.c_2) this.target;
                Void ignored = (Void) o;
                u7.i_2<fb.e_2> firstConfig = config.c.b();
                u7.i_2<fb.e_2> secondConfig = config.d.b();
                return u7.l_2.g(firstConfig, secondConfig).i(config.b, new ab.o_2(config, firstConfig, secondConfig));
            case 2:
                String topic = (String) this.target;
                ab.g0_2 task = (ab.g0_2) o;
                com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.o;

                Objects.requireNonNull(task);
                ab.d0_2 topicOperation = new ab.d0_2("S", topic);
                ab.e0_2 topicsStore = task.h;
                // The topic operation is recorded under the store's lock before any entry is
                // queued for it.
                synchronized (topicsStore) {
                    topicsStore.a.a(topicOperation.c);
                }
                u7.j_2 view = new u7.j_2();
                synchronized (task.e) {
                    String key = topicOperation.c;
                    final ArrayDeque queue;
                    // Each key keeps its own queue, created on first use; a repeated key appends
                    // to the existing queue instead of replacing it.
                    if (task.e.containsKey(key)) {
                        queue = (ArrayDeque) task.e.getOrDefault(key, null);
                    } else {
                        final ArrayDeque arrayDeque = new ArrayDeque();
                        task.e.put(key, arrayDeque);
                        queue = arrayDeque;
                    }
                    queue.add(view);
                }
                u7.x_2 result = view.a;
                // task.f runs only after the lock on task.e is released, and the value returned is
                // taken from the entry just queued under this key.
                task.f();

                return result;
        }
    }

    public TaskChainHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(ba.a_2 listener) {
        y9.b_2 provider = (y9.b_2) this.target;
        synchronized (provider) {
            // listener is added to provider.c only when provider.b is a ba.c_2, but it is passed
            // to provider.b.b in either case, all under the provider's lock.
            if (provider.b instanceof ba.c_2) {
                provider.c.add(listener);
            }
            provider.b.b(listener);
        }
    }

    @Override
    public final void e(t5.g_2 adValue) {
        PermissionsActivity.Companion companion = PermissionsActivity.Companion;
        PermissionsActivity activity = (PermissionsActivity) this.target;
        h4.a_2.l(activity, "this$0");
        IapDialogUtils.sendThirdPartyRevenue(activity, adValue);
    }
}
