/*
 * Starts every stand-in server this machine runs for the app (see the README's list).
 */
package standin;

import java.io.IOException;

public class StandIns {
    public final TaxiBackend backend = new TaxiBackend();
    /** The hard-coded https hosts of the app (target/hosts points them here). */
    public final StandInServer web = new StandInServer(443, true);
    public final Accounts accounts = new Accounts(backend);
    public final Records records = new Records();
    public final MapCache mapCache = new MapCache(web);
    public final Profiles profiles = new Profiles(backend, accounts);
    public final Content content = new Content(backend, accounts);
    public final Dispatch dispatch = new Dispatch(backend);
    public final SocketServer socket = new SocketServer(accounts);
    public final PaymentGateway gateway = new PaymentGateway(web);
    /** The TOT API the backend's client/token points at; the backend prices promotions with it. */
    public final Tot tot = new Tot(backend, accounts);
    public final Bookings bookings = new Bookings(backend, accounts, dispatch, records);
    public final History history = new History(backend, accounts, records);
    public final Trips trips = new Trips(backend, accounts, socket, dispatch, records);

    public static StandIns start() throws IOException {
        StandIns s = new StandIns();
        s.backend.start();
        s.web.start();
        s.socket.start();
        s.dispatch.tot = s.tot;
        s.tot.start();
        return s;
    }

    public void stop() {
        backend.stop();
        web.stop();
        socket.stop();
        tot.stop();
        trips.stop();
    }
}
