/*
 * Receives a Call's outcome on the main thread. Subclasses must handle success and may override
 * onFailure, which by default prints the stack trace and shows a fixed network-error toast.
 */
package com.cytatec.game.Neverlosehope;

/** Callback of a server call: the parsed reply, or the failure (the base shows a toast). */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T result);

    public void onFailure(com.cytatec.game.Nevergiveup.Http.Call<T> call, Throwable t) {
        t.printStackTrace();
        com.Nevergiveup.Nevergiveup.ToastUtils.show("网络异常，请稍后重试");
    }
}
