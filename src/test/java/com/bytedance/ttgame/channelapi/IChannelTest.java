/*
 * Checks the default behavior IChannel gives an implementation that defines only login and pay. cb
 * records each callback's code and result in one list, in call order. A ChannelRealNameVerifyInfo
 * result is flattened to its isVerify flag.
 */
package com.bytedance.ttgame.channelapi;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IChannelTest {
  private final List<Object> got = new ArrayList<>();

  private <T> IChannelCallback<T> cb() {
    // Each callback adds two entries, the code and then the result or its isVerify flag.
    return (code, r) -> got.addAll(Arrays.asList(code,
        r instanceof ChannelRealNameVerifyInfo ? ((ChannelRealNameVerifyInfo) r).isVerify : r));
  }

  @Test
  public void loginAndPayOnlyGetDefaults() {
    IChannel ch = new IChannel() {
      public void login(Activity a, String p, IChannelCallback<String> c) {}

      public void pay(Activity a, String o, String c, String f, IChannelCallback<ChannelPayResult> r) {}
    };
    ch.init(null, false, null, cb());
    ch.exit(null, cb());
    ch.isVerifyV2(null, cb());
    ch.realNameVerify(null, 18, cb());
    ch.switchLogin(null, cb());
    // Pairs in order: init gives 0 and "", exit gives 0 and "custom dialog", isVerifyV2 gives 1
    // and false, realNameVerify gives 1 and false, and switchLogin gives 1 and "".
    assertEquals(Arrays.asList(0, "", 0, "custom dialog", 1, false, 1, false, 1, ""), got);
    assertFalse(ch.isAvailable("1"));
  }
}
