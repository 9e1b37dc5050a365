/*
 * Adapts an Iterator to a cursor with a separate advance and read step.
 */
package LanroTo;

import java.util.Iterator;

class IteratorCursor implements ResultCursor {

  private Iterator iterator = null;
  /**
   * Null before the first next(); after the end it keeps the last element, because next() does not
   * clear it.
   */
  private Object current = null;

  IteratorCursor(Iterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public boolean next() {
    if (!iterator.hasNext()) {
      return false;
    }
    current = iterator.next();
    return true;
  }

  @Override
  public Object current() {
    return current;
  }
}
