// Hand-on: obfuscated name of Picasso's RequestCreator (com.squareup.picasso, served), nothing rebuilt.
package f.h.b;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class x {
    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    // Sets the placeholder image.
    public x c(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    // Loads the image into target.
    public void b(ImageView target, Callback callback) {
        request.into(target, callback);
    }
}
