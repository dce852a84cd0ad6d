package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.util.List;

/**
 * The server's switch config (findSwitchConfig): one entry per switch, named after the
 * GeneralSwitchService member that answers it. Stored as "key_switch_info".
 */
public class GeneralSwitchBean {

    private String code;
    private String expand;
    private List<GeneralSwitchBeanInfo> data;

    public String getCode() {
        return code;
    }

    public String getExpand() {
        return expand;
    }

    public List<GeneralSwitchBeanInfo> getData() {
        return data;
    }

    public static class GeneralSwitchBeanInfo {
        private String switchName;
        /** 1 = on, 0 = off. */
        private int switchState;
        private String switchValue;
        private GeneralatachBeanInfo attach;

        public String getSwitchName() {
            return switchName;
        }

        public int getSwitchState() {
            return switchState;
        }

        public String getSwitchValue() {
            return switchValue;
        }

        public GeneralatachBeanInfo getAttach() {
            return attach;
        }
    }
}
