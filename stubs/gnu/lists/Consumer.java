// Stand-in for Kawa 1.x's gnu.lists.Consumer, written from the screens' calls.
package gnu.lists;

/** Where a procedure's results are written. */
public interface Consumer {
  void writeObject(Object value);
}
