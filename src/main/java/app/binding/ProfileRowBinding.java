/*
 * Keeps the four text views of a points-table row that the list adapter fills: name, rank index,
 * wallet value and last login date. The constructor assigns these from its arguments in one step.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The other views passed in are not kept.
 */
public final class ProfileRowBinding {
    public final TextView loginDateView;
    public final TextView indexView;
    public final TextView dollerValueView;
    public final TextView nameView;

    /**
     * Parameter order follows the order in which the adapter looks up the row's views, not the
     * order of the fields.
     */
    public ProfileRowBinding(LinearLayout rootView, ImageView dollerView, TextView dollerValueView,
                              CircleImageView imageView, TextView indexView, TextView loginDateView,
                              TextView nameView, LinearLayout rectangularAdView,
                              ConstraintLayout winnerRowItem) {
        this.nameView = nameView;
        this.indexView = indexView;
        this.loginDateView = loginDateView;
        this.dollerValueView = dollerValueView;
    }
}
