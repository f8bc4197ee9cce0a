/*
 * Checks an s_2 workSpec against a fixed list of seven s2.d_2 controllers built from an n_2. It
 * reports true only when no controller matches. When some do, it passes a message naming the work
 * and those controllers' classes to l_2.e().a.
 */
package constraints;

import app.ui.wiring.g32;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import m2.l_2;
import t2.n_2;
import v2.s_2;
import xb.k_2;

public final class WorkConstraintsTracker {
    public final List<s2.d_2<?>> controllers;

    public WorkConstraintsTracker(n_2 trackers) {
        h4.a_2.l(trackers, "trackers");
        // Order and sources are fixed: trackers.a, b and d feed one controller each, and
        // trackers.c feeds four.
        List list = g32.h(new s2.d_2[]{new s2.a_2(trackers.a), new s2.b_2(trackers.b), new s2.i_2(trackers.d), new s2.e_2(trackers.c), new s2.h_2(trackers.c), new s2.g_2(trackers.c), new s2.f_2(trackers.c)});
        this.controllers = list;
    }

    /**
     * A controller matches when both b(workSpec) and c on its a.a() value return true. If any
     * match, the text "Work ", workSpec.a, " constrained by " and their class names joined by
     * k_2.v is passed to l_2.e().a under tag g_2.a before false is returned.
     */
    public final boolean areConstraintsMet(s_2 workSpec) {
        List<s2.d_2<?>> list = this.controllers;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            s2.d_2 constraintController = (s2.d_2) obj;
            Objects.requireNonNull(constraintController);
            if (constraintController.b(workSpec) && constraintController.c(constraintController.a.a())) {
                arrayList.add(obj);
            }
        }
        if (!arrayList.isEmpty()) {
            l_2 logger = l_2.e();
            String str = g_2.a;
            StringBuilder sb = new StringBuilder();
            sb.append("Work ");
            sb.append(workSpec.a);
            sb.append(" constrained by ");
            sb.append(k_2.v(arrayList, null, null, null, ControllerNameExtractor.INSTANCE, 31));
            logger.a(str, sb.toString());
        }
        return arrayList.isEmpty();
    }
}
