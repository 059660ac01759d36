/*
 * Inflates a reward-box layout and keeps its root and five claim buttons as public final fields.
 * The static inflate method inflates without a parent, fetches every listed view through
 * requireView and passes them to the constructor, which stores only the root and the buttons.
 * requireView throws an exception naming the first missing ID, so a layout that lacks any listed
 * view fails inside inflate rather than later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivitix.torsanor.R;
import com.mopub.mobileads.MoPubView;

public final class ResultRowBinding {
    public final ConstraintLayout rootLayout;
    public final TextView btnFirst;
    public final TextView btnfortycoins;
    public final TextView btntencoins;
    public final TextView btnthirtycoins;
    public final TextView btntwentycoins;

    /**
     * The argument order differs from the field order: btnthirtycoins and btntwentycoins come
     * before btnFirst, btnfortycoins and btntencoins.
     */
    public ResultRowBinding(
            ConstraintLayout rootLayout,
            MoPubView adView,
            TextView btnthirtycoins,
            TextView btntwentycoins,
            TextView btnFirst,
            TextView btnfortycoins,
            TextView btntencoins,
            ImageView ic1, ImageView ic2,
            ImageView ic3, ImageView ic4,
            ImageView ic5, ImageButton ic6,
            TextView chalange) {
        this.rootLayout = rootLayout;
        this.btnFirst = btnFirst;
        this.btnfortycoins = btnfortycoins;
        this.btntencoins = btntencoins;
        this.btnthirtycoins = btnthirtycoins;
        this.btntwentycoins = btntwentycoins;
    }

    /**
     * Returns the root passed to the constructor, which is the inflated top-level view when the
     * binding was built by inflate.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates activity_reward_box and binds its views. The claim buttons in chain order are
     * btnFirst, btntencoins, btntwentycoins, btnthirtycoins and btnfortycoins.
     */
    public static ResultRowBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view; the layout's top element
        // must be a ConstraintLayout, or the cast below throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_reward_box, null, false);
        // Arguments are evaluated left to right, so when several IDs are absent, the first one in
        // this order, starting with adview, is the one reported.
        return new ResultRowBinding((ConstraintLayout) root, requireView(root, R.id.adview),
                requireView(root, R.id.btnthirtycoins), requireView(root, R.id.btntwentycoins),
                requireView(root, R.id.btnFirst), requireView(root, R.id.btnfortycoins),
                requireView(root, R.id.btntencoins), requireView(root, R.id.ic1),
                requireView(root, R.id.ic2), requireView(root, R.id.ic3), requireView(root, R.id.ic4),
                requireView(root, R.id.ic5), requireView(root, R.id.goBackButton),
                requireView(root, R.id.chalange));
    }

    // Looks up a view the inflated layout must contain, failing like a view binding does.
    private static <T extends View> T requireView(View root, int id) {
        // findViewById searches root and its descendants and returns null when no view has the ID;
        // a view of the wrong class fails with ClassCastException at the caller's assignment.
        T child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
