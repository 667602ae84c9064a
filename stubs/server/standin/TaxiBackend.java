/*
 * Stand-in for the taxi backend's REST API (the server behind R.string.url_api). The real backend
 * commands drivers' devices and can't be had here, so this plain server answers every call the
 * app makes from what the app sends and from the state it keeps in memory. Started by the tests
 * and by the start command on this machine (127.0.0.1, port 8080 by default).
 */
package standin;

import java.util.Map;

public class TaxiBackend extends StandInServer {
    /** The version code the server announces; a setting (-Dstandin.version), default 133. */
    public volatile int versionCode = Integer.getInteger("standin.version", 133);

    public TaxiBackend() {
        super(Integer.getInteger("standin.api.port", 8080), false);
        route("client/check_version", r -> {
            Map<String, Object> res = envelope(1, null);
            res.put("version_code", versionCode);
            res.put("content", "Version " + versionCode + " is available.");
            return res;
        });
    }
}
