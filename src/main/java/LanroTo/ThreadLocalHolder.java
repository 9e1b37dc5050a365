/*
 * Holds one ThreadContext per thread, readable through current().
 */
package LanroTo;

public final class ThreadLocalHolder {
    private static ContextThreadLocal holder = new ContextThreadLocal();

    public static ThreadContext current() {
       return (ThreadContext) holder.get();
     }

    static class ContextThreadLocal extends ThreadLocal {
        private ContextThreadLocal() {
        }

        @Override
        public Object initialValue() {
            // With a null initial value, current() returns null on any thread where no context has
            // been set.
            return null;
        }
    }
}
