/*
 * Immutable value of four network flags with value equality over all four.
 */
package constraints;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Arguments come in the order connected, validated, metered, not roaming, which differs from
     * the field order; toString, equals and hashCode follow the argument order.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        return this.isConnected == networkState.isConnected && this.isValidated == networkState.isValidated && this.isMetered == networkState.isMetered && this.isNotRoaming == networkState.isNotRoaming;
    }

    /**
     * Folds the flags as 0 or 1 with factor 31: true, false, true, false gives
     * ((1*31+0)*31+1)*31+0 = 29822.
     */
    public final int hashCode() {
        int connected = this.isConnected ? 1 : 0;
        int result = connected * 31;
        int validated = this.isValidated ? 1 : 0;
        result = (result + validated) * 31;
        int metered = this.isMetered ? 1 : 0;
        result = (result + metered) * 31;
        int notRoaming = this.isNotRoaming ? 1 : 0;
        return result + notRoaming;
    }
}
