// Stand-in for the Cloud Firestore @ServerTimestamp annotation (not served here): a null Date field carrying it is stored as the time of the write.
package f.e.d.y;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface t {
}
