/*
 * Carries account setup values into ITTAccountService.init as a value object made by a builder.
 * Callers chain Builder setters in any order, and each setter overwrites the previous value for
 * its field. build() hands the builder to the package-private constructor, which copies every
 * field across; the config then offers getters only. Fields never set stay null, or false for the
 * permission flags. build() may be called again to get another config from the builder's current
 * values.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import java.util.List;

public class TTAccountConfig {

    private String awemePlatfromKey;
    private String toutiaoPlatformKey;
    private String awemePlatfromId;
    private String toutiaoPlatformId;
    private String facebookPlatFormId;
    private String googlePlatFormId;
    private String googleAppId;
    private String googleWebAppId;
    private String lineChannelId;
    private String linePlatFormId;
    private String twitterPlatFormId;
    private String twitterKey;
    private String twitterSecret;
    private String kakaoPlatFormId;
    private String vkPlatFormId;
    private boolean toutiao_friend_permission;
    private boolean aweme_friend_permission;
    private boolean facebook_friend_permission;
    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getSort on every config built from it.
     */
    private List<String> sort;
    /**
     * A string passed through unchanged; nothing here reads or checks it.
     */
    private String customUI;

    /**
     * Three id and key pairs with no counterpart in AccountConfig; they are filled only through
     * the Builder.
     */
    private String cmAppId;
    private String cmAppKey;
    private String cuAppId;
    private String cuAppKey;
    private String ctAppId;
    private String ctAppKey;

    /**
     * Builder fields are package-visible, so code in this package can also set them without the
     * setters; nothing is validated before build().
     */
    public static class Builder {

        /**
         * Unlike the config field, this one is spelled awemePlatformKey; the constructor copies it
         * into awemePlatfromKey.
         */
        String awemePlatformKey;
        String toutiaoPlatformKey;
        String awemePlatfromId;
        String toutiaoPlatformId;
        String googleAppId;
        String googleWebAppId;
        String lineChannelId;
        String linePlatFormId;
        String googlePlatFormId;
        String facebookPlatFormId;
        String twitterPlatFormId;
        String twitterKey;
        String twitterSecret;
        String kakaoPlatFormId;
        String vkPlatFormId;
        /**
         * Boolean builder fields default to false, so a config built without calling their setters
         * reports no permission.
         */
        boolean aweme_friend_permission;
        boolean toutiao_friend_permission;
        boolean facebook_friend_permission;
        List<String> sort;
        String customUI;

        String cmAppId;
        String cmAppKey;
        String cuAppId;
        String cuAppKey;
        String ctAppId;
        String ctAppKey;

        /**
         * Every setter returns this builder so calls can chain; calling a setter twice keeps only
         * the last value.
         */
        public Builder setAwemePlatformKey(String awemePlatformKey) {
            this.awemePlatformKey = awemePlatformKey;
            return this;
        }

        public Builder setToutiaoPlatformKey(String toutiaoPlatformKey) {
            this.toutiaoPlatformKey = toutiaoPlatformKey;
            return this;
        }

        public Builder setAwemePlatfromId(String awemePlatfromId) {
            this.awemePlatfromId = awemePlatfromId;
            return this;
        }

        public Builder setToutiaoPlatformId(String toutiaoPlatformId) {
            this.toutiaoPlatformId = toutiaoPlatformId;
            return this;
        }

        /**
         * Setter names for the permission flags differ from the field names:
         * setAwemefriend_permission and setToutiaofriend_permission have no underscore after the
         * platform, while setFacebook_friend_permission does.
         */
        public Builder setAwemefriend_permission(boolean aweme_friend_permission) {
            this.aweme_friend_permission = aweme_friend_permission;
            return this;
        }

        public Builder setToutiaofriend_permission(boolean toutiao_friend_permission) {
            this.toutiao_friend_permission = toutiao_friend_permission;
            return this;
        }

        public Builder setFacebook_friend_permission(boolean facebook_friend_permission) {
            this.facebook_friend_permission = facebook_friend_permission;
            return this;
        }

        public Builder setFacebookPlatFormId(String facebookPlatFormId) {
            this.facebookPlatFormId = facebookPlatFormId;
            return this;
        }


        public Builder setKakaoPlatFormId(String kakaoPlatFormId) {
            this.kakaoPlatFormId = kakaoPlatFormId;
            return this;
        }

        public Builder setVkPlatFormId(String vkPlatFormId) {
            this.vkPlatFormId = vkPlatFormId;
            return this;
        }

        public Builder setLinePlatFormId(String linePlatFormId) {
            this.linePlatFormId = linePlatFormId;
            return this;
        }

        public Builder setGooglePlatFormId(String googlePlatFormId) {
            this.googlePlatFormId = googlePlatFormId;
            return this;
        }

        public Builder setTwitterPlatFormId(String twitterPlatFormId) {
            this.twitterPlatFormId = twitterPlatFormId;
            return this;
        }

        public Builder setTwitterKey(String twitterKey) {
            this.twitterKey = twitterKey;
            return this;
        }

        public Builder setTwitterSecret(String twitterSecret) {
            this.twitterSecret = twitterSecret;
            return this;
        }

        /**
         * Passing null makes getSort return null; the list is stored as given.
         */
        public Builder setSort(List<String> sort) {
            this.sort = sort;
            return this;
        }

        public Builder setGoogleAppId(String googleAppId) {
            this.googleAppId = googleAppId;
            return this;
        }

        public Builder setGoogleWebAppId(String googleWebAppId) {
            this.googleWebAppId = googleWebAppId;
            return this;
        }

        public Builder setLineChannelId(String lineChannelId) {
            this.lineChannelId = lineChannelId;
            return this;
        }

        public Builder setCustomUI(String customUI) {
            this.customUI = customUI;
            return this;
        }

        public Builder setCmAppId(String cmAppId) {
            this.cmAppId = cmAppId;
            return this;
        }

        public Builder setCmAppKey(String cmAppKey) {
            this.cmAppKey = cmAppKey;
            return this;
        }

        public Builder setCuAppId(String cuAppId) {
            this.cuAppId = cuAppId;
            return this;
        }

        public Builder setCuAppKey(String cuAppKey) {
            this.cuAppKey = cuAppKey;
            return this;
        }

        public Builder setCtAppId(String ctAppId) {
            this.ctAppId = ctAppId;
            return this;
        }

        public Builder setCtAppKey(String ctAppKey) {
            this.ctAppKey = ctAppKey;
            return this;
        }

        /**
         * Each call makes a new config from the builder's values at that moment; setting a field
         * afterwards does not change configs already built, except through the shared sort list.
         */
        public TTAccountConfig build() {
            return new TTAccountConfig(this);
        }

    }

    /**
     * The getter keeps the config field's spelling rather than the setter's, setAwemePlatformKey.
     */
    public String getAwemePlatfromKey() {
        return awemePlatfromKey;
    }

    public String getToutiaoPlatformKey() {
        return toutiaoPlatformKey;
    }

    public String getAwemePlatfromId() {
        return awemePlatfromId;
    }

    public String getToutiaoPlatformId() {
        return toutiaoPlatformId;
    }

    /**
     * Returns false unless the matching builder setter was called with true.
     */
    public boolean isToutiao_friend_permission() {
        return toutiao_friend_permission;
    }

    public boolean isAweme_friend_permission() {
        return aweme_friend_permission;
    }

    public boolean isFacebook_friend_permission() {
        return facebook_friend_permission;
    }

    /**
     * Returned exactly as given to setCustomUI; null when it was never set.
     */
    public String getCustomUI() {
        return customUI;
    }

    /**
     * The cm, cu and ct getters each return exactly what the matching setter stored, or null.
     */
    public String getCmAppId() {
        return cmAppId;
    }

    public String getCmAppKey() {
        return cmAppKey;
    }

    public String getCuAppId() {
        return cuAppId;
    }

    public String getCuAppKey() {
        return cuAppKey;
    }

    public String getCtAppId() {
        return ctAppId;
    }

    public String getCtAppKey() {
        return ctAppKey;
    }

    public String getFacebookPlatFormId() {
        return facebookPlatFormId;
    }

    public String getLinePlatFormId() {
        return linePlatFormId;
    }

    public String getGooglePlatFormId() {
        return googlePlatFormId;
    }

    public String getTwitterPlatFormId() {
        return twitterPlatFormId;
    }

    public String getKakaoPlatFormId() {
        return kakaoPlatFormId;
    }

    public String getVkPlatFormId() {
        return vkPlatFormId;
    }

    public String getTwitterKey() {
        return twitterKey;
    }

    public String getTwitterSecret() {
        return twitterSecret;
    }

    /**
     * Returns the stored list itself; changing it alters this config and any other config built
     * from the same list.
     */
    public List<String> getSort() {
        return sort;
    }

    public String getGoogleAppId() {
        return googleAppId;
    }

    public String getGoogleWebAppId() {
        return googleWebAppId;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    /**
     * Package-private, so configs come from Builder.build(). It copies every builder field,
     * including the three permission flags and the six cm, cu and ct values.
     */
    TTAccountConfig(Builder builder) {
        this.googleAppId = builder.googleAppId;
        this.googleWebAppId = builder.googleWebAppId;
        this.lineChannelId = builder.lineChannelId;
        this.facebookPlatFormId = builder.facebookPlatFormId;
        this.linePlatFormId = builder.linePlatFormId;
        this.googlePlatFormId = builder.googlePlatFormId;
        this.awemePlatfromId = builder.awemePlatfromId;
        this.toutiaoPlatformId = builder.toutiaoPlatformId;
        // The one field whose builder name differs from the config name; renaming either side
        // means updating this line.
        this.awemePlatfromKey = builder.awemePlatformKey;
        this.toutiaoPlatformKey = builder.toutiaoPlatformKey;
        this.twitterPlatFormId = builder.twitterPlatFormId;
        this.kakaoPlatFormId = builder.kakaoPlatFormId;
        this.vkPlatFormId = builder.vkPlatFormId;
        this.twitterKey = builder.twitterKey;
        this.twitterSecret = builder.twitterSecret;
        this.sort = builder.sort;
        this.customUI = builder.customUI;
        this.cmAppId = builder.cmAppId;
        this.cmAppKey = builder.cmAppKey;
        this.cuAppId = builder.cuAppId;
        this.cuAppKey = builder.cuAppKey;
        this.ctAppId = builder.ctAppId;
        this.ctAppKey = builder.ctAppKey;
        this.toutiao_friend_permission = builder.toutiao_friend_permission;
        this.aweme_friend_permission = builder.aweme_friend_permission;
        this.facebook_friend_permission = builder.facebook_friend_permission;
    }
}
