/*
 * Once the ad SDK reports that initialization is finished, this finds the dashboard's adview,
 * gives it the rectangular ad unit id from resources and starts loading an ad.
 */
package app.torsanor.screens;

import com.mopub.common.SdkInitializationListener;
import com.mivitix.torsanor.DashboardActivity;
import com.mivitix.torsanor.R;

public class DashboardAdInitListener implements SdkInitializationListener {
    public final DashboardActivity activity;

    public DashboardAdInitListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.adView =  activity.findViewById(R.id.adview);
        // The unit id is set before loadAd so that the request uses it.
        activity.adView.setAdUnitId(activity.getResources().getString(R.string.mopub_rectangular));
        activity.adView.loadAd();
    }
}
