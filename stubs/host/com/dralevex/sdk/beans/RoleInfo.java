package com.dralevex.sdk.beans;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's role data. The host fills it by key (the getter's name without "get", first letter small). */
public class RoleInfo {
    private final Map<String, String> values = new HashMap<String, String>();

    public RoleInfo set(String key, String value) {
        values.put(key, value);
        return this;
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

    public String getRoleName() {
        return values.get("roleName");
    }

    public String getRoleLevel() {
        return values.get("roleLevel");
    }

    public String getVip() {
        return values.get("vip");
    }

    public String getGender() {
        return values.get("gender");
    }

    public String getProfessionId() {
        return values.get("professionId");
    }

    public String getProfession() {
        return values.get("profession");
    }

    public String getPartyId() {
        return values.get("partyId");
    }

    public String getPartyName() {
        return values.get("partyName");
    }

    public String getMoneyNum() {
        return values.get("moneyNum");
    }

    public String getRoleCreateTime() {
        return values.get("roleCreateTime");
    }

    public String getRoleLevelTime() {
        return values.get("roleLevelTime");
    }

    public String getFightValue() {
        return values.get("fightValue");
    }
}
