/*
 * Receives the new ConstraintState for one s_2 workSpec.
 */
package constraints;

import v2.s_2;

public interface ConstraintsCallback {
    void onConstraintStateChanged(s_2 workSpec, ConstraintState constraintState);
}
