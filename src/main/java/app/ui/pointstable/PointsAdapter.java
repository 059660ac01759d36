/*
 * Supplies a RecyclerView with a points table built from a list of UserProfile objects.
 * onCreateViewHolder inflates a row layout, and the holder's constructor looks up each required
 * view, throws if one is missing, and wraps them in a ProfileRowBinding. onBindViewHolder fills in
 * name, wallet amount, 1-based rank and login date for the row's position, loads the profile
 * picture or shows a placeholder, and starts a slide animation on every bind. The adapter keeps
 * the caller's list, not a copy, so changes to it show only after the adapter is notified.
 */
package app.ui.pointstable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitix.torsanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ProfileRowBinding;
import app.model.UserProfile;

import f.h.b.t;
import f.h.b.x;

import java.util.ArrayList;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.PointsViewHolder> {
    /**
     * Shared with the caller; getItemCount and onBindViewHolder read it on every call.
     */
    public ArrayList<UserProfile> items;

    public Context context;
    /**
     * Reassigned on each bind, so it holds only the animation of the row bound most recently.
     */
    public Animation slideAnimation;

    public PointsAdapter(Context context, ArrayList<UserProfile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PointsViewHolder pointsViewHolder, int i) {
        // A fresh Animation is loaded for each bind, so the slide replays whenever a row is bound,
        // including when a recycled view is rebound during scrolling.
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.side_slide);
        pointsViewHolder.itemView.startAnimation(slideAnimation);
        UserProfile userProfile = items.get(i);
        pointsViewHolder.binding.nameView.setText(userProfile.getName());
        // The value column shows walletamount, not coins or points; String.valueOf turns, for
        // example, 250 into "250".
        pointsViewHolder.binding.dollerValueView.setText(String.valueOf(userProfile.getWalletamount()));
        // The 1-based rank: position 0 shows "1. ".
        pointsViewHolder.binding.indexView.setText(String.format("%d. ", i + 1));
        // String.valueOf turns a null login date into the text "null" instead of throwing.
        pointsViewHolder.binding.loginDateView.setText(String.valueOf(userProfile.getLoginDate()));

        // An empty image string skips loading and shows the placeholder, not a recycled row's
        // picture. getImage() must not return null here, or isEmpty() throws.
        if (!userProfile.getImage().isEmpty()) {
            x loadImage;
            // The image string goes to e on t.d(); the returned x then receives the placeholder
            // drawable through c, and this row's image view with a null second argument through b.
            loadImage = t.d().e(userProfile.getImage());
            loadImage.c(R.drawable.profile_image);
            loadImage.b(pointsViewHolder.imageView, null);
        } else {
            pointsViewHolder.imageView.setImageResource(R.drawable.profile_image);
        }
    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches item views itself.
        return new PointsViewHolder(LayoutInflater.from(context).inflate(R.layout.row_points_table, viewGroup, false));
    }

    public class PointsViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;
        public ProfileRowBinding binding;

        /**
         * Looks up the required views in a fixed order, with i holding the ID under check, so the
         * first null stops the lookups and the exception below names that ID.
         */
        PointsViewHolder(View itemView) {
            super(itemView);
            int i = R.id.doller;
            ImageView dollerView = itemView.findViewById(i);
            if (dollerView != null) {
                i = R.id.dollerValue;
                TextView dollerValueView = itemView.findViewById(i);
                if (dollerValueView != null) {
                    i = R.id.image;
                    CircleImageView imageView = itemView.findViewById(i);
                    if (imageView != null) {
                        i = R.id.index;
                        TextView indexView = itemView.findViewById(i);
                        if (indexView != null) {
                            i = R.id.lastLoginDate;
                            TextView loginDateView = itemView.findViewById(i);
                            if (loginDateView != null) {
                                i = R.id.name;
                                TextView nameView = itemView.findViewById(i);
                                if (nameView != null) {
                                    i = R.id.rectangular_ad;
                                    LinearLayout rectangularAdView = itemView.findViewById(i);
                                    if (rectangularAdView != null) {
                                        i = R.id.winner_row_item;
                                        ConstraintLayout winnerRowItem = itemView.findViewById(i);
                                        if (winnerRowItem != null) {
                                            // The cast requires the row layout's top view to be a
                                            // LinearLayout; otherwise ClassCastException is thrown
                                            // here.
                                            binding = new ProfileRowBinding((LinearLayout) itemView, dollerView, dollerValueView, imageView, indexView, loginDateView, nameView, rectangularAdView, winnerRowItem);
                                            // Same ID as the view passed to the binding, so both
                                            // references point to the same CircleImageView, which
                                            // onBindViewHolder uses.
                                            this.imageView = itemView.findViewById(R.id.image);
                                            winnerRowItem = itemView.findViewById(R.id.winner_row_item);
                                            // Returning here skips the throw below, which runs
                                            // only after a failed lookup.
                                            return;
                                        }
                                    } else {
                                        i = R.id.rectangular_ad;
                                    }
                                } else {
                                    i = R.id.name;
                                }
                            } else {
                                i = R.id.lastLoginDate;
                            }
                        } else {
                            i = R.id.index;
                        }
                    } else {
                        i = R.id.image;
                    }
                } else {
                    i = R.id.dollerValue;
                }
            } else {
                i = R.id.doller;
            }
            // For example, if the row layout lacks the index view, the lookups stop after image, i
            // equals R.id.index, and getResourceName puts that ID's resource name at the end of
            // the message.
            throw new NullPointerException("Missing required view with ID: ".concat((itemView.getResources().getResourceName(i))));
        }
    }
}
