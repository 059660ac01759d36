/*
 * Fills the profile dialog's views from a user record. b stores the snapshot's value in the
 * activity's shared mapper field as a UserProfile. It then writes name, e-mail, coins and wallet
 * amount as text into the views passed to the constructor, and binds the avatar when an image key
 * is set. The a method is empty, so the views stay as they were on that path.
 */
package app.torsanor.screens;

import android.widget.TextView;

import com.mivitix.torsanor.DashboardActivity;
import com.mivitix.torsanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;
import f.h.b.t;
import f.h.b.x;
import app.model.UserProfile;

public class DashboardProfileListener implements o {
    public final DashboardActivity activity;
    public final TextView nameView;
    public final TextView emailView;
    public final TextView coinsView;
    public final TextView walletView;
    public final CircleImageView avatarView;

    public DashboardProfileListener(DashboardActivity activity, TextView nameView, TextView emailView, TextView coinsView, TextView walletView, CircleImageView avatarView) {
        this.activity = activity;
        this.nameView = nameView;
        this.emailView = emailView;
        this.coinsView = coinsView;
        this.walletView = walletView;
        this.avatarView = avatarView;
    }

    @Override
    public void b(b snapshot) {
        // This overwrites activity.mapper, which DashboardStatsListener also writes, so the field
        // holds whichever record arrived last.
        activity.mapper = f.e.d.t.s.z0.o.a.b(snapshot.a_4.o.getValue(), UserProfile.class);
        // Any value becomes text: coins of 50 shows "50", and a null name shows "null".
        nameView.setText(String.valueOf(activity.mapper.getName()));
        emailView.setText(String.valueOf(activity.mapper.getEmail()));
        coinsView.setText(String.valueOf(activity.mapper.getCoins()));
        walletView.setText(String.valueOf(activity.mapper.getWalletamount()));
        String imgkey=activity.mapper.getImage();
        // An empty key skips the image calls and leaves avatarView as it was; otherwise imgkey,
        // the profile_image drawable and avatarView go through the chained calls below.
        if(!imgkey.isEmpty()){
            x create = t.d().e(imgkey);
            create.c(R.drawable.profile_image);
            create.b(avatarView, null);
        }
    }

    @Override
    public void a(c error) {

    }
}
