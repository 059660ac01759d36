/*
 * When the ad SDK finishes initializing, this looks up the main screen's adview, sets the banner
 * ad unit id from resources and loads an ad. The unit id is set first so that the load uses it.
 */
package app.torsanor.screens;

import com.mopub.common.SdkInitializationListener;
import com.mivitix.torsanor.MainActivity;
import com.mivitix.torsanor.R;

public class MainAdInitListener implements SdkInitializationListener {
    public final MainActivity activity;

    public MainAdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.adView =  activity.findViewById(R.id.adview);
        activity.adView.setAdUnitId(activity.getResources().getString(R.string.mopub_banner));
        activity.adView.loadAd();
    }
}
