/*
 * Device registration queried for ids and request decoration; getSSIDs returns nothing, so its
 * results land in the map the caller passes.
 */
package app.main;

import android.content.Context;

import java.util.Map;

/**
 * The device-registration (analytics) context that AppLogContext forwards to.
 */
public interface IAppLogContext {
  String getServerDeviceId();

  String getInstallId();

  void getSSIDs(Map<String, String> ssids);

  void tryWaitDeviceInit();

  String addCommonParams(String url, boolean isAddCommonParams);

  void addCustomHeaders();

  String getPangoLinkChannel(Context context);
}
