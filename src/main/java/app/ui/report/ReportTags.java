/*
 * Fixed set of four report tag strings, built once by h0_2.I when the class loads and exposed as
 * KNOWN_TAGS.
 */
package app.ui.report;

import java.util.Set;

import oh.h0_2;

import org.jetbrains.annotations.NotNull;

public abstract class ReportTags {
   @NotNull
   public static final Set KNOWN_TAGS;

   static {
      Set tags = h0_2.I(new String[]{"latest", "basic", "premium", "history"});
      KNOWN_TAGS = tags;
   }
}
