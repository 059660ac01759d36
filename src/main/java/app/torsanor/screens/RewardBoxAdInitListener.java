/*
 * After ad SDK initialization, this binds the reward box screen's adview into bannerAd, assigns
 * the banner ad unit id from resources and loads an ad. It follows the same sequence as the main
 * screen.
 */
package app.torsanor.screens;

import com.mopub.common.SdkInitializationListener;
import com.mivitix.torsanor.R;
import com.mivitix.torsanor.RewardBoxActivity;

public class RewardBoxAdInitListener implements SdkInitializationListener {
    public final RewardBoxActivity activity;

    public RewardBoxAdInitListener(RewardBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.bannerAd =  activity.findViewById(R.id.adview);
        activity.bannerAd.setAdUnitId(activity.getResources().getString(R.string.mopub_banner));
        activity.bannerAd.loadAd();
    }
}
