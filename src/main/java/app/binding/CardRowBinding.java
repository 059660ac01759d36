/*
 * Holds typed references to a row layout's root, its three level cards and its three images as
 * public final fields that callers read directly. The constructor only copies arguments into
 * fields, so callers must pass views they have already found.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * goBackButton is accepted but not kept.
 */
public final class CardRowBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialCardView levelEasy;
    public final MaterialCardView levelHard;
    public final MaterialCardView levelMedium;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    /**
     * Parameter order differs from field order: the three images and the button come before the
     * cards, so callers must follow this signature, not the field list.
     */
    public CardRowBinding(
            ConstraintLayout rootLayout,
            ImageView firstImage,ImageView secondImage,
            ImageView thirdImage,
            ImageButton goBackButton,
            MaterialCardView levelEasy,
            MaterialCardView levelHard,
            MaterialCardView levelMedium) {
        this.rootLayout = rootLayout;
        this.levelEasy = levelEasy;
        this.levelHard = levelHard;
        this.levelMedium = levelMedium;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
