package com.dorsatia.vntaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.search.SearchAddressActivity;
import com.dorsatia.vntaxi.advertisement.ui.ListAdsDialogFragment;
import com.dorsatia.vntaxi.databaseHelper.AdvertisementTable;
import com.dorsatia.vntaxi.databaseHelper.RecentAddress;
import com.dorsatia.vntaxi.dialog.MoneyDialogFragment;
import com.dorsatia.vntaxi.dialog.NotFoundDriverDialog;
import com.dorsatia.vntaxi.dialog.NoteDriverDialog;
import com.dorsatia.vntaxi.dialog.OKDismissDialogFragment;
import com.dorsatia.vntaxi.dialog.PhotoViewerDialog;
import com.dorsatia.vntaxi.fragment.FreeStateFragment;
import com.dorsatia.vntaxi.fragment.StatusCompleteFragment;
import com.dorsatia.vntaxi.fragment.StatusOneFragment;
import com.dorsatia.vntaxi.fragment.StatusServingFragment;
import com.dorsatia.vntaxi.fragment.StatusZeroFragment;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.Dispatch;
import standin.Places;
import standin.Records;
import standin.StandIns;
import standin.Trips;

/** A trip from the home screen through the dispatcher: each state change, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    private static final String PHONE = "0901234567";
    private static final Places.Place CATHEDRAL = Places.byId("hcm-1"), AIRPORT = Places.byId("hcm-3"), BRIDGE = Places.byId("hcm-9");
    private StandIns standIns;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TaxiSocket.destroy();
        standIns = StandIns.start();
        standIns.trips.driving = false;
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        standIns.stop();
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_Content);
    }

    private boolean on(Class<? extends Fragment> state) {
        // Requires the fragment's view to exist as well as the class to match, because text() and
        // click() dereference it.
        return state.isInstance(screen()) && screen().getView() != null;
    }

    private String text(int id) {
        // Reads from whichever fragment is current, so a test must wait with on() before calling
        // it, or it may read the wrong screen or hit a null view.
        return ((TextView) screen().getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        AppDriver.click(screen().getView(), id);
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        // Returns the first open dialog of the type, or null if none is open.
        for (DialogFragment d : AppDriver.dialogs(main)) if (type.isInstance(d)) return type.cast(d);
        return null;
    }

    private Trips.Ride ride() {
        return standIns.trips.live.get(PHONE);
    }

    private Records.Trip lastTrip() {
        // The most recent stored trip. It fails with an index error if no trip has been stored
        // yet.
        return standIns.records.trips.get(standIns.records.trips.size() - 1);
    }

    /** Signs in, the GPS finds the cathedral, and the home screen has its service types. */
    private void openHomeAtTheCathedral() {
        main = (MainActivity) AppDriver.signIn(PHONE, "123456");
        // The map must be ready before a GPS fix is fed in.
        assertTrue(AppDriver.waitUntil(() -> on(FreeStateFragment.class) && ((FreeStateFragment) screen()).mMap != null, 8000));
        AppDriver.locate(main, CATHEDRAL.lat, CATHEDRAL.lng);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_name_type).equals("Taxi 4 chỗ"), 5000));
    }

    /** Answers the address search the app opened with place, as a user picking it there. */
    private void answerSearch(Places.Place place) {
        Intent search = shadowOf(main.getApplication()).getNextStartedActivity();
        // Takes the next started activity and requires it to be the address search. Any other
        // activity started in between would fail this check.
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        Intent picked = new Intent().putExtra("address", new Address(place.lat, place.lng, place.name, place.address, place.placeId));
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, picked);
        // Gives the main looper time to handle the result before the next check.
        AppDriver.idle(50);
    }

    /** Picks the airport as the destination of a 4-seat taxi from the cathedral and books it. */
    private void requestToTheAirport() {
        openHomeAtTheCathedral();
        click(R.id.wrap_destination_address);
        answerSearch(AIRPORT);
        // Booking is only tapped once an estimate is showing.
        assertTrue(AppDriver.waitUntil(() -> !text(R.id.txt_price).isEmpty(), 5000));
        click(R.id.btn_booking);
    }

    /** Books a 4-seat taxi from the cathedral to the airport and waits for the searching screen. */
    private void bookToTheAirport() {
        requestToTheAirport();
        assertTrue(AppDriver.waitUntil(() -> on(StatusZeroFragment.class), 5000));
    }

    private void accept() {
        standIns.socket.drivers.clear(); // no car seen around: one comes from 2.5 km away
        assertTrue(standIns.trips.accept(PHONE));
        assertTrue(AppDriver.waitUntil(() -> on(StatusOneFragment.class) && !text(R.id.txt_time_lasted).isEmpty(), 5000));
    }

    private void onBoard() {
        bookToTheAirport();
        accept();
        assertTrue(standIns.trips.pickup(PHONE));
        assertTrue(AppDriver.waitUntil(() -> on(StatusServingFragment.class), 5000));
    }

    private static void clickText(View root, String text) {
        // On an exact text match, walks up the parents until a clickable view is found and clicks
        // it.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View v = root;
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
        } else if (root instanceof ViewGroup) {
            // Recurses into every child, so each matching text in the tree gets clicked, not just
            // the first.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static void touch(View v, int action) {
        // A single event at time 0 and position (0, 0) with the given action; hold timing comes
        // from idling the looper, not from event times.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void aMotorbikeWithNoteAsksForTheDestinationThenRequestsAndWaits() {
        openHomeAtTheCathedral();
        click(R.id.wrap_request_type_selected);
        AppDriver.idle(300);
        // The type picker opens in its own window, so every window root is searched for the label.
        for (View root : AppDriver.windows(main)) clickText(root, "Xe máy");
        AppDriver.idle(300);
        assertEquals("Xe máy", text(R.id.txt_name_type));
        click(R.id.tv_driver_note);
        View note = dialog(NoteDriverDialog.class).getView();
        ((TextView) note.findViewById(R.id.edit_note_message)).setText("Gate 2, blue shirt");
        AppDriver.click(note, R.id.btn_ok);
        assertEquals("Gate 2, blue shirt", text(R.id.tv_driver_note));

        // A motorbike's price needs the destination: booking without one opens the search first.
        click(R.id.btn_booking);
        answerSearch(AIRPORT);
        assertTrue(AppDriver.waitUntil(() -> !text(R.id.txt_price).isEmpty(), 5000));
        click(R.id.btn_booking);
        assertTrue(AppDriver.waitUntil(() -> on(StatusZeroFragment.class), 5000));
        assertEquals("Đang tìm tài xế gần bạn...", text(R.id.alertTitle));
        assertEquals(AIRPORT.address, text(R.id.txt_destination_address));

        Records.Trip trip = ride().trip;
        assertEquals("3", trip.typeId);
        assertEquals(CATHEDRAL.address, trip.fromAddress);
        assertEquals(AIRPORT.address, trip.toAddress);
        assertEquals(AIRPORT.lat, trip.toLat, 1e-9);
        assertEquals(8.7, trip.km, 0);
        assertEquals(Dispatch.fare(standIns.dispatch.types.get(2), 8.7), trip.money, 0);
        assertEquals("Gate 2, blue shirt", ride().note);
        // The picked destination is saved to the recent addresses by its place id.
        assertTrue(RecentAddress.isExist(AIRPORT.placeId));
    }

    /** A request the dispatcher refuses keeps the home screen and shows the dispatcher's reason. */
    @Test
    public void aRefusedRequestStaysHomeAndSaysWhy() {
        standIns.trips.refusal = "No taxi is free near you";
        requestToTheAirport();
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains("No taxi is free near you"), 5000));
        assertTrue(on(FreeStateFragment.class));
    }

    @Test
    public void holdingCancelForTwoSecondsCancelsTheRequest() {
        bookToTheAirport();
        View hold = screen().getView().findViewById(R.id.btn_cancel_trip);
        // Held for 1 s, then released, then 2 s more pass: a short hold must not cancel, and the
        // ride stays WAITING.
        touch(hold, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(hold, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AppDriver.idle(300);
        assertTrue(on(StatusZeroFragment.class));
        assertEquals(Trips.Stage.WAITING, ride().stage);
        // A parent that takes the gesture sends a cancel instead of the release: no hold either.
        touch(hold, MotionEvent.ACTION_DOWN);
        touch(hold, MotionEvent.ACTION_CANCEL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        AppDriver.idle(300);
        assertEquals(Trips.Stage.WAITING, ride().stage);

        // Held past 2 s with no release, the request is cancelled: the ride leaves the live map
        // and the record's status is "4". The same value is checked after cancelling an accepted
        // trip.
        touch(hold, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(AppDriver.waitUntil(() -> on(FreeStateFragment.class), 5000));
        assertNull(ride());
        assertEquals("4", lastTrip().status);
    }

    @Test
    public void noDriverShowsTheDialogAndClosingItFinishesTheRequest() {
        bookToTheAirport();
        assertTrue(standIns.trips.noDriver(PHONE));
        assertTrue(AppDriver.waitUntil(() -> dialog(NotFoundDriverDialog.class) != null, 5000));
        assertTrue(AppDriver.visibleTexts(main).contains("Rất tiếc, hiện không có tài xế nào nhận chuyến của bạn."));
        assertTrue(on(FreeStateFragment.class));

        AppDriver.click(dialog(NotFoundDriverDialog.class).getView(), R.id.btn_close);
        assertTrue(AppDriver.waitUntil(() -> ride() == null, 5000));
        assertEquals("5", lastTrip().status);
        AppDriver.idle(300);
        assertEquals(1, standIns.trips.finishes);
    }

    @Test
    public void aDriverWhoCancelsIsToldThenCanBeRatedFromTheHistory() {
        bookToTheAirport();
        accept();
        assertTrue(standIns.trips.control("cancel", PHONE));
        assertTrue(AppDriver.waitUntil(() -> dialog(NotFoundDriverDialog.class) != null, 5000));
        assertTrue(AppDriver.visibleTexts(main).contains("Tài xế đã hủy chuyến của bạn."));
        assertTrue(on(FreeStateFragment.class));
        AppDriver.click(dialog(NotFoundDriverDialog.class).getView(), R.id.btn_close);
        assertTrue(AppDriver.waitUntil(() -> ride() == null, 5000));

        ((NavigationView) main.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.item_history, 0);
        // Opens the history from the drawer and taps the first row of its trip list, then rates
        // the trip 2 stars with a comment through HistoryTest's helper.
        AppDriver.tap(HistoryTest.list(AppDriver.follow(5000), R.id.rc_trips, 1), 0);
        HistoryTest.rateLater(AppDriver.follow(5000), 2, "Cancelled after accepting");
        assertTrue(AppDriver.waitUntil(() -> lastTrip().rating == 2, 5000));
        // The driver-cancelled trip keeps status "6" after being rated.
        assertEquals("6", lastTrip().status);
        assertEquals("Cancelled after accepting", lastTrip().comment);
    }

    @Test
    public void anAcceptedTripShowsTheDriverCardCallAndPhoto() {
        bookToTheAirport();
        accept();
        Records.Trip trip = ride().trip;
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.containsAll(List.of(trip.driverName, trip.taxiSerial, "Taxi 4 chỗ", AIRPORT.address)));
        assertTrue(texts.contains(trip.driverName + " đã nhận chuyến và đang đến đón bạn."));

        // With CALL_PHONE granted, the call button starts ACTION_CALL with a tel: URI of the
        // driver's phone.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.btn_call);
        Intent call = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + trip.driverPhone, call.getDataString());
        click(R.id.iv_avatar_driver);
        AppDriver.idle(100);
        assertTrue(AppDriver.waitUntil(() -> dialog(PhotoViewerDialog.class) != null, 2000));
    }

    /** Minutes to the pickup at 20 km/h, at least 2, as the accepted screen shows them. */
    @Test
    public void theArrivalTimeFollowsTheDriversDistanceAtTwentyKmAnHour() {
        bookToTheAirport();
        accept();
        // Minutes are the distance in km divided by 20 and times 60, truncated. For a car 2.5 km
        // away that gives 2.5 / 20 * 60 = 7.5, shown as 7.
        double km = Places.distance(CATHEDRAL.lat, CATHEDRAL.lng, ride().car.lat, ride().car.lng) / 1000;
        assertEquals(String.valueOf((int) (km / 20 * 60)), text(R.id.txt_time_lasted));
        assertEquals("7", text(R.id.txt_time_lasted));

        // Twenty drive steps bring the car near the pickup.
        for (int i = 0; i < 20; i++) standIns.trips.drive(PHONE);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_time_lasted).equals("2"), 5000));
    }

    @Test
    public void cancellingAfterTheDriverAcceptedConfirmsThenGoesHome() {
        bookToTheAirport();
        accept();
        click(R.id.btn_cancel_btn);
        AppDriver.idle(100);
        AppDriver.click(dialog(OKDismissDialogFragment.class).getView(), R.id.btn_ok);
        assertTrue(AppDriver.waitUntil(() -> on(FreeStateFragment.class), 5000));
        assertNull(ride());
        assertEquals("4", lastTrip().status);
    }

    @Test
    public void onBoardANewDestinationReachesTheDispatcherAndGettingOutEndsTheTrip() {
        onBoard();
        assertTrue(AppDriver.visibleTexts(main).contains("Chúc bạn có một chuyến đi vui vẻ!"));
        click(R.id.iv_change_location);
        answerSearch(BRIDGE);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_destination_address).equals(BRIDGE.address), 5000));
        assertEquals(BRIDGE.address, ride().trip.toAddress);
        assertEquals(BRIDGE.lat, ride().trip.toLat, 1e-9);

        // The car heads for the bridge; the passenger gets out on the way.
        for (int i = 0; i < 6; i++) standIns.trips.drive(PHONE);
        double carLat = ride().car.lat;
        click(R.id.btn_gone_destination);
        AppDriver.idle(100);
        AppDriver.click(dialog(OKDismissDialogFragment.class).getView(), R.id.btn_ok);
        assertTrue(AppDriver.waitUntil(() -> on(StatusCompleteFragment.class), 5000));
        assertEquals("3", lastTrip().status);
        // Getting out early stores the car's position as the trip's destination, and the distance
        // charged is between 0.5 and 1.5 km.
        assertEquals(carLat, lastTrip().toLat, 1e-9);
        assertTrue(lastTrip().km > 0.5 && lastTrip().km < 1.5);
    }

    @Test
    public void aCompletedTripShowsTheFareAndNeedsAStarBeforeItIsRatedAndDone() {
        onBoard();
        assertTrue(standIns.trips.finish(PHONE));
        String fare = Dispatch.text(Dispatch.fare(standIns.dispatch.types.get(0), 8.7));
        assertTrue(AppDriver.waitUntil(() -> on(StatusCompleteFragment.class) && text(R.id.tv_money).equals(fare), 5000));
        assertEquals("8.7 km", text(R.id.tv_distance));
        click(R.id.tv_money);
        AppDriver.idle(200);
        List<String> breakdown = AppDriver.visibleTexts(main);
        // In the breakdown's visible texts, the text right after the last "1" must be the fare.
        assertEquals(fare, breakdown.get(breakdown.lastIndexOf("1") + 1));
        dialog(MoneyDialogFragment.class).dismiss();
        click(R.id.txt_pay); // this company takes payment in the app, for this trip
        // The payment screen is started with the trip's id as ARG_REQUEST_ID.
        assertEquals(lastTrip().id, shadowOf(main.getApplication()).getNextStartedActivity().getStringExtra("ARG_REQUEST_ID"));

        // No star yet: the app only asks for one.
        click(R.id.btn_finish_trip);
        // Without a star, finishing only shows the notify_rating prompt: the rating stays 0 and
        // the complete screen stays.
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.notify_rating)));
        assertEquals(0, lastTrip().rating);
        assertTrue(on(StatusCompleteFragment.class));

        ((RatingBar) screen().getView().findViewById(R.id.rt_star)).setRating(4);
        click(R.id.btn_finish_trip);
        assertTrue(AppDriver.waitUntil(() -> on(FreeStateFragment.class), 5000));
        assertEquals(4, lastTrip().rating);
        assertNull(ride());
    }

    @Test
    public void aStarTakenBackAndGivenAgainRatesTheTripOnceTheRatingGoesThrough() {
        onBoard();
        assertTrue(standIns.trips.finish(PHONE));
        assertTrue(AppDriver.waitUntil(() -> on(StatusCompleteFragment.class), 5000));
        RatingBar stars = screen().getView().findViewById(R.id.rt_star);
        // Giving 2 stars, taking them back to 0 and then giving 3 must leave the finish button
        // enabled.
        stars.setRating(2);
        stars.setRating(0);
        stars.setRating(3);
        assertTrue(screen().getView().findViewById(R.id.btn_finish_trip).isEnabled());

        // The rating doesn't go through: the user is told so, and the trip waits for its rating.
        standIns.history.ratingsAvailable = false;
        click(R.id.btn_finish_trip);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains(main.getString(R.string.message_internet_interrupt)), 5000));
        assertTrue(on(StatusCompleteFragment.class));
        standIns.history.ratingsAvailable = true;
        click(R.id.btn_finish_trip);
        assertTrue(AppDriver.waitUntil(() -> on(FreeStateFragment.class), 5000));
        assertEquals(3, lastTrip().rating);
    }

    @Test
    public void anAdIsShownOnceAndKeptAsViewed() {
        openHomeAtTheCathedral();
        // Opening the home screen shows the ads dialog unasked.
        assertTrue(AppDriver.waitUntil(() -> dialog(ListAdsDialogFragment.class) != null, 5000));
        for (int page = 0; page < 2; page++) {
            // Each of the two ad pages is confirmed with its own OK button, after which the dialog
            // closes and both ad ids are stored as viewed.
            Fragment shown = dialog(ListAdsDialogFragment.class).getChildFragmentManager().getFragments().get(page);
            AppDriver.click(shown.getView(), R.id.btn_ok);
        }
        AppDriver.idle(200);
        assertNull(dialog(ListAdsDialogFragment.class));
        assertTrue(AdvertisementTable.isExist(1) && AdvertisementTable.isExist(2));

        // A pickup in another province (Ha Noi) loads its types and asks for ads again: both were seen.
        click(R.id.search_bar);
        // A pickup in Ha Noi makes a second ad request. With both ads stored as viewed, no dialog
        // opens.
        answerSearch(Places.byId("hn-1"));
        assertTrue(AppDriver.waitUntil(() -> standIns.trips.adRequests == 2, 5000));
        AppDriver.idle(300);
        assertNull(dialog(ListAdsDialogFragment.class));

        // The drawer's item shows them all again.
        ((NavigationView) main.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.item_advertisement, 0);
        assertTrue(AppDriver.waitUntil(() -> dialog(ListAdsDialogFragment.class) != null, 5000));
        assertFalse(dialog(ListAdsDialogFragment.class).getChildFragmentManager().getFragments().isEmpty());
    }
}
