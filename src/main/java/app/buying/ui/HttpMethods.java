/*
 * Shared request-method constants, each built once as a dc.f_2: GET, the value of Modifier.value,
 * and a null default.
 */
package app.buying.ui;

import org.jetbrains.annotations.NotNull;

public abstract class HttpMethods {
   @NotNull
   public static final dc.f_2 getMethod = new dc.f_2("GET");
   @NotNull
   public static final dc.f_2 postMethod = new dc.f_2(Modifier.value);
   @NotNull
   public static final dc.f_2 defaultMethod = new dc.f_2((Object)null);
}
