/*
 * Checks that AppLogContext forwards to the registered IAppLogContext service and falls back to
 * empty defaults when none is registered. The second test takes the service's providers out of
 * ServiceManager's shared map. It builds a fresh AppLogContext by reflection, which leaves the
 * singleton untouched. The providers are put back in finally so later tests still find the
 * service.
 */
package com.bytedance.ttgame.framework.module.applog;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.callConstructor;

import android.net.Uri;

import com.bytedance.ttgame.framework.module.spi.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.main.IAppLogContext;
import app.main.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class AppLogContextTest {
  private final Map<String, String> ssids = new HashMap<>();

  @Test
  public void forwardsToRegisteredService() {
    AppLogContext ctx = AppLogContext.getInstance();
    String did = ctx.getServerDeviceId(), iid = ctx.getInstallId();
    assertNotNull(did);
    // The common parameters added to the URL must equal the context's own device and install ids.
    Uri uri = Uri.parse(ctx.addCommonParams("https://h/p?a=1", true));
    assertEquals(did, uri.getQueryParameter("device_id"));
    assertEquals(iid, uri.getQueryParameter("install_id"));
    ctx.getSSIDs(ssids);
    assertEquals(did, ssids.get("device_id"));
    assertEquals(iid, ssids.get("install_id"));
  }

  @Test
  public void defaultsWithoutService() {
    Map<Class<?>, Set<ServiceProvider<?>>> p = ServiceManager.get().providers;
    // remove hands back the registered provider set, which finally restores.
    Set<ServiceProvider<?>> saved = p.remove(IAppLogContext.class);
    AppLogContext ctx;
    try {
      ctx = callConstructor(AppLogContext.class);
      assertNull(ctx.getServerDeviceId());
      assertNull(ctx.getInstallId());
      // Without a service, addCommonParams yields null and the channel lookup yields "". The last
      // two calls must return without throwing.
      assertNull(ctx.addCommonParams("https://h/p", true));
      assertEquals("", ctx.getPangoLinkChannel(RuntimeEnvironment.getApplication()));
      ctx.getSSIDs(ssids);
      // getSSIDs adds nothing to the map when no service is bound.
      assertTrue(ssids.isEmpty());
      ctx.tryWaitDeviceInit();
      ctx.addCustomHeaders();
    } finally {
      p.put(IAppLogContext.class, saved);
    }
    // a service registered later is still found
    assertEquals(AppLogContext.getInstance().getInstallId(), ctx.getInstallId());
  }
}
