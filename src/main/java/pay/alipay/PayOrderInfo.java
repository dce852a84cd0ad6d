/*
 * Holds the single order URL that the Alipay calls pass to the SDK.
 */
package pay.alipay;

public class PayOrderInfo implements pay.PayInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
