/*
 * Handles the bridge call "share" from a web page. It parses the JSON arguments into a
 * ShareRequest and rejects platforms that map to no share item and are not "all". It then asks for
 * storage write permission, picks a strategy and a builder by share type, and hands the model to
 * the share service, either directly or through a panel. Each request carries its BridgeContext,
 * which every later step uses to reach the activity and to answer the page. For the byte channel
 * ops, or when no config is loaded, the answer comes only from the share result callback;
 * otherwise a success is sent as soon as sharing starts.
 */
package com.bytedance.ttgame.module.bridge.base.type;

import android.Manifest;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import app.main.BridgeContextParam;
import app.main.BridgeMethod;
import app.main.BridgeParams;
import app.main.BridgeResult;
import app.main.BridgeContext;

import game_sdk.packers.rocket_sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 分享组件
 */
@Keep
public class ShareBridgeModule {

    private static final String TAG = "gsdk_share_bridge";

    /**
     * Channel ops checked in both share() and tryShare(). With either one, the "sdk" strategy is
     * kept and the page waits for the share callback's result instead of an immediate success.
     */
    private static final String BYTE_CHANNEL = "bsdk";

    private static final String BYTE_OVERSEAS_CHANNEL = "bsdkintl";

    /**
     * Platform keys the page may send; getShareType() turns each one into a share item type.
     */
    private static final String WX = "weixin";
    private static final String WX_MOMENTS = "weixin_moments";
    private static final String QQ = "qq";
    private static final String QZONE_SNS = "qzone_sns";
    private static final String QZONE = "qzone";
    private static final String DOUYIN = "awe";
    private static final String WEIBO = "weibo";
    private static final String FACEBOOK = "facebook";
    private static final String LINE = "line";
    private static final String KAKAO = "kakao";
    private static final String WHATSAPP = "whatsapp";
    private static final String TWITTER = "twitter";
    private static final String TIKTOK = "tiktok"; // 海外抖音
    private static final String SNAPCHAT = "snapchat";
    private static final String INSTAGRAM = "instagram";
    private static final String FLIPCHAT = "flipchat";
    private static final String MESSENGER = "messenger";
    private static final String TOUTIAO = "toutiao";
    private static final String IMAGE_SHARE = "image_share";
    /**
     * Platform key that makes doShare() show a share panel instead of sharing to one target; it
     * has no item type of its own.
     */
    private static final String ALL = "all";

    // 链接分享
    private static final int SHARE_TYPE_LINK = 0;
    // 文本分享
    private static final int SHARE_TYPE_TEXT = 1;
    // 图片分享
    private static final int SHARE_TYPE_IMAGE = 2;
    // 视频分享
    private static final int SHARE_TYPE_VIDEO = 3;


    // sdk分享
    private static final int SHARE_STRATEGY_SDK = 0;
    // 系统分享
    private static final int SHARE_STRATEGY_SYS = 1;


