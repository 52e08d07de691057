/*
 * Holds a fixed role record that the game builds and passes to setRoleData. The channel reads its
 * getters when it submits role data to the SDK. The test sees roleId, roleName, zoneId, zoneName
 * and a creation time reach submitRoleData.
 */
package com.dj.tools.manager;

/**
 * The game's role. typeId says why it is submitted: 0 entering a server, 1 a new role, 2 a level
 * up.
 */
public class DJ_GameRoleInfo {
    /**
     * Static, so one value is shared by every instance: it is the reason for whichever role is
     * submitted next, and toString prints this shared value rather than a per-object one.
     */
    public static int typeId = 0;

    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String zoneId;
    private final String zoneName;
    /**
     * Text, not a number. MainActivity passes Unix seconds, for example 1234567 ms / 1000 gives
     * "1234".
     */
    private final String createTime;

    public DJ_GameRoleInfo(String roleId, String roleName, String roleLevel, String zoneId,
            String zoneName, String createTime) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.createTime = createTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        return "DJ_GameRoleInfo{typeId=" + typeId + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", zoneId=" + zoneId + ", zoneName=" + zoneName
                + ", createTime=" + createTime + "}";
    }
}
