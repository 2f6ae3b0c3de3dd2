package com.cytatec.game.Neverlosehope;

import static org.junit.Assert.*;

import android.util.Base64;
import com.cytatec.game.GameSDK;
import com.cytatec.game.Nevergiveup.Alwayshavefait.Neverlosehope_2;
import com.cytatec.game.encrypt.F1YXRSA;
import com.example.server.SdkServer;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;
import support.Await;

@RunWith(RobolectricTestRunner.class)
public class TmpSmokeTest {
    Object last;
    <T> T call(Neverlosehope_2<T> c) {
        last = null;
        final Object[] box = new Object[1];
        c.Nevergiveup(new Nevergiveup_2<T>() {
            public void Nevergiveup(T r) { box[0] = r; }
            public void Nevergiveup(Neverlosehope_2<T> call, Throwable t) { box[0] = t; }
        });
        Await.until(() -> box[0] != null);
        System.out.println("REPLY " + new Gson().toJson(box[0]));
        return (T) box[0];
    }
    TreeMap<String,String> m(String... kv) { TreeMap<String,String> t = Itallowsyoutocpe.Nevergiveup(); for (int i=0;i<kv.length;i+=2) t.put(kv[i], kv[i+1]); return t; }

    @Test
    public void smoke() throws Exception {
        SdkServer s = SdkServer.start();
        Alwayshavefait_2 api = Astheyalwaysdo.Nevergiveup();
        GameSDK sdk = GameSDK.getInstance();
        call(api.c(Itallowsyoutocpe.Nevergiveup(m("account","bob","password","pw")))); // sign error before init
        call(api.Nevergiveup(Itallowsyoutocpe.Nevergiveup(m("key", F1YXRSA.encrypt(Base64.encodeToString(sdk.getAES_KEY().getBytes(), Base64.DEFAULT), sdk.getSERVER_KEY())))));
        String uid = call(api.c(Itallowsyoutocpe.Nevergiveup(m("account","bob","password","pw")))).getResult().getUserID();
        call(api.c(Itallowsyoutocpe.Nevergiveup(m("account","bob","password","pw"))));
        call(api.b(Itallowsyoutocpe.Nevergiveup(m("account","bob","password","bad"))));
        call(api.b(Itallowsyoutocpe.Nevergiveup(m("account","bob","password","pw"))));
        int sub = call(api.d(Itallowsyoutocpe.Nevergiveup(uid))).getData().get(0).getId();
        call(api.h(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"gameUserId",""+sub))));
        call(api.Alwayshavefait(Itallowsyoutocpe.Neverlosehope("13800001111","0")));
        call(api.w(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"phone","13800001111","code","000000","op","0"))));
        call(api.w(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"phone","13800001111","code",s.lastCode("13800001111"),"op","0"))));
        call(api.i(Itallowsyoutocpe.Nevergiveup(m("account","bob"))));
        call(api.j(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"gameUserId",""+sub,"amount","600"))));
        call(api.k(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"gameUserId",""+sub,"amount","600"))));
        call(api.l(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"gameUserId",""+sub))));
        String oid = call(api.g(Itallowsyoutocpe.Nevergiveup(uid,"s1","20000","p","name","d","1","20000",""+sub,"r","1","rid","cp","99","","",""))).getResult().getOrderId();
        call(api.t(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"orderId",oid,"type","db"))));
        String oid2 = call(api.g(Itallowsyoutocpe.Nevergiveup(uid,"s1","600","p","name","d","1","600",""+sub,"r","1","rid","cp","1","","",""))).getResult().getOrderId();
        call(api.r(Itallowsyoutocpe.Nevergiveup(m("orderId",oid2))));
        s.markPaid(oid2);
        call(api.r(Itallowsyoutocpe.Nevergiveup(m("orderId",oid2))));
        call(api.u(Itallowsyoutocpe.Tryingtimeswillpass(uid,"1")));
        call(api.e(Itallowsyoutocpe.Tryingtimeswillpass(uid,"1")));
        call(api.y(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"gameUserId",""+sub,"giftId","2"))));
        call(api.q(Itallowsyoutocpe.Tryingtimeswillpass(uid,"1")));
        call(api.p(Itallowsyoutocpe.Nevergiveup(Itallowsyoutocpe.Nevergiveup())));
        String key = call(api.v(Itallowsyoutocpe.Nevergiveup(uid))).getResult().getVerifycodekey();
        call(api.a(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"passWord","pw","newPassWord","pw2","verifycode","x","verifycodekey",key))));
        call(api.m(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"realName","张三","idNumber","11010519491231002X"))));
        call(api.Tryingtimeswillpass(Itallowsyoutocpe.Nevergiveup(m("userId",uid,"verifyCode","1"))));
        s.stop();
    }
}
