/*
 * Lists the selectable languages as consecutive int codes, each paired with a string tag. An
 * IntDef annotation limits annotated ints to these codes.
 */
package com.bytedance.ttgame.core;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LanguageType {
    /**
     * With SOURCE retention the annotation is only checked by tooling and is not kept in the
     * compiled class.
     */
    @IntDef({LANGUAGE_SYSTEM, LANGUAGE_EN, LANGUAGE_ZH_CN, LANGUAGE_TH, LANGUAGE_ZH_TW, LANGUAGE_JA, LANGUAGE_KO, LANGUAGE_AR, LANGUAGE_IN, LANGUAGE_ES, LANGUAGE_PT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Languages {
    }

    /**
     * The system choice has no string tag. The rest chain upward in list order, so LANGUAGE_PT =
     * LANGUAGE_ES + 1 = 10.
     */
    public static final int LANGUAGE_SYSTEM = 0;
    /**
     * Each code is the previous one plus 1, so inserting a language mid-chain shifts every later
     * code.
     */
    public static final int LANGUAGE_EN = LANGUAGE_SYSTEM + 1;
    public static final String LANGUAGE_EN_STR = "en";
    public static final int LANGUAGE_ZH_CN = LANGUAGE_EN + 1;
    public static final String LANGUAGE_ZH_CN_STR = "zh-Hans";
    public static final int LANGUAGE_TH = LANGUAGE_ZH_CN + 1;
    public static final String LANGUAGE_TH_STR = "th";
    public static final int LANGUAGE_ZH_TW = LANGUAGE_TH + 1;
    public static final String LANGUAGE_ZH_TW_STR = "zh-Hant";
    public static final int LANGUAGE_JA = LANGUAGE_ZH_TW + 1;
    public static final String LANGUAGE_JA_STR = "ja";
    public static final int LANGUAGE_KO = LANGUAGE_JA + 1;
    public static final String LANGUAGE_KO_STR = "ko";
    public static final int LANGUAGE_AR = LANGUAGE_KO + 1;
    public static final String LANGUAGE_AR_STR = "ar";
    /**
     * Code 8 pairs with the tag "id", not with the constant name's "in".
     */
    public static final int LANGUAGE_IN = LANGUAGE_AR + 1;
    public static final String LANGUAGE_IN_STR = "id";
    public static final int LANGUAGE_ES = LANGUAGE_IN + 1;
    public static final String LANGUAGE_ES_STR = "es";
    public static final int LANGUAGE_PT = LANGUAGE_ES + 1;
    public static final String LANGUAGE_PT_STR = "pt";
}
