/*
 * Builds the start screen's native ad once it loads. onAdLoaded checks that the loaded ad is the
 * activity's current nativeAd, then inflates native_ad_layout into adContainer. It fills the
 * title, body, social context, sponsored label and call-to-action from the ad, adds the ad options
 * view and registers the layout for interaction. The other callbacks are empty, so errors, clicks
 * and impressions change nothing on screen.
 */
package app.torsanor.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.mivitix.torsanor.R;
import com.mivitix.torsanor.StartActivity;

import java.util.ArrayList;
import java.util.List;

public class StartNativeAdListener implements NativeAdListener {
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This ignores callbacks for any ad other than the one the activity holds now, such as an
        // earlier request that was replaced before it finished.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Any earlier registration is cleared before the ad is bound to a new view tree.
        activity.nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false, so inflate returns the layout's own root, which the next line
        // adds to adContainer.
        activity.rootLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout,
                activity.adContainer, false);
        activity.adContainer.addView(activity.rootLayout);
        // Looked up through the activity, so this finds the first ad_choices_container in the
        // whole window.
        LinearLayout ad_choices_container = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd,
                activity.adContainer);
        // Emptying the container first keeps a single options view, placed at index 0.
        ad_choices_container.removeAllViews();
        ad_choices_container.addView(adOptionsView, 0);
        MediaView nativeAdIcon = activity.rootLayout.findViewById(R.id.native_ad_icon);
        TextView title = activity.rootLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.rootLayout.findViewById(R.id.native_ad_media);
        TextView socialContext = activity.rootLayout.findViewById(R.id.native_ad_social_context);
        TextView bodyText = activity.rootLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.rootLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.rootLayout.findViewById(R.id.native_ad_call_to_action);
        title.setText(activity.nativeAd.getAdvertiserName());
        bodyText.setText(activity.nativeAd.getAdBodyText());
        socialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE :
                View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        // Only the title and the button go into the clickable list; body, social context and
        // sponsored label are left out.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(nativeAdCallToAction);
        activity.nativeAd.registerViewForInteraction(activity.rootLayout, nativeAdMedia,
                nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
