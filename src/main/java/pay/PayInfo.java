package pay;

/**
 * What one pay channel needs to start a payment (the Alipay order string, the WeChat pay request).
 */
public interface PayInfo {
}
