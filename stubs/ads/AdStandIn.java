// Stand-in for the ad network, which is not part of this app and is not rebuilt here. Loading
// readies one ad; showing uses it up and only logs, so the app's ad calls run as they would.
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class AdStandIn {

    private boolean loaded;

    public void load(Context context) {
        loaded = true;
    }

    /** Shows the loaded ad, if any; false when none was loaded. */
    public boolean show(Activity activity) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("AdStandIn", "ad shown over " + activity.getClass().getSimpleName());
        return true;
    }
}
