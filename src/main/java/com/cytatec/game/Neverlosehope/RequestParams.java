/*
 * Builds the form parameters for ApiService calls. Each builder fills a TreeMap and passes it to
 * sign. Sign adds app_id and promote_id from GameSDK, drops any old sign and hashes every pair in
 * key order, so the same text can be rebuilt from the posted form. Sign takes a TreeMap so that
 * this order is fixed.
 */
package com.cytatec.game.Neverlosehope;

import com.cytatec.game.GameSDK;
import com.cytatec.game.encrypt.F1YXMD5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request builders. Every request carries app_id, promote_id and sign = MD5 of the sorted
 * "k=v&" pairs followed by the AES key sent at init; null values go as "".
 */
public class RequestParams {

    public static TreeMap<String, String> newParams() {
        return new TreeMap<String, String>();
    }

    public static Map<String, String> sign(TreeMap<String, String> params) {
        params.put("app_id", GameSDK.getInstance().getAPP_ID());
        params.put("promote_id", GameSDK.getInstance().getPROMOTE_ID());
        // Removed before hashing, so a map signed twice does not hash its own earlier signature.
        params.remove("sign");
        StringBuilder text = new StringBuilder();
        // Keys come in ascending String order. For example {userId=7, app_id=A, promote_id=P}
        // gives "app_id=A&promote_id=P&userId=7&", keeping the trailing '&' before the key is
        // appended.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                // Nulls are written back into the map as "", so the signed text and the posted
                // form agree.
                e.setValue("");
            }
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The sign is the MD5 hex of the pair text followed directly by the AES key from GameSDK.
        params.put("sign", F1YXMD5Utils.md5(text + GameSDK.getInstance().getAES_KEY()));
        return params;
    }

    public static Map<String, String> userParams(String userId) {
        TreeMap<String, String> params = newParams();
        params.put("userId", userId);
        return sign(params);
    }

    public static Map<String, String> pageParams(String userId, String page) {
        TreeMap<String, String> params = newParams();
        params.put("userId", userId);
        params.put("page", page);
        return sign(params);
    }

    public static Map<String, String> sendCodeParams(String account, String codeType) {
        TreeMap<String, String> params = newParams();
        params.put("account", account);
        params.put("codeType", codeType);
        return sign(params);
    }

    /** The pay/order request. */
    public static Map<String, String> payOrderParams(String userId, String serverId, String amount, String productId, String productName,
                                                  String productDesc, String itemCount, String itemPrice, String gameUserId, String roleName,
                                                  String roleLevel, String roleId, String cpOrderId, String payType, String couponId,
                                                  String ext1, String ext2) {
        // Keys and values are parallel arrays. Entry i of each must stay matched, so a new field
        // goes in at the same index in both. Key order does not matter here because the TreeMap
        // sorts.
        String[] keys = {"userId", "serverId", "amount", "productId", "productName", "productDesc", "itemCount", "itemPrice",
                "gameUserId", "roleName", "roleLevel", "roleId", "cpOrderId", "payType", "couponId", "ext1", "ext2"};
        String[] values = {userId, serverId, amount, productId, productName, productDesc, itemCount, itemPrice,
                gameUserId, roleName, roleLevel, roleId, cpOrderId, payType, couponId, ext1, ext2};
        TreeMap<String, String> params = newParams();
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        return sign(params);
    }
}
