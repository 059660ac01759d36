// Stand-in for Firebase Realtime Database (not served here): a database error; the in-memory tree never fails, so none is raised.
package f.e.d.t;

public class c {
}
