package adconfig;

/**
 * The extra data handed to the Pangle SDK's config: the personalised-ads switch, "1" to allow
 * personalised ads and "0" to block them.
 */
public final class ConfigData {
    private ConfigData() {
    }

    public static String buildPersonalData(int personalAdsType) {
        return "[{\"name\":\"personal_ads_type\",\"value\":\"" + personalAdsType + "\"}]";
    }
}
