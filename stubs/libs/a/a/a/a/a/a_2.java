/*
 * Stand-in for the push SDK's a.a.a.a.a.a_2, which can't be had, written from its callers in cn.jpush:
 * the mark on the message fields that the JSON loader (a.a.a.a.k) fills.
 */
package a.a.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
}
