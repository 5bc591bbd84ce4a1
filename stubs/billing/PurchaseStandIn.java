// Stand-in for the app store's billing service, which is not part of this app and is not
// rebuilt here. It always answers "not purchased"; only a test's own call to setPurchased
// changes that.
package billing;

import android.content.Context;

public final class PurchaseStandIn {

    private static volatile boolean purchased;

    private PurchaseStandIn() {
    }

    public static boolean isPurchased(Context context) {
        return purchased;
    }

    /** For tests only. */
    public static void setPurchased(boolean value) {
        purchased = value;
    }
}
