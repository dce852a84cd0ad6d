/*
 * Carries one string value, and attrChannelSuccess gives a shared key for attribution-channel
 * success.
 */
package app.startup;

public class AttrChannelMessage {
    public static String attrChannelSuccess = "attrchannel_success";
    public String value;
    public AttrChannelMessage(String key) {
        this.value = key;
    }
}
