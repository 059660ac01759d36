// Hand-on: obfuscated name of the androidx AlertDialog (served) and its builder, nothing rebuilt.
package e.b.c;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class d_2 extends AlertDialog {

    public d_2(Context context, int theme) {
        super(context, theme);
    }

    public static class a {
        private final Context context;
        private final int theme;
        private View view;

        public a(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        // Sets the dialog's view.
        public a b(View view) {
            this.view = view;
            return this;
        }

        // Creates the dialog with the builder's theme and view.
        public d_2 a() {
            // Only the theme and the view carry over, while the androidx builder also handles
            // title, message and buttons.
            d_2 dialog = new d_2(context, theme);
            dialog.setView(view);
            return dialog;
        }
    }
}
