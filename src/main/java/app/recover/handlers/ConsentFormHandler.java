package app.recover.handlers;

import com.app.recover.activities.LoadingActivity;

import java.util.Objects;

/**
 * The two fields hold different types for each interface. g() expects a LoadingActivity and an
 * m9.c_2, and h() expects an ab.y_2 and a String.
 */
public final class ConsentFormHandler implements m9.c_2.b_2, u7.a_2 {
    public final Object consentInfo;
    public final Object form;

    @Override
    public final void g() {
        LoadingActivity activity = (LoadingActivity) this.consentInfo;
        m9.c_2 consentInformation = (m9.c_2) this.form;

        int defaultIndex = LoadingActivity.DEFAULT_INDEX;
        h4.a_2.l(activity, "this$0");
        h4.a_2.l(consentInformation, "$consentInformation");
        ConsentFormListener consentFormListener = new ConsentFormListener(activity, consentInformation);
        // If o().a() is true, no form is loaded and the listener is called directly with null.
        if (j7.t_2.n(activity).o().a()) {
            consentFormListener.a(null);
        } else {
            j7.n_2 loadAndShowConsentFormIfRequired =
                    j7.t_2.n(activity).q();

            j7.g0_2.a();
            androidx.appcompat.widget.l_2 successListener = new androidx.appcompat.widget.l_2(activity, consentFormListener, 7);
            b6.i_2 failureListener = new b6.i_2(consentFormListener, 14);
            Objects.requireNonNull(loadAndShowConsentFormIfRequired);
            j7.g0_2.a();

            j7.o_2 consentForm = (j7.o_2) loadAndShowConsentFormIfRequired.c.get();
            // With no form available, the failure listener gets error code 3 and no load is
            // attempted.
            if (consentForm == null) {
                failureListener.g(new j7.c1_2(3, "No available form can be built.").a());
            } else {
                z5.a_2 loadForm = (z5.a_2) loadAndShowConsentFormIfRequired.a.a_6();
                loadForm.b = consentForm;
                ((j7.m_2) loadForm.b().b.a_6()).b(successListener, failureListener);
            }
        }
    }

    public ConsentFormHandler(Object consentInfo, Object form) {
        this.consentInfo = consentInfo;
        this.form = form;
    }

    @Override
    public final Object h(u7.i_2 task) {
        ab.y_2 cacheStore = (ab.y_2) this.consentInfo;
        String str = (String) this.form;
        // The key is removed under the store's lock. The task is returned unchanged, so the chain
        // still sees the original result.
        synchronized (cacheStore) {
            cacheStore.b.remove(str);
        }
        return task;
    }
}
