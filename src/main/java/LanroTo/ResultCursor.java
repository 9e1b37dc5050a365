package LanroTo;

/**
 * Walks the elements of a result one at a time.
 */
interface ResultCursor {

  boolean next();

  Object current();
}
