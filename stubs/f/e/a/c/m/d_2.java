// Stand-in for the Play services OnCompleteListener (not served here): gets the finished task.
package f.e.a.c.m;

public interface d_2<T> {
    void a(i_2<T> task);
}
