package com.dralevex.sdk.beans;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's order. The host fills it by key (the getter's name without "get", first letter small). */
public class OrderInfo {
    private final Map<String, String> values = new HashMap<String, String>();

    public OrderInfo set(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String getMoney() {
        return values.get("money");
    }

    public String getProductName() {
        return values.get("productName");
    }

    public String getServerId() {
        return values.get("serverId");
    }

    public String getServerName() {
        return values.get("serverName");
    }

    public String getRoleId() {
        return values.get("roleId");
    }

    public String getUid() {
        return values.get("uid");
    }

    public String getOrderId() {
        return values.get("orderId");
    }

    public String getProductId() {
        return values.get("productId");
    }

    public String getProductDesc() {
        return values.get("productDesc");
    }

    public String getRoleName() {
        return values.get("roleName");
    }

    public String getRoleLevel() {
        return values.get("roleLevel");
    }

    public String getCpOrderId() {
        return values.get("cpOrderId");
    }

    public String getExtString() {
        return values.get("extString");
    }
}
