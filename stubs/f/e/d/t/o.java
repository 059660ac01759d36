// Stand-in for Firebase Realtime Database (not served here): a value listener, told each value (b) or an error (a) on the main looper.
package f.e.d.t;

public interface o {
    void b(b snapshot);

    void a(c error);
}
