/*
 * Carries a string value, with two shared keys naming membership and speed-membership repair
 * success.
 */
package app.startup;

public class RepairResultBox {
    public String value;
    //修复会员状态是否成功
    public static String repairSuccess = "repair_vip_success";
    //修复极速会员状态是否成功
    public static String repairSpeedSuccess = "repair_vip_speed_success";

    public RepairResultBox(String key) {
        this.value = key;

    }
}
