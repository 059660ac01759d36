package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mopub.mobileads.MoPubView;

/**
 * Keeps only six of the views it receives. adView, the icons and chalange are accepted but not
 * stored, so they can't be reached through this binding.
 */
public final class ResultRowBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView dateView;
    public final TextView countView;

    /**
     * The argument order differs from the field order: date and count come before title, subtitle
     * and value.
     */
    public ResultRowBinding(
            ConstraintLayout rootLayout,
            MoPubView adView,
            TextView dateView,
            TextView countView,
            TextView titleView,
            TextView subtitleView,
            TextView valueView,
            ImageView ic1, ImageView ic2,
            ImageView ic3, ImageView ic4,
            ImageView ic5, ImageButton ic6,
            TextView chalange) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.dateView = dateView;
        this.countView = countView;
    }
}
