// Stand-in for the third-party star rating view of layout dialog_score (not served): an
// android.widget.RatingBar with the rating library's listener and star step.
package rating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class StarRatingView extends RatingBar {
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (ratingBar, rating, fromUser) -> listener.onRatingChange(rating));
    }

    /** The stars currently chosen. */
    public float getStarStep() {
        return getRating();
    }

    /** A view that is not clickable takes no more ratings from the user. */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setIsIndicator(!clickable);
    }
}
