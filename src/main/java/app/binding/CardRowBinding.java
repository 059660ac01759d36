package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * firstImage, secondImage and thirdImage come from ic1, ic2 and ic4. ic6 is accepted but not kept.
 */
public final class CardRowBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    /**
     * Arguments come in this order: the root, three images, the button, then the three cards.
     */
    public CardRowBinding(
            ConstraintLayout rootLayout,
            ImageView ic1,ImageView ic2,
            ImageView ic4,
            ImageButton ic6,
            MaterialCardView firstCard,
            MaterialCardView secondCard,
            MaterialCardView thirdCard) {
        this.rootLayout = rootLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        firstImage = ic1;
        secondImage = ic2;
        thirdImage = ic4;
    }
}
