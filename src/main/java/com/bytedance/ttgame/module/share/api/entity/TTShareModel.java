/*
 * Describes one share: flags, texts, URLs, a strategy, an item type and a result callback.
 * Instances are filled only through Builder, since fields are private and the class has no
 * setters; unset strings and the callback stay null and unset flags false.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

public class TTShareModel {

    /**
     * Nothing here keeps the only-share flags exclusive; a builder may set several true at once,
     * and the consumer decides what that means.
     */
    private boolean isOnlyShareText;
    private boolean isOnlyShareH5;
    private boolean isOnlyShareImage;
    private boolean isOnlyShareVideo;
    private String title;
    private String text;
    private String linkUrl;
    private String thumbnailUrl;
    private String imageUrl;
    private String videoUrl;
    private String shareStrategy;
    private TTShareItemType shareType;
    /**
     * May stay null; EmptyShareEventCallBack is the no-op value for callers that want no result.
     */
    private TTShareEventCallback eventCallBack;

    public boolean isOnlyShareImage() {
        return isOnlyShareImage;
    }

    public boolean isOnlyShareVideo() {
        return isOnlyShareVideo;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public TTShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    /**
     * Each Builder owns exactly one model and writes its private fields directly; every setter
     * stores its argument unchecked, null included, and returns the same builder for chaining.
     */
    public static class Builder {

        private final TTShareModel model = new TTShareModel();

        public Builder setIsOnlyShareText(boolean onlyText) {
            model.isOnlyShareText = onlyText;
            return this;
        }

        public Builder setIsOnlyShareH5(boolean onlyH5) {
            model.isOnlyShareH5 = onlyH5;
            return this;
        }

        public Builder setIsOnlyShareImage(boolean onlyImage) {
            model.isOnlyShareImage = onlyImage;
            return this;
        }

        public Builder setIsOnlyShareVideo(boolean onlyVideo) {
            model.isOnlyShareVideo = onlyVideo;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setText(String text) {
            model.text = text;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            model.linkUrl = linkUrl;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            model.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            model.shareStrategy = shareStrategy;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback eventCallBack) {
            model.eventCallBack = eventCallBack;
            return this;
        }

        /**
         * Returns the builder's own model rather than a copy, so a second build yields the same
         * object and any setter called after build changes the model already handed out.
         */
        public TTShareModel build() {
            return model;
        }
    }
}