    /**
     * Entry point for the page. Sharing itself starts only inside the permission callback, so
     * nothing is shared until the permission answer arrives.
     */
    @BridgeMethod("share")
    public void share(
        @BridgeContextParam final BridgeContext bridgeContext,
        @BridgeParams("__all_params__") final JSONObject jsonObject) {

        final JSONObject result = new JSONObject();

        try {
            Timber.tag(TAG).d("share invoke");

            ShareRequest shareRequest = new ShareRequest();

            shareRequest.bridgeContext = bridgeContext;
            // Throws JSONException when "platform" is missing, which lands in the catch below and
            // is answered as an "error:" result.
            shareRequest.parseFromJson(jsonObject);

            // Rejects early, before asking for permission: a key from the constants above passes
            // through getShareType(), "all" passes through usePanel(), and an unknown key such as
            // "foo" gets "not support platform".
            if (getShareType(shareRequest.platform) == null && !usePanel(shareRequest.platform)) {
                bridgeContext.sendResult(BridgeResult.helper.error("not support platform", result));
                return;
            }

            // The WRITE_EXTERNAL_STORAGE grant is asked for before every share type, not only the
            // image or video ones.
            PermissionMediator.checkPermission(bridgeContext.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionMediator.PermissionCallback() {
                    @Override
                    public void onPermissionRequest(boolean granted, String permission) {
                        // When permission is denied and an activity exists, only a toast is shown
                        // and the page is sent no result.
                        if (!granted && bridgeContext.getActivity() != null) {
                            Toast.makeText(bridgeContext.getActivity(), bridgeContext.getActivity().getString(R.string.gsdk_webview_upload_permission_file), Toast.LENGTH_SHORT).show();
                        } else {
                            //授权成功
                            share(shareRequest);

                            // A null config is handled like the byte channels here. It returns
                            // without a result, so shareResultCallback() alone answers the page.
                            if (SdkCoreData.getInstance().getConfig() == null
                                || BYTE_CHANNEL.equals(SdkCoreData.getInstance().getConfig().getChannelOp())
                                || BYTE_OVERSEAS_CHANNEL.equals(SdkCoreData.getInstance().getConfig().getChannelOp())
                            ) {
                                //若是字节渠道则不调用Success，具体返回在ShareSDK的回调里
                                return;
                            }

                            try {
                                // This success is sent right after share() returns, without
                                // waiting for the share result event.
                                result.put("code", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Timber.tag(TAG).d("success");

                            bridgeContext.sendResult(BridgeResult.helper.success(result, "success"));
                        }
                    }

                    @Override
                    public void onPermissionRequest(boolean granted, @NonNull String[] permissions, int[] grantResults) {
                        // The array form forwards only the first permission name, together with
                        // the overall grant flag; an empty array produces no answer at all.
                        if (permissions.length > 0) {
                            onPermissionRequest(granted, permissions[0]);
                        }
                    }
                });

        } catch (Exception e) {
            // Covers JSON parse failures and other exceptions thrown while the permission check is
            // set up; the message carries the exception text.
            bridgeContext.sendResult(BridgeResult.helper.error("error:" + e.toString(), result));

            Timber.tag(TAG).e("error：" + e.toString());
        } catch (Throwable t) {

        }
    }

    /**
     * Drops the request silently when there is no platform, context or activity, so no result
     * reaches the page from here.
     */
    private void share(ShareRequest shareRequest) {
        if (shareRequest == null || TextUtils.isEmpty(shareRequest.platform)) {
            return;
        }
        if (shareRequest.bridgeContext == null || shareRequest.bridgeContext.getActivity() == null) {
            return;
        }
        Timber.tag(TAG).d("tryShare");
        tryShare(shareRequest);
    }

    private void tryShare(ShareRequest shareRequest) {
        if (shareRequest == null || shareRequest.bridgeContext == null || shareRequest.bridgeContext.getActivity() == null) {
            return;
        }

        String strategy = "sdk";
        // Strategy example: channel op "bsdk" with share_strategy 0 keeps "sdk", and any other
        // channel op gives "sys". With a null config, "sdk" is kept unless share_strategy is 1
        // (SHARE_STRATEGY_SYS).
        if ((SdkCoreData.getInstance().getConfig() != null
            && !BYTE_CHANNEL.equals(SdkCoreData.getInstance().getConfig().getChannelOp())
            && !BYTE_OVERSEAS_CHANNEL.equals(SdkCoreData.getInstance().getConfig().getChannelOp()))
            || shareRequest.shareStrategy == SHARE_STRATEGY_SYS) {
            strategy = "sys";
        }

        // Dispatches on share_type, which defaults to 0 (link) when the page omits it; values
        // outside 0..3 get "no such share type".
        if (shareRequest.shareType == SHARE_TYPE_TEXT) {
            doShareText(shareRequest, strategy);
        } else if (shareRequest.shareType == SHARE_TYPE_LINK) {
            doShareWithLink(shareRequest, strategy);
        } else if (shareRequest.shareType == SHARE_TYPE_IMAGE) {
            doShareWithImage(shareRequest, strategy);
        } else if (shareRequest.shareType == SHARE_TYPE_VIDEO) {
            doShareWithVideo(shareRequest, strategy);
        } else {
            JSONObject result = new JSONObject();
            shareRequest.bridgeContext.sendResult(BridgeResult.helper.error("no such share type", result));
        }
    }

    /**
     * Builds a text-only model from the title alone; desc, url and image are not used for this
     * type. Every builder below ends the same way, routing the share result event to
     * shareResultCallback() with this request.
     */
    private void doShareText(final ShareRequest shareRequest, String strategy) {
        Timber.tag(TAG).d("doShareText");
        if (shareRequest == null) {
            return;
        }
        TTShareModel.Builder builder = new TTShareModel.Builder()
            .setIsOnlyShareText(true)
            .setTitle(shareRequest.title)
            .setShareStrategy(strategy)
            .setShareType(getShareType(shareRequest.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                @Override
                public void onShareResultEvent(TTShareResult shareResult) {
                    shareResultCallback(shareRequest, shareResult);
                }
            });
        doShare(shareRequest, builder.build());
    }


    /**
     * Link sharing maps desc to the text, url to the link and image to the thumbnail URL, and
     * marks the model as H5 only.
     */
    private void doShareWithLink(final ShareRequest shareRequest, String strategy) {
        if (shareRequest == null) {
            return;
        }
        Timber.tag(TAG).d("doShareWithLink");
        TTShareModel.Builder builder = new TTShareModel.Builder()
            .setTitle(shareRequest.title)
            .setText(shareRequest.desc)
            .setLinkUrl(shareRequest.url)
            .setThumbnailUrl(shareRequest.image)
            .setShareStrategy(strategy)
            .setIsOnlyShareH5(true)
            .setShareType(getShareType(shareRequest.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                @Override
                public void onShareResultEvent(TTShareResult shareResult) {
                    shareResultCallback(shareRequest, shareResult);
                }
            });
        doShare(shareRequest, builder.build());
    }


    /**
     * Image sharing uses only the image field, here as the full image URL rather than as a
     * thumbnail.
     */
    private void doShareWithImage(final ShareRequest shareRequest, String strategy) {
        if (shareRequest == null) {
            return;
        }
        Timber.tag(TAG).d("doShareWithImage");
        TTShareModel.Builder builder = new TTShareModel.Builder()
            .setIsOnlyShareImage(true)
            .setImageUrl(shareRequest.image)
            .setShareStrategy(strategy)
            .setShareType(getShareType(shareRequest.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                @Override
                public void onShareResultEvent(TTShareResult shareResult) {
                    shareResultCallback(shareRequest, shareResult);
                }
            });
        doShare(shareRequest, builder.build());
    }


    /**
     * Video sharing uses only videoUrl, which parseFromJson() reads from the camel-case key
     * "videoUrl", unlike the snake-case share_type and share_strategy keys.
     */
    private void doShareWithVideo(final ShareRequest shareRequest, String strategy) {
        if (shareRequest == null) {
            return;
        }
        Timber.tag(TAG).d("doShareWithVideo");
        TTShareModel.Builder builder = new TTShareModel.Builder()
            .setIsOnlyShareVideo(true)
            .setVideoUrl(shareRequest.videoUrl)
            .setShareStrategy(strategy)
            .setShareType(getShareType(shareRequest.platform))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                @Override
                public void onShareResultEvent(TTShareResult shareResult) {
                    shareResultCallback(shareRequest, shareResult);
                }
            });
        doShare(shareRequest, builder.build());
    }


