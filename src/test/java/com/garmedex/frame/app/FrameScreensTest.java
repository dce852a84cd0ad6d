/*
 * Robolectric tests that drive the app's own screens: the about page, the icon-changing page for a
 * non-member and for a member, the for-result router, the permission settings and the routed
 * screens including the splash. Some pages are built directly with Robolectric, and others are
 * opened through their ARouter path by openRoute, which takes the Intent that AppHost recorded and
 * starts it through AppHost. Time-driven work only runs when AppHost.run advances the app's clock.
 * App-wide state such as PrefsUtil values, the navigator holder and launcher-alias enabled
 * settings is read and written across steps, and aliasState reads the alias settings back from the
 * PackageManager.
 */
package com.garmedex.frame.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import host.AppHost;
import welvilio.nav.SelectInfoCallback;
import welvilio.nav.WelviLioNavigatorHolder;
import welvilio.nav.XRouteAdService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameScreensTest {

    /**
     * Runs once before any test, because the routed pages and the ad SDK setup reach the server
     * that AppHost starts.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Navigating with the application context leaves no activity to record the start, so AppHost
     * captures it. The test fails with the path in its message if nothing started, and otherwise
     * returns the activity that AppHost.start builds from that intent.
     */
    private static Activity openRoute(String path) throws Exception {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        Intent intent = AppHost.nextStarted();
        assertNotNull("route " + path + " opened nothing", intent);
        return AppHost.start(intent);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementPage() {
        // setup() runs create, start and resume, so the views are inflated and populated before
        // they are read.
        Activity about = Robolectric.buildActivity(FrameAboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.frame_about_version_name);
        // The expected text is the fixed label prefix followed by the version_name string
        // resource.
        assertEquals("版本名：" + about.getString(R.string.version_name), version.getText().toString());

        // The agreement row starts SimpleWebActivity and passes the agreement URL in the "webView"
        // extra, which the shadow records as the next started activity.
        about.findViewById(R.id.frame_about_agreement).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(about.getString(R.string.app_user_agreement_url), web.getStringExtra("webView"));
    }

    @Test
    public void changeIconAsksANonMemberToPayAndSwitchesNoAlias() throws Exception {
        // This test stores no member info, so the routed page treats the user as a non-member.
        Activity page = openRoute("/frame/FrameChangeIconActivity");
        RecyclerView list = page.findViewById(R.id.frame_change_recyclerview);
        // The adapter offers 12 icon choices.
        assertEquals(12, list.getAdapter().getItemCount());

        // A RecyclerView binds its view holders only during layout, so without measure and a 1080
        // by 1920 layout, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // This selects the fourth choice, which the member test below ties to the ".compassAlias"
        // launcher alias.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        page.findViewById(R.id.frame_bottom_llyt).performClick();
        // For a non-member, the bottom button opens the VIP pay page tagged FUNCTION_HTB instead
        // of switching the icon.
        Intent next = AppHost.nextStarted();
        assertTrue(next.getComponent().getClassName().endsWith("EasypayVipNormalActivity"));
        assertEquals("FUNCTION_HTB", next.getStringExtra("pageFunction"));
        // Finishing the page and running 100 ms gives any deferred alias switch time to happen.
        // The alias still being at DEFAULT shows that nothing was switched.
        page.finish();
        AppHost.run(100);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(".compassAlias"));
    }

    @Test
    public void changeIconForAMemberSwitchesTheAliasWhenTheAppLeaves() {
        // These values, contractStatus "1" and vipType 1 stored under key_normal_vip_info, make
        // the page treat the user as a member.
        Map<String, Object> member = new HashMap<>();
        member.put("contractStatus", "1");
        member.put("vipType", 1);
        PrefsUtil.getInstance().putObject("key_normal_vip_info", member);

        ActivityController<FrameChangeIconActivity> controller = Robolectric.buildActivity(FrameChangeIconActivity.class).setup();
        FrameChangeIconActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.frame_change_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        page.findViewById(R.id.frame_bottom_llyt).performClick();
        // Clicking as a member does not apply the switch yet; the alias is still at its manifest
        // default.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(".compassAlias"));

        // Pausing and stopping the page, which is how it sees the app leave, applies the switch.
        // .compassAlias is enabled, .defaultAlias is disabled and the choice is stored under
        // current_alias_key.
        controller.pause().stop();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(".compassAlias"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(".defaultAlias"));
        assertEquals(".compassAlias", PrefsUtil.getInstance().getString("current_alias_key"));
    }

    @Test
    public void theForResultRouterOpensThePageWithRequest36AndHandsBackItsResult() {
        // The router starts its page from this resumed activity, which is why shadowOf(host) sees
        // the start.
        Activity host = Robolectric.buildActivity(FrameAboutActivity.class).setup().get();
        // The anonymous callback cannot assign a local variable, so the result is written into a
        // one-element array instead.
        SelectInfo[] answer = new SelectInfo[1];
        XRouteAdService ads = WelviLioNavigatorHolder.getNavigator().create(XRouteAdService.class);
        SelectInfoCallback callback = new SelectInfoCallback() {
            @Override
            public void onSuccess(SelectInfo result) {
                answer[0] = result;
            }
        };
        // An empty Bundle is enough to build the interstitial request, and startActivityForResult
        // registers the callback with the router.
        ads.openInsertPage(new Bundle()).startActivityForResult(callback);
        // Once the local variable is cleared, only the router and this weak reference can still
        // reach the callback, and that is what the garbage-collection check below tests.
        WeakReference<SelectInfoCallback> handed = new WeakReference<>(callback);
        callback = null;
        // The router uses request code 36 and targets InsertPageActivity.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(36, opened.requestCode);
        assertTrue(opened.intent.getComponent().getClassName().endsWith("InsertPageActivity"));

        Intent data = new Intent().putExtra("selectInfo", new SelectInfo());
        // This feeds the router the result the interstitial page would return, with result code 37
        // and a "selectInfo" extra, so the router calls onSuccess.
        WelviLioNavigatorHolder.getNavigator().getRouter().onActivityResult(host, 36, 37, data);
        assertNotNull(answer[0]);
        // once handed back, the router keeps no hold on the callback
        for (int i = 0; i < 20 && handed.get() != null; i++) {
            // System.gc is only a request, so it is tried up to 20 times until the reference
            // clears.
            System.gc();
        }
        // A cleared reference proves that the router dropped the callback after delivering the
        // result.
        assertNull(handed.get());
    }

    @Test
    public void permissionSettingsShowEachStateAndHandThePersonalisedSwitchToTheAdSdks() {
        // The controller is kept so that the page's lifecycle can be driven again after the
        // permission is granted.
        ActivityController<FramePermissionsSettingActivity> controller = Robolectric.buildActivity(FramePermissionsSettingActivity.class).setup();
        Activity page = controller.get();
        TextView storage = page.findViewById(R.id.frame_permissions_storage_tx);
        assertEquals(page.getString(R.string.frame_permissions_off), storage.getText().toString());
        // The page re-reads the permission state on resume, so after granting READ_MEDIA_IMAGES a
        // pause and resume flips the label from off to on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        controller.pause().resume();
        assertEquals(page.getString(R.string.frame_permissions_on), storage.getText().toString());

        // The switch is the tb_switch view inside the personalised-recommend item, and it starts
        // checked.
        ToggleButton personalised = page.findViewById(R.id.item_personalized_recommend).findViewById(R.id.tb_switch);
        assertTrue(personalised.isChecked());
        // Turning it off stores false under key_personalized_recommend and passes the choice to
        // both ad SDKs: a personalised state of 1 in one, and a config entry with value "0" in the
        // other.
        personalised.performClick();
        assertFalse(PrefsUtil.getInstance().getBoolean("key_personalized_recommend", true));
        assertEquals(1, GlobalSetting.getPersonalizedState());
        assertTrue(TTAdSdk.getConfigData().contains("\"value\":\"0\""));
    }


    @Test
    public void theRoutedScreensOpenAndTheSplashGoesHome() throws Exception {
        // The route opens the splash activity through AppHost, as a launch would.
        Activity splash = openRoute("/frame/SplashActivity");
        // the splash waits two seconds of real time
        AppHost.run(15000);
        // After the clock has run, the splash has finished itself and started FrameHomeActivity.
        assertTrue(splash.isFinishing());
        assertEquals(FrameHomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // Each of these routes must open a live activity; openRoute fails the test if a path
        // starts nothing.
        Activity settings = openRoute("/frame/FrameSettingActivity");
        assertNotNull(settings.findViewById(R.id.frame_setting_pre));
        Activity main = openRoute("/frame/MainActivity");
        // none of the template's three module services is in this app, so their buttons are off
        assertFalse(main.findViewById(R.id.bt_zhihu).isEnabled());
        Activity welcome = openRoute("/frame/WelcomeActivity");
        assertNotNull(welcome.findViewById(R.id.banner_view));
        // Navigating without a context to a fragment route returns the fragment instance, so a
        // non-null result shows the route is registered.
        assertNotNull(ARouter.getInstance().build("/frame/TestFragment").navigation());
    }
    /**
     * This returns one of PackageManager's COMPONENT_ENABLED_STATE values for the component named
     * by the package plus the alias suffix. DEFAULT means the setting has never been changed from
     * the manifest.
     */
    private static int aliasState(String alias) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(pkg, pkg + alias));
    }
}
