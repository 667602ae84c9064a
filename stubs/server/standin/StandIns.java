/*
 * Starts every stand-in server this machine runs for the app (see the README's list).
 */
package standin;

import java.io.IOException;

public class StandIns {
    public final TaxiBackend backend = new TaxiBackend();
    public final Accounts accounts = new Accounts(backend);

    public static StandIns start() throws IOException {
        StandIns s = new StandIns();
        s.backend.start();
        return s;
    }

    public void stop() {
        backend.stop();
    }
}
