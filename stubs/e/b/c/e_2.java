// Hand-on: obfuscated name of androidx AppCompatActivity (served), nothing rebuilt.
package e.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class e_2 extends AppCompatActivity {
}
