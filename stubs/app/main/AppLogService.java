/* Stand-in for the maker's device-registration (analytics) service, whose server is not to be
 * had: this run gets its own device id and install id. */
package app.main;

import android.content.Context;
import android.net.Uri;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import java.util.Map;
import java.util.Random;

public class AppLogService implements IAppLogContext {
  private final Random random = new Random();
  private final String deviceId = String.valueOf(Math.abs(random.nextLong()));
  private final String installId = String.valueOf(Math.abs(random.nextLong()));

  @Override
  public String getServerDeviceId() {
    return deviceId;
  }

  @Override
  public String getInstallId() {
    return installId;
  }

  @Override
  public void getSSIDs(Map<String, String> ssids) {
    ssids.put("device_id", deviceId);
    ssids.put("install_id", installId);
  }

  @Override
  public void tryWaitDeviceInit() {
  }

  @Override
  public String addCommonParams(String url, boolean isAddCommonParams) {
    if (!isAddCommonParams) {
      return url;
    }
    return Uri.parse(url).buildUpon().appendQueryParameter("device_id", deviceId)
        .appendQueryParameter("install_id", installId).build().toString();
  }

  @Override
  public void addCustomHeaders() {
  }

  @Override
  public String getPangoLinkChannel(Context context) {
    SdkConfig config = SdkCoreData.getInstance().getConfig();
    return config == null ? null : config.channel;
  }
}
