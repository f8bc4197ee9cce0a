/*
 * Result of a constraint check: either the shared ConstraintsMet.INSTANCE or a ConstraintsNotMet
 * carrying an int reason.
 */
package constraints;

public abstract class ConstraintState {

    public static final class ConstraintsMet extends ConstraintState {
        /**
         * Keeps Object identity equality, so comparisons rely on using INSTANCE.
         */
        public static final ConstraintsMet INSTANCE = new ConstraintsMet();
    }

    public static final class ConstraintsNotMet extends ConstraintState {
        public final int reason;

        public ConstraintsNotMet(int reason) {
            this.reason = reason;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ConstraintsNotMet(reason=");
            sb.append(this.reason);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Equal when the reasons match, and hashCode is the reason itself, so reason 7 hashes to 7
         * and prints as ConstraintsNotMet(reason=7).
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConstraintsNotMet)) {
                return false;
            }
            return this.reason == ((ConstraintsNotMet) obj).reason;
        }

        public final int hashCode() {
            return this.reason;
        }
    }
}
