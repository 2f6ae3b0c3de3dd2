package com.cytatec.game.Neverlosehope;

/** Callback of a server call: the parsed reply, or the failure (the base shows a toast). */
public abstract class Nevergiveup_2<T> {

    public abstract void Nevergiveup(T result);

    public void Nevergiveup(com.cytatec.game.Nevergiveup.Alwayshavefait.Neverlosehope_2<T> call, Throwable t) {
        t.printStackTrace();
        com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("网络异常，请稍后重试");
    }
}
