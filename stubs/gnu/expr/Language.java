// Stand-in for Kawa 1.x's gnu.expr.Language, written from the screens' calls.
package gnu.expr;

/** A programming language; the screens make Scheme the default one. */
public abstract class Language {
  private static Language defaults;

  public static void setDefaults(Language language) {
    defaults = language;
  }
}