    //  所有分享入口
    private void doShare(ShareRequest shareRequest, TTShareModel shareModel) {
        // Common last step of all four builders. The share service is looked up from
        // ServiceManager on each call. A missing activity is reported to the page, while a missing
        // context can only be logged.
        if (shareRequest.bridgeContext == null) {
            Timber.e("jsb context or activity is null");
            return;
        }
        // Platform "all" shows a panel with a "取消" cancel button and the model as its content. The
        // model's share type is null in this case, since getShareType() has no entry for "all".
        if (usePanel(shareRequest.platform) && shareRequest.bridgeContext.getActivity() != null) {
            TTPanelContent panelContent = new TTPanelContentBuilder(shareRequest.bridgeContext.getActivity())
                .withCancelBtnText("取消")
                .withShareContent(shareModel)
                .build();
            ServiceManager.get().getService(IShareService.class).showPanel(shareRequest.bridgeContext.getActivity(), panelContent);
        } else if (shareRequest.bridgeContext.getActivity() != null) {
            ServiceManager.get().getService(IShareService.class).share(shareRequest.bridgeContext.getActivity(), shareModel);
        } else {
            shareRequest.bridgeContext.sendResult(BridgeResult.helper.error("fail: activity is null", new JSONObject()));
        }
    }

    /**
     * 分享到全部渠道，使用面板
     */
    private boolean usePanel(String platform) {
        // Matches exactly, so "ALL" or " all" are treated as ordinary keys and then rejected as
        // unsupported.
        return ALL.equals(platform);
    }

