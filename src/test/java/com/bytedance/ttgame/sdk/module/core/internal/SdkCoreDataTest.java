/*
 * Checks the config that SdkCoreData reads at start, with appId \"1\" and both channel and pay
 * channel \"bsdkintl\". It also checks that other channel values parsed by Gson are returned
 * unchanged, and that an SdkConfig without pay_channel gives null.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import static org.junit.Assert.*;

import com.bytedance.ttgame.core.SdkConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreDataTest {

  @Test
  public void startReadsShippedConfig() {
    SdkConfig c = SdkCoreData.getInstance().getConfig();
    assertEquals("1", c.appId);
    assertEquals("bsdkintl", c.getChannelOp());
    assertEquals("bsdkintl", c.getPayChannelOp());
  }

  @Test
  public void otherChannelsKept() {
    SdkConfig c = new Gson().fromJson("{\"channel\":\"hw\",\"pay_channel\":\"wx\"}", SdkConfig.class);
    assertEquals("hw", c.getChannelOp());
    assertEquals("wx", c.getPayChannelOp());
    assertNull(new SdkConfig().getPayChannelOp());
  }
}
