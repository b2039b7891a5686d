/*
 * Checks that Gson fills AccountConfig from JSON keys spelled exactly as they appear, such as
 * google_platForm_id and kakao_platfrom_id. It then checks that those values, plus a directly set
 * CM app id, survive TTAccountConfig.Builder into the built config.
 */
package com.bytedance.ttgame.sdk.module.account;

import static org.junit.Assert.*;

import com.bytedance.ttgame.sdk.module.account.api.TTAccountConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountConfigTest {

  @Test
  public void jsonToBuiltConfig() {
    AccountConfig a = new Gson().fromJson("{'aweme_platform_key':'ak','aweme_platform_id':'ai',"
        + "'google_platForm_id':'g','google_id':'gi','kakao_platfrom_id':'k','vk_platfrom_id':'v',"
        + "'aweme_friend_permission':true,'sort':['x','y']}", AccountConfig.class);
    // aweme_platform_id comes out through getAwemePlatfromId, and google_id through
    // getGoogleAppId, which is kept apart from google_platForm_id.
    assertEquals("ai", a.getAwemePlatfromId());
    assertEquals("gi", a.getGoogleAppId());
    assertTrue(a.isAweme_friend_permission());
    // The \"cm\" value has no JSON key; setCmAppId supplies it directly, and it must come out of
    // getCmAppId.
    TTAccountConfig t = new TTAccountConfig.Builder().setAwemePlatformKey(a.getAwemePlatformKey())
        .setGooglePlatFormId(a.getGooglePlatFormId()).setKakaoPlatFormId(a.getKakaoPlatFormId())
        .setVkPlatFormId(a.getVkPlatFormId()).setSort(a.getSort())
        .setAwemefriend_permission(a.isAweme_friend_permission()).setCmAppId("cm").build();
    assertEquals(Arrays.asList("ak", "g", "k", "v", "cm"), Arrays.asList(t.getAwemePlatfromKey(),
        t.getGooglePlatFormId(), t.getKakaoPlatFormId(), t.getVkPlatFormId(), t.getCmAppId()));
    assertEquals(Arrays.asList("x", "y"), t.getSort());
    assertTrue(t.isAweme_friend_permission());
  }
}
