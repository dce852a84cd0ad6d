/*
 * Adds only an empty nested SwitchBeanInfo type to what HttpCommentBean provides.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

public class SwitchBean extends HttpCommentBean {
    public static class SwitchBeanInfo {
    }
}
