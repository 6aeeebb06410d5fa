/*
 * Holds two static dispatch entry points that take an ICallBack and a payload, both with empty
 * bodies, so calling them has no effect.
 */
package garvidor.companyapp.training.Component;

public abstract class CallBackHelper {



    // Intentionally does nothing.
    public static void dispatchCallbackSimple(ICallBack callBack, Object objects) {}

    // Intentionally does nothing.
    public static void dispatchCallback(ICallBack callBack, int index, Object object) {}


}
