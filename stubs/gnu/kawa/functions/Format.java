// Stand-in for Kawa 1.x's gnu.kawa.functions.Format, written from the screens' calls.
package gnu.kawa.functions;

/** Scheme's format, for the ~A (display) and ~~ directives. */
public class Format {
  /** args[0] is the format string and the rest its arguments; column is where output starts, unused here. */
  public static String formatToString(int column, Object[] args) {
    String format = args[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      if (c == '~' && i + 1 < format.length()) {
        char directive = format.charAt(++i);
        if (directive == 'A' || directive == 'a') {
          out.append(args[next++]);
          continue;
        }
        c = directive;
      }
      out.append(c);
    }
    return out.toString();
  }
}
