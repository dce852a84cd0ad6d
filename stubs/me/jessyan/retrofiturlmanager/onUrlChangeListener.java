// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager, not served by any registry): told before and after a base URL is switched.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;

public interface onUrlChangeListener {
    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

    void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl);
}
