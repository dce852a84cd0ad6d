package pay.alipay;

/**
 * Turns an Alipay resultStatus that is neither paid nor cancelled into the failure code and text
 * that AlipayPayHelper hands to PayResultCallback.failed.
 */
public class FileCleaner {
    private FileCleaner() {
    }

    public static int getErrorCode(String resultStatus) {
        try {
            return Integer.parseInt(resultStatus);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String getErrorMessage(String resultStatus) {
        if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            return "支付结果确认中";
        } else if ("4000".equals(resultStatus)) {
            return "订单支付失败";
        } else if ("5000".equals(resultStatus)) {
            return "重复请求";
        } else if ("6002".equals(resultStatus)) {
            return "网络连接出错";
        }
        return "支付失败";
    }
}
