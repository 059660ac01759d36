package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Field names don't match the views they hold. emailView holds the index text view and mobileView
 * holds the dollerValue view. The other views passed in are not kept.
 */
public final class ProfileRowBinding {
    public final TextView loginDateView;
    public final TextView emailView;
    public final TextView mobileView;
    public final TextView nameView;

    public ProfileRowBinding(LinearLayout rootView, ImageView dollerView, TextView dollerValueView,
                              CircleImageView imageView, TextView indexView, TextView loginDateView,
                              TextView nameView, LinearLayout rectangularAdView,
                              ConstraintLayout winnerRowItem) {
        this.nameView = nameView;
        this.emailView = indexView;
        this.loginDateView = loginDateView;
        this.mobileView = dollerValueView;
    }
}
