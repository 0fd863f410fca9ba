// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo, written from the screens' calls.
package gnu.expr;

/** Kawa's table of loaded modules; nothing here looks a module up, so registering keeps nothing. */
public class ModuleInfo {
  public static void register(Object module) {
  }
}
