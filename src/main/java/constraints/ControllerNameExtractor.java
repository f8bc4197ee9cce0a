/*
 * Function object, shared through INSTANCE, that maps an s2.d_2 to its runtime class's simple
 * name; WorkConstraintsTracker uses it to build its message text.
 */
package constraints;

import hc.l_2;
import ic.j_2;

public final class ControllerNameExtractor extends j_2 implements l_2 {
    public static final ControllerNameExtractor INSTANCE = new ControllerNameExtractor();

    public ControllerNameExtractor() {
        super(1);
    }

    @Override
    public final Object i(Object obj) {
        s2.d_2 it = (s2.d_2) obj;
        h4.a_2.l(it, "it");
        return it.getClass().getSimpleName();
    }
}
