/*
 * Drives the privacy-consent screen. onCreate either posts navigation at once, when
 * "key_agree_protocol" is already stored as true, or builds the title and two texts with clickable
 * links and shows the protocol panel. Agreeing, from the main panel or from the detain panel shown
 * after a refusal, stores the consent flags and hides that panel. It then starts SDK init on a new
 * thread, runs the startup tasks, sends two network requests and posts navigateEvent for the
 * activity to act on. Exiting from the detain panel ends the process instead. The layout is driven
 * by the ObservableField members, while navigateEvent is observed by the activity and reset
 * through onNavigated.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.jetbrains.annotations.NotNull;

import app.shortcut.SwitchBeanFactory;
import network.ApiService;
import network.RequestBodyFactory;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import app.log.Logger2;
import sdkinit.SdkInitializer;
import startup.StartupManager;
import tasks.FinalStartupTask;
import tasks.PrimaryStartupTask;
import tasks.SecondaryStartupTask;

public class ProtocolViewModel extends BaseViewModel {


    public ObservableField<SpannableString> privacyText = new ObservableField<>();
    public ObservableField<SpannableString> titleText = new ObservableField<>();
    public ObservableField<SpannableString> agreementText = new ObservableField<>();
    /**
     * protocolVisible starts true and detainVisible false; onDisagree swaps them, and
     * initAfterAgree hides whichever of the two it is given.
     */
    public ObservableField<Boolean> protocolVisible = new ObservableField<>(true);
    /**
     * True asks the activity to leave this screen; onNavigated sets it back to false once the
     * activity has done so.
     */
    public SingleLiveEvent<Boolean> navigateEvent = new SingleLiveEvent<>();
    public ObservableField<Boolean> detainVisible = new ObservableField<>(false);

    public ProtocolViewModel(@NonNull Application application) {
        super(application);
    }


    public void onAgree() {
        // Both keys are written, but within this class only "key_agree_protocol" is read back, in
        // onCreate.
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_agreeclick");
        // The main panel's field is passed here, while onDetainAgree passes detainVisible, so each
        // agree path hides only the panel it came from.
        initAfterAgree(protocolVisible);
    }


    private void initAfterAgree(ObservableField<Boolean> protocolVisible) {
        protocolVisible.set(false);
        // SDK init runs on a plain new thread, alongside the startup tasks and requests below, and
        // nothing here waits for it before navigation is posted.
        new Thread(() -> initSdk()).start();
        // The manager is given the application context before tasks are added to it and it is
        // started.
        StartupManager.init(CommonApplication.getAppContext());
        StartupManager.getInstance().add(new PrimaryStartupTask()).add(new SecondaryStartupTask()).add(new FinalStartupTask()).start();
        loadConfigs();
        // Navigation is posted straight after the two requests are subscribed, so their replies
        // may come after the activity has finished; their results only go into preferences.
        postNavigate();
    }

    private static void initSdk() {
        SdkInitializer.init(CommonApplication.getAppContext());
    }

    public void onDisagree() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_disagreeclick");
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open__protocol_detainshow");
        // No consent is stored on refusal, so the protocol panel shows again on the next launch
        // unless the user agrees in the detain panel.
        protocolVisible.set(false);
        detainVisible.set(true);
    }

    public void onDetainExit() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_exitclick");
        detainVisible.set(false);
        // The process is ended directly, without storing consent or finishing the activity.
        System.exit(0);
    }

    public void onDetainAgree() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_agreeclick");
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        initAfterAgree(detainVisible);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        // Users who already consented skip building the texts and go straight to navigation.
        // postValue holds the value until the activity's observer, added in initData, becomes
        // active.
        if (PrefsUtil.getInstance().getBoolean("key_agree_protocol", false)) {
            protocolVisible.set(false);
            detainVisible.set(false);
            postNavigate();
        } else {
            // This show event is sent only when consent has not yet been stored.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_show");
            protocolVisible.set(true);
            initPrivacyText();
            initAgreementText();
            initTitleText();
        }
    }

    @SuppressLint("CheckResult")
    private void loadConfigs() {
        loadSwitchConfig();
        reportActivation();
    }

    @SuppressLint("CheckResult")
    private void loadSwitchConfig() {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        // Without an app component the switch request is skipped quietly and no config is stored.
        if (appComponent == null) {
            return;
        }
        // The request body is built for the current package type and then given the common request
        // data.
        SwitchBean shortcutBean = SwitchBeanFactory.create(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(shortcutBean);
        appComponent.repositoryManager().obtainRetrofitService(ApiService.class).findSwitchConfig(RequestBodyFactory.getInstance().createRequestBody(shortcutBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler.builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(GeneralSwitchBean generalSwitchBean) {
                        // Only a reply whose code is "200" is stored; any other code is ignored.
                        if (generalSwitchBean.getCode().equals("200")) {
                            PrefsUtil.getInstance().putObject("key_switch_info", generalSwitchBean);
                            // The attribution channel is saved from expand only while none is
                            // stored yet, so the first non-null expand value is the one kept.
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && generalSwitchBean.getExpand() != null) {
                                AppUtils.saveAttrChannel(generalSwitchBean.getExpand());
                            }
                        }
                    }
                });
    }

    private void initPrivacyText() {
        String companyName = getApplication().getResources().getString(R.string.public_app_name);
        String content = getApplication().getResources().getString(R.string.frame_text_private_content);
        // The app name fills the single format argument here, while the warm-tip text below gets
        // it twice.
        String privateContent = String.format(Locale.getDefault(), content, companyName);
        // A marker missing from the text gives -1 from indexOf. setSpan then rejects the negative
        // start, and buildLinkText catches the exception and returns the text with only the links
        // set before it.
        SpannableString privacySpannableText = buildLinkText(privateContent,
                privateContent.indexOf("《隐私政策》"),
                privateContent.indexOf("《用户服务协议》"),
                privateContent.indexOf("《会员协议》"),
                privateContent.indexOf("《第三方SDK列表》"),
                privateContent.indexOf("《收集个人信息明示清单》")
        );
        // The result is null only when the SpannableString itself could not be built; the field
        // then keeps its earlier value.
        if (privacySpannableText != null) {
            privacyText.set(privacySpannableText);
        }
    }


    private void initAgreementText() {
        String companyName = getApplication().getResources().getString(R.string.public_app_name);
        String content = getApplication().getResources().getString(R.string.frame_text_warm_tip_content);
        String agreementContent = String.format(Locale.getDefault(), content, companyName, companyName);
        SpannableString agreeSpannableText = buildLinkText(agreementContent,
                agreementContent.indexOf("《隐私政策》"),
                agreementContent.indexOf("《用户服务协议》"),
                agreementContent.indexOf("《会员协议》"),
                agreementContent.indexOf("《第三方SDK列表》"),
                agreementContent.indexOf("《收集个人信息明示清单》")
        );
        if (agreeSpannableText != null) {
            agreementText.set(agreeSpannableText);
        }
    }


    private void initTitleText() {
        String companyName = getApplication().getResources().getString(R.string.public_app_name);
        String titleContent = getApplication().getResources().getString(R.string.frame_text_private_title);
        String title = String.format(Locale.getDefault(), titleContent, companyName);
        // The title gets no spans; it is only wrapped to match the field's type.
        SpannableString titleSpannableText = new SpannableString(title);
        titleText.set(titleSpannableText);
    }

    /**
     * Each link covers its start offset plus the marker's length. For example, 《隐私政策》 is 6 chars,
     * so a marker at 10 links chars 10 to 16. 《用户服务协议》 spans 8 chars, 《会员协议》 6, 《第三方SDK列表》 10 and
     * 《收集个人信息明示清单》 12.
     */
    @NotNull
    private SpannableString buildLinkText(String text,
                                          int privacyPolicyIndex,
                                          int serviceAgreementIndex,
                                          int memberProtocolIndex,
                                          int thirdPartySdkListIndex,
                                          int personalInformationDisplayListIndex) {
        // It stays null only if the constructor below throws, which is the case that callers check
        // for.
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(text);
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // isFastClick drops repeated taps, so a quick double tap does not open
                            // two web pages.
                            if (AppUtils.isFastClick()) {
                                return;
                            }
                            String url = getApplication().getString(R.string.user_privacy_policy_default_url);
                            Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                            // The activity is started from the Application context rather than an
                            // Activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // SimpleWebActivity gets the page address under "webView" and its
                            // heading under "title".
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "隐私政策");
                            getApplication().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Default link styling is applied first, then the colour is replaced
                            // and the underline forced on.
                            super.updateDrawState(ds);
                            ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                            ds.setUnderlineText(true);
                        }
                    },
                    privacyPolicyIndex, privacyPolicyIndex + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The user service agreement link follows the same pattern with its own URL and title,
            // and spans 8 chars from its marker.
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (AppUtils.isFastClick()) {
                                return;
                            }
                            String url = getApplication().getString(R.string.app_user_agreement_url);
                            Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "用户服务协议");
                            getApplication().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                            ds.setUnderlineText(true);
                        }
                    },
                    serviceAgreementIndex, serviceAgreementIndex + "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The membership agreement link spans 6 chars from its marker.
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (AppUtils.isFastClick()) {
                                return;
                            }
                            String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                            Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "会员协议");
                            getApplication().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                            ds.setUnderlineText(true);
                        }
                    },
                    memberProtocolIndex, memberProtocolIndex + "《会员协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The third-party SDK list link spans 10 chars from its marker.
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (AppUtils.isFastClick()) {
                                return;
                            }
                            String url = getApplication().getString(R.string.other_info_share_list_url);
                            Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "第三方SDK列表");
                            getApplication().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                            ds.setUnderlineText(true);
                        }
                    },
                    thirdPartySdkListIndex, thirdPartySdkListIndex + "《第三方SDK列表》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The personal-information list is the last link set, so it is the only one dropped
            // when just its own marker is missing.
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (AppUtils.isFastClick()) {
                                return;
                            }
                            String url = getApplication().getString(R.string.personal_info_display_list_url);
                            Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "收集个人信息明示清单");
                            getApplication().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                            ds.setUnderlineText(true);
                        }
                    },
                    personalInformationDisplayListIndex, personalInformationDisplayListIndex + "《收集个人信息明示清单》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

        } catch (Exception exception) {
            // The error is only printed; whatever spans were set before the failure stay on the
            // returned string.
            exception.printStackTrace();
        }
        return spannableString;
    }

    public void postNavigate() {
        // postValue can be called from any thread, and several posts before the main thread runs
        // are delivered as one value.
        navigateEvent.postValue(true);
    }

    /**
     * The activity has moved on: the event is set back to false, which the activity ignores.
     */
    public void onNavigated() {
        // setValue must run on the main thread; the activity calls this from its observer, which
        // runs there.
        navigateEvent.setValue(false);
    }

    @SuppressLint("CheckResult")
    private void reportActivation() {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        PayCommentBean payCommentBean = new PayCommentBean();
        // "key_install_first" defaults to true and is cleared only after a successful reply, so
        // each run after a failed request still reports a new install.
        payCommentBean.setNewInstall(PrefsUtil.getInstance().getBoolean("key_install_first", true));
        // appComponent is used here without the null check that loadSwitchConfig makes.
        appComponent.repositoryManager().obtainRetrofitService(ApiService.class).activation(RequestBodyFactory.getInstance().createRequestBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Failures are only logged, so the install flag stays true.
                                Logger2.tag("hbq123").log("=reportActivationInit ===err==" + t.getMessage());
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // A successful reply of any content clears the flag; the VipInfoList
                        // itself is not used.
                        PrefsUtil.getInstance().putBoolean("key_install_first", false);
                        Logger2.tag("hbq123").log("=reportActivationInit ===onNext==");
                    }
                });
    }

}
