// Stand-in for the Play services Continuation (not served here): turns a finished task into the next value, here the next task.
package f.e.a.c.m;

public interface a<T, R> {
    R a(i_2<T> task) throws Exception;
}
