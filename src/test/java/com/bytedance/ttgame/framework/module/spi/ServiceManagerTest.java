/*
 * Checks ServiceManager lookups on the shared singleton. A decorated ServiceBinding must yield the
 * same instance on every getService, and an unbound interface must yield null. The SDK's share,
 * speech recognition and app log interfaces must resolve to their implementations.
 */
package com.bytedance.ttgame.framework.module.spi;

import static org.junit.Assert.*;

import com.bytedance.ttgame.module.asr.api.ISpeechRecognitionService;
import com.bytedance.ttgame.module.asr.impl.SpeechRecognitionService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.impl.ShareService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.AppLogService;
import app.main.IAppLogContext;
import app.main.ServiceBinding;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
  interface Svc {}

  private final ServiceManager sm = ServiceManager.get();

  @Test
  public void decoratedBindingGivesOneInstance() {
    new ServiceBinding<>(sm, Svc.class, () -> new Svc() {}).decorate();
    Svc svc = sm.getService(Svc.class);
    assertNotNull(svc);
    // A second lookup returning the same object shows the decorated binding caches one instance.
    assertSame(svc, sm.getService(Svc.class));
    assertNull(sm.getService(Runnable.class));
    // Removes the test binding so the shared provider map is left as it was found.
    sm.providers.remove(Svc.class);
  }

  @Test
  public void sdkServicesRegistered() {
    assertTrue(sm.getService(IShareService.class) instanceof ShareService);
    assertTrue(sm.getService(ISpeechRecognitionService.class) instanceof SpeechRecognitionService);
    assertTrue(sm.getService(IAppLogContext.class) instanceof AppLogService);
  }
}
