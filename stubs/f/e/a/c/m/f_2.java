// Stand-in for the Play services OnSuccessListener (not served here): gets the result of a successful task.
package f.e.a.c.m;

public interface f_2<T> {
    void d(T result);
}
