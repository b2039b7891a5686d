/* Stand-in for the maker's remote log-fetch service, which is not to be had: it keeps the
 * registered log-file consumers. */
package app.main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudCollector {
  public static final List<CloudConsumer> consumers = new CopyOnWriteArrayList<>();

  private CloudCollector() {
  }

  public static void register(CloudConsumer consumer) {
    consumers.add(consumer);
  }
}
