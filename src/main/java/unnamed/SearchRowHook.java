/*
 * Holds reflective handles for a row class and a dispatch callback; invokeGetter calls a
 * no-argument getter and lets reflection failures reach the caller.
 */
package unnamed;

import java.lang.reflect.Method;

public class SearchRowHook {
    public Class<?> rowClass;
    public Method childGetter;
    public Method childUpdater;
    public Method labelGetter;
    public Method dispatcher;
    public Object dispatchTarget;
    public Callback afterDispatch;

    public static Object invokeGetter(Object target, Method getter) throws ReflectiveOperationException {
        return getter.invoke(target);
    }
}
