// Hand-on: obfuscated name of Picasso (com.squareup.picasso.Picasso, served), nothing rebuilt.
package f.h.b;

import com.squareup.picasso.Picasso;

public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    // The Picasso instance.
    public static t d() {
        return new t(Picasso.get());
    }

    // Starts a load of the image at path.
    public x e(String path) {
        return new x(picasso.load(path));
    }
}
