package com.dorsatia.vntaxi;

import static com.dorsatia.vntaxi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatia.vntaxi.activity.HistoryActivity;
import com.dorsatia.vntaxi.activity.HistoryTripDetailsActivity;
import com.dorsatia.vntaxi.activity.history.bookingdetail.HistoryBookingDetailActivity;
import com.dorsatia.vntaxi.activity.payment.external.ListPaymentExternalActivity;
import com.dorsatia.vntaxi.activity.wget_booking.WidgetBookingActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.Records;
import standin.StandIns;

/** History: past trips, their detail and late rating; scheduled bookings, their detail and paying them online. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Every seeded record carries this number and every test signs in with it, so the seeded trips
     * and bookings belong to the signed-in user.
     */
    private static final String PHONE = "0901234567";
    /**
     * HOUR turns hoursAgo into milliseconds. START is a fixed base for every record time, so the
     * times come out the same on each run.
     */
    private static final long HOUR = 3600_000L, START = 1_750_000_000_000L;
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        // Trip 501 has status "3" and an 85,000 fare. Trip 502 has status "6", no fare, and is an
        // hour older. The tests expect 501 at row 0 and 502 at row 1, newest first, shown as a
        // finished trip and a trip the driver cancelled.
        standIns.records.trips.add(trip("501", "3", 85000, 0));
        standIns.records.trips.add(trip("502", "6", 0, 1));
        // Booking 701 is the only booking at the start, and the link tests load it by this id.
        standIns.records.bookings.add(booking("701", 2));
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        standIns.stop();
    }

    /** A trip the dispatcher recorded, requested `hoursAgo` before the others. */
    private static Records.Trip trip(String id, String status, double money, int hoursAgo) {
        Records.Trip t = new Records.Trip();
        t.id = id;
        t.clientPhone = PHONE;
        t.status = status;
        t.driverName = "Pham Van Tai";
        t.driverPhone = "0911000111";
        t.taxiCode = "T-" + id;
        t.taxiSerial = "51A-" + id;
        t.driverAvatar = "";
        t.typeId = "1";
        t.typeName = "Taxi 4";
        t.fromAddress = "12 Le Loi, District 1";
        t.toAddress = "Tan Son Nhat Airport";
        t.km = 7.4;
        t.money = money;
        // Example: hoursAgo 1 gives START minus 3,600,000 ms. Pickup is 5 minutes (300,000 ms)
        // after the request and drop 25 minutes (1,500,000 ms) after pickup. That pickup-to-drop
        // span is what the detail screen shows as 00:25:00.
        t.requestTime = START - hoursAgo * HOUR;
        t.pickupTime = t.requestTime + 300_000;
        t.dropTime = t.pickupTime + 1_500_000;
        return t;
    }

    /**
     * Built like trip: created lies hoursAgo before START and the booked time one day after
     * created. The 45000 estimate appears on the detail screen as "45,000 VND".
     */
    private static Records.Booking booking(String id, int hoursAgo) {
        Records.Booking b = new Records.Booking();
        b.id = id;
        b.clientPhone = PHONE;
        b.typeId = "1";
        b.typeName = "Taxi 4";
        b.address = "12 Le Loi, District 1";
        b.desAddress = "Ben Thanh Market";
        b.km = 2.1;
        b.estimate = 45000;
        b.created = START - hoursAgo * HOUR;
        b.time = b.created + 24 * HOUR;
        return b;
    }

    /** Signs in and opens the history from the drawer. */
    private HistoryActivity openHistory() {
        Activity main = AppDriver.signIn(PHONE, "123456");
        NavigationView drawer = main.findViewById(R.id.nvView);
        // performIdentifierAction runs the drawer item's action without the drawer being opened,
        // and the cast below fails the test if another screen was started.
        drawer.getMenu().performIdentifierAction(R.id.item_history, 0);
        return (HistoryActivity) AppDriver.follow(5000);
    }

    static RecyclerView list(Activity screen, int id, int count) {
        // Waits for at least count rows, not exactly count, so callers that need an exact figure
        // assert it themselves. The short idle lets the rows be laid out, so
        // findViewHolderForAdapterPosition and taps find them.
        RecyclerView list = screen.findViewById(id);
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() >= count, 5000));
        AppDriver.idle(100);
        return list;
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static TabLayout.Tab bookingTab(HistoryActivity history) {
        // Tab 1 is the bookings tab that lv_booking belongs to.
        return ((TabLayout) history.findViewById(R.id.tabLayout)).getTabAt(1);
    }

    @Test
    public void finishedTripIsListedAndItsDetailShowsTheFare() {
        RecyclerView trips = list(openHistory(), R.id.rc_trips, 2);
        // list only waited for two rows or more; this checks that nothing beyond the two seeded
        // trips came back.
        assertEquals(2, trips.getAdapter().getItemCount());
        // Row 0 is trip 501, the newer trip, so its detail must show its 85,000 fare.
        AppDriver.tap(trips, 0);
        Activity detail = AppDriver.follow(5000);
        assertEquals(HistoryTripDetailsActivity.class, detail.getClass());
        assertTrue(AppDriver.waitUntil(() -> text(detail, R.id.tv_total_money).equals("85,000 VND"), 5000));
        assertEquals(detail.getString(R.string.success), text(detail, R.id.tv_status));
        assertEquals("00:25:00", text(detail, R.id.tv_time));
        assertFalse("a finished trip was rated at its end", detail.findViewById(R.id.wrap_rating).isClickable());
    }

    /** On the detail of a trip the driver cancelled, the user rates the driver late. */
    static void rateLater(Activity detail, int stars, String comment) {
        // The status must read driver_cancelled before the rating area is clicked, so this suits
        // only a trip like 502 with status "6". On the finished trip the area is not clickable.
        assertTrue(AppDriver.waitUntil(() -> text(detail, R.id.tv_status).equals(detail.getString(R.string.driver_cancelled)), 5000));
        detail.findViewById(R.id.wrap_rating).performClick();
        AppDriver.idle(100);
        // The rating dialog is taken as the first of the screen's dialog fragments, so no other
        // dialog may be open at this point.
        View dialog = AppDriver.dialogs(detail).get(0).getView();
        ((RatingBar) dialog.findViewById(R.id.rt_star)).setRating(stars);
        ((TextView) dialog.findViewById(R.id.edit_comment)).setText(comment);
        AppDriver.click(dialog, R.id.button_rate);
    }

    @Test
    public void rateTripCancelledByDriverLater() {
        // Row 1 is trip 502, the older trip that the driver cancelled.
        AppDriver.tap(list(openHistory(), R.id.rc_trips, 2), 1);
        rateLater(AppDriver.follow(5000), 4, "Cancelled without calling");
        // Record index 1 is the same trip 502 shown at row 1. The rating reaches it
        // asynchronously, hence the wait rather than a direct check.
        Records.Trip trip = standIns.records.trips.get(1);
        assertTrue(AppDriver.waitUntil(() -> trip.rating == 4, 5000));
        assertEquals("Cancelled without calling", trip.comment);
    }

    @Test
    public void bookingDetailOpensFromTheListAndFromTheLink() {
        HistoryActivity history = openHistory();
        bookingTab(history).select();
        RecyclerView bookings = list(history, R.id.lv_booking, 1);
        // Clicking the row's item view goes through the adapter's click handling, as a user's tap
        // does.
        bookings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppDriver.follow(5000);
        assertEquals(HistoryBookingDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.waitUntil(() -> text(detail, R.id.txt_booking_id).equals("701"), 5000));
        assertEquals("45,000 VND", text(detail, R.id.txt_price));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vntaxi://booking?bookingId=701"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity asks the package manager which activity is registered for this link. If
        // none accepts it, this call yields null and the test fails here instead of naming the
        // class itself.
        link.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
        Activity linked = AppDriver.start(link);
        assertTrue(AppDriver.waitUntil(() -> text(linked, R.id.txt_booking_id).equals("701"), 5000));
        // No payment exists yet for 701, so the linked screen reports it unpaid.
        assertEquals("Unpaid", text(linked, R.id.txt_pay_status));
    }

    @Test
    public void pullingTheBookingsToRefreshStopsItsSpinnerWhenNoneAreLeft() {
        HistoryActivity history = openHistory();
        bookingTab(history).select();
        list(history, R.id.lv_booking, 1);
        // Emptying the records makes the refresh reply hold no bookings, which is the case whose
        // spinner must still stop.
        standIns.records.bookings.clear();
        // The user's pull shows the spinner and asks the list for a refresh.
        SwipeRefreshLayout swipe = history.findViewById(R.id.swiperefresh);
        // setRefreshing(true) shows the spinner as a pull would. The listener is then read from
        // the layout's mListener field and called directly, as the layout does after a pull.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertTrue(AppDriver.waitUntil(() -> !swipe.isRefreshing(), 5000));
    }

    @Test
    public void payOnlineCreatesThePaymentAndTheBookingStaysUnpaidUntilBillingConfirms() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vntaxi://booking?bookingId=701"));
        // Here the class is set directly, so the detail screen starts without resolving the link.
        link.setClass(RuntimeEnvironment.getApplication(), HistoryBookingDetailActivity.class);
        AppDriver.signIn(PHONE, "123456");
        // Built through an ActivityController so that newIntent can later deliver the link again
        // to this same screen.
        ActivityController<HistoryBookingDetailActivity> controller = Robolectric.buildActivity(HistoryBookingDetailActivity.class, link).setup();
        Activity detail = controller.get();
        assertTrue(AppDriver.waitUntil(() -> text(detail, R.id.txt_booking_id).equals("701"), 5000));
        AppDriver.click(detail.getWindow().getDecorView(), R.id.btn_payment);

        Activity methods = AppDriver.follow(5000);
        assertEquals(ListPaymentExternalActivity.class, methods.getClass());
        RecyclerView rows = list(methods, R.id.rc_list_pay_external, 2);
        // Row 1 is the second payment method; the booking afterwards records it as method "2".
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.click(methods.getWindow().getDecorView(), R.id.btn_pay_external);
        Activity page = AppDriver.follow(5000);
        assertEquals(WidgetBookingActivity.class, page.getClass());
        // Choosing the method and tapping pay creates exactly one payment before anything is
        // confirmed.
        assertEquals(1, standIns.history.payments.size());
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The web page's URL carries that payment's id as its id parameter, tying the page to the
        // payment just created.
        assertEquals(standIns.history.payments.get(0).id, Uri.parse(url).getQueryParameter("id"));

        // The user leaves the web page. Its result goes to the method list, which must finish with
        // RESULT_OK, and that result is then passed on to the detail screen.
        page.finish();
        AppDriver.returnResult(methods, page);
        assertEquals(Activity.RESULT_OK, shadowOf(methods).getResultCode());
        AppDriver.returnResult(detail, methods);
        // The chosen method is saved on the booking, yet while billing has not approved the
        // payment, the status stays Unpaid and the pay button stays visible.
        assertEquals("2", standIns.records.bookings.get(0).paymentMethod);
        AppDriver.idle(500);
        assertEquals("Unpaid", text(detail, R.id.txt_pay_status));
        assertTrue(shown(detail, R.id.btn_payment));

        // Once billing approves, delivering the same link again reloads the booking, which now
        // reads Paid and hides the pay button.
        standIns.history.approve = true;
        controller.newIntent(link);
        assertTrue(AppDriver.waitUntil(() -> text(detail, R.id.txt_pay_status).equals("Paid"), 5000));
        assertFalse(shown(detail, R.id.btn_payment));
    }

    @Test
    public void afterPayingTheBookingOfTheLastLinkIsTheOneReloaded() {
        // Booking 702 is added so that two bookings exist for the two links below.
        standIns.records.bookings.add(booking("702", 1));
        AppDriver.signIn(PHONE, "123456");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vntaxi://booking?bookingId=701"), RuntimeEnvironment.getApplication(), HistoryBookingDetailActivity.class);
        ActivityController<HistoryBookingDetailActivity> controller = Robolectric.buildActivity(HistoryBookingDetailActivity.class, link).setup();
        assertTrue(AppDriver.waitUntil(() -> text(controller.get(), R.id.txt_booking_id).equals("701"), 5000));
        // The second link reaches the same screen through newIntent, and the screen must switch to
        // 702.
        controller.newIntent(link.setData(Uri.parse("vntaxi://booking?bookingId=702")));
        Activity detail = controller.get();
        assertTrue(AppDriver.waitUntil(() -> text(detail, R.id.txt_booking_id).equals("702"), 5000));

        AppDriver.click(detail.getWindow().getDecorView(), R.id.btn_payment);
        Activity methods = AppDriver.follow(5000);
        list(methods, R.id.rc_list_pay_external, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.click(methods.getWindow().getDecorView(), R.id.btn_pay_external);
        Activity page = AppDriver.follow(5000);
        page.finish();
        AppDriver.returnResult(methods, page);
        AppDriver.returnResult(detail, methods);
        // Returning from payment reloads the booking. Once loading_view is hidden, the loaded
        // booking must be 702 from the latest link, not 701 from the link the screen was built
        // with.
        assertTrue(AppDriver.waitUntil(() -> !shown(detail, R.id.loading_view), 5000));
        assertEquals("702", text(detail, R.id.txt_booking_id));
    }

    /** Scrolls the list to its end until it stops growing; returns its row count. */
    private static int scrollToEnd(RecyclerView list) {
        // seen starts at -1, so the first pass always runs. Each pass scrolls to the last row and
        // idles half a second for a further page, and the loop ends after a pass that added no
        // rows. Example: rows arriving in pages take one pass per page plus one final pass that
        // finds the count unchanged.
        for (int seen = -1; seen != list.getAdapter().getItemCount(); ) {
            seen = list.getAdapter().getItemCount();
            list.scrollToPosition(seen - 1);
            AppDriver.idle(500);
        }
        return list.getAdapter().getItemCount();
    }

    @Test
    public void endlessPagingAsksForEachPageOnce() {
        // 23 more trips bring the total to 25. Their hoursAgo of 2 and up keeps them all older
        // than 501 and 502.
        for (int i = 0; i < 23; i++) standIns.records.trips.add(trip(String.valueOf(600 + i), "3", 30000, 2 + i));
        // 24 more bookings plus 701 also make 25, dated from 3 hours back.
        for (int i = 0; i < 24; i++) standIns.records.bookings.add(booking(String.valueOf(800 + i), 3 + i));
        HistoryActivity history = openHistory();
        // Exactly 25 rows means every trip arrived and no page was appended twice.
        assertEquals(25, scrollToEnd(list(history, R.id.rc_trips, 1)));
        bookingTab(history).select();
        assertEquals(25, scrollToEnd(list(history, R.id.lv_booking, 1)));
    }
}
