/*
 * Shares one model's content through the system share sheet and reports the outcome to the model's
 * event callback. share builds one ACTION_SEND intent, with its type and extras chosen by the
 * model's image-only, video-only or text case. It then either starts a chooser or reports the
 * no-app code when nothing installed accepts that intent. shareText joins text and link for the
 * text case. showPanel lists every share item type in a dialog, and any pick runs share on the
 * panel's content.
 */
package com.bytedance.ttgame.module.share.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * Shares through Android's share sheet: the platforms' own apps take the content from there.
 */
public class ShareService implements IShareService {

    /**
     * Result code reported when no installed activity accepts the built intent; no chooser is
     * started in that case.
     */
    public static final int CODE_NO_APP = 10001;

    @Override
    public void share(Activity activity, TTShareModel shareModel) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The image flag is checked first, so a model flagged for both image and video is shared
        // as an image.
        if (shareModel.isOnlyShareImage()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareModel.getImageUrl()));
        } else if (shareModel.isOnlyShareVideo()) {
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareModel.getVideoUrl()));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, shareText(shareModel));
        }
        TTShareResult result;
        // resolveActivity is null when no activity matches both the action and the MIME type, e.g.
        // a video share on a device that only has text-taking apps.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            result = new TTShareResult(CODE_NO_APP, "no app can take the share");
        } else {
            activity.startActivity(Intent.createChooser(intent, shareModel.getTitle()));
            // Success is reported as soon as the chooser is launched, before the user picks an app
            // or finishes sharing.
            result = new TTShareResult(TTShareResult.CODE_SUCCESS, "success");
        }
        // The model must carry an event callback, because it is called here without a null check,
        // once per share, on either branch.
        shareModel.getEventCallBack().onShareResultEvent(result);
    }

    /** The text and the link, one a line; the title when both are empty (a text-only share). */
    private static String shareText(TTShareModel shareModel) {
        // TextUtils.isEmpty treats null and "" alike. For example, text "hi" with link "u" gives
        // "hi\nu", text null with link "u" gives "u", and text "hi" with no link gives "hi".
        String text = shareModel.getText();
        String link = shareModel.getLinkUrl();
        if (TextUtils.isEmpty(text)) {
            return TextUtils.isEmpty(link) ? shareModel.getTitle() : link;
        }
        return TextUtils.isEmpty(link) ? text : text + "\n" + link;
    }

    @Override
    public void showPanel(Activity activity, TTPanelContent panelContent) {
        // Builds one row per enum constant in declaration order, using the raw constant names,
        // which gives 18 rows.
        TTShareItemType[] types = TTShareItemType.values();
        String[] names = new String[types.length];
        // The click handler ignores which row was picked, so every row shares the same panel
        // content.
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
        // The share sheet offers the picked platform's app among the others.
        new AlertDialog.Builder(activity)
            .setItems(names, (dialog, which) -> share(activity, panelContent.getShareContent()))
            .setNegativeButton(panelContent.getCancelBtnText(), null)
            .show();
    }
}
