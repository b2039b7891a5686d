/* Stand-in for the maker's remote log-fetch service, which is not to be had: a source of log files
 * that the service asks for a time range (seconds). */
package app.main;

import org.json.JSONObject;

import java.util.List;

public interface CloudConsumer {
  List<String> getLogFiles(long start, long end, JSONObject params);

  ConsumerResult result();
}