    // 返回分享结果
    private void shareResultCallback(ShareRequest shareRequest, TTShareResult event) {
        // Turns a share result event into the page's answer. A null event gives a bare "fail"
        // error. Otherwise error_code and error_message are copied in, and the outcome depends
        // only on errorCode.
        BridgeContext context = shareRequest.bridgeContext;
        if (event != null) {
            Timber.tag(TAG).d("onShareResultEvent" + event.errorCode + event.errorMsg);
        }
        if (context == null) {
            Timber.tag(TAG).e("context is null");
            return;
        }
        JSONObject result = new JSONObject();
        Timber.tag(TAG).d("onShareResultEvent");

        if (null == event) {
            Timber.tag(TAG).e("fail result null");
            context.sendResult(BridgeResult.helper.error("fail", result));
            return;
        }

        try {
            // code is set to 1 on both branches below; the outcome shows only in the result status
            // and error_code.
            result.put("code", 1);
            result.put("error_code", event.errorCode);
            result.put("error_message", event.errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (event.errorCode == TTShareResult.CODE_SUCCESS) {
            Timber.tag(TAG).d("success");
            context.sendResult(BridgeResult.helper.success(result, "success"));
        } else {
            Timber.tag(TAG).d("fail");
            // The share's error message becomes the message of the bridge error result.
            context.sendResult(BridgeResult.helper.error(event.errorMsg, result));
        }
    }

    /**
     * Maps a platform key to a share item type, or returns null for "all" and unknown keys;
     * share() relies on that null to reject a request.
     */
    private TTShareItemType getShareType(String platform) {
        switch (platform) {
            case WX:
                return TTShareItemType.WX;
            case WX_MOMENTS:
                return TTShareItemType.WX_TIMELINE;
            case QQ:
                return TTShareItemType.QQ;
            case QZONE_SNS:
            // Both qzone keys give the same item type.
            case QZONE:
                return TTShareItemType.QZONE;
            case DOUYIN:
                return TTShareItemType.DOUYIN;
            case WEIBO:
                return TTShareItemType.WEIBO;
            case FACEBOOK:
                return TTShareItemType.FACEBOOK;
            case LINE:
                return TTShareItemType.LINE;
            case KAKAO:
                return TTShareItemType.KAKAO;
            case WHATSAPP:
                return TTShareItemType.WHATSAPP;
            case TIKTOK:
                return TTShareItemType.TIKTOK;
            case TWITTER:
                return TTShareItemType.TWITTER;
            case INSTAGRAM:
                return TTShareItemType.INSTAGRAM;
            case SNAPCHAT:
                return TTShareItemType.SNAPCHAT;
            case FLIPCHAT:
                return TTShareItemType.FLIPCHAT;
            case IMAGE_SHARE:
                return TTShareItemType.IMAGE_SHARE;
            case MESSENGER:
                return TTShareItemType.MESSENGER;
            case TOUTIAO:
                return TTShareItemType.TOUTIAO;
            default:
                break;
        }
        return null;
    }


    /**
     * Holds one share call: parseFromJson() fills it, and share() adds the bridgeContext. Each
     * builder reads only the fields its share type needs.
     */
    public static class ShareRequest {

        public String platform;

        public String title;

        public String desc;

        public String image;

        public String url;

        public String videoUrl;

        /**
         * Read only for the "weitoutiao" platform.
         */
        public String repostSchema;

        /**
         * One of the SHARE_TYPE_* values; tryShare() chooses the builder from it.
         */
        public int shareType;

        /**
         * A value of 1 forces the "sys" strategy; 0 leaves the choice to the channel check in
         * tryShare().
         */
        public int shareStrategy;

        public int reserved;

        public BridgeContext bridgeContext;

        /**
         * A null object leaves every field at its default, with platform null.
         */
        public void parseFromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return;
            }

            // getString makes platform required: a missing key throws JSONException to the caller.
            this.platform = jsonObject.getString("platform");

            //微头条
            if (this.platform != null && this.platform.equals("weitoutiao")) {
                // For this platform only repost_schema is read before returning, so shareType
                // stays 0 and every other text field stays null.
                this.repostSchema = jsonObject.optString("repost_schema");
                return;
            }

            // optString yields an empty string for a missing key, so these fields are never null
            // once this point is reached.
            this.title = jsonObject.optString("title");
            this.desc = jsonObject.optString("desc");
            this.image = jsonObject.optString("image");
            this.url = jsonObject.optString("url");
            this.videoUrl = jsonObject.optString("videoUrl");
            this.shareType = jsonObject.optInt("share_type", SHARE_TYPE_LINK);
            this.shareStrategy = jsonObject.optInt("share_strategy", SHARE_STRATEGY_SDK);
        }
    }

}
