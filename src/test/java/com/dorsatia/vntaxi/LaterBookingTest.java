/*
 * Covers booking for a later time from the home screen, checked in Robolectric against StandIns.
 * openHanoi signs in and puts the pickup at the lake. A test then picks a type, a fixed-route
 * service or a tour, goes through the time picker and books, and compares the booking record with
 * the fare or route data StandIns holds. chooseTime, confirmTime and book run in that order: the
 * picker's result must reach the home screen before the same booking button books instead of
 * opening the picker. The last two tests open the picker alone with the device clock moved by
 * clockAt, which changes the process's default time zone; tearDown restores it.
 */
package com.dorsatia.vntaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.TimeBookingActivity;
import com.dorsatia.vntaxi.activity.history.bookingdetail.HistoryBookingDetailActivity;
import com.dorsatia.vntaxi.dialog.BookingSuccessDialog;
import com.dorsatia.vntaxi.fragment.FreeStateFragment;
import com.dorsatia.vntaxi.models.Address;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import standin.Dispatch;
import standin.Places;
import standin.Records;
import standin.StandIns;

/** Booking for a later time from the home screen: the time choice, fixed routes, fixed tours. */
@RunWith(RobolectricTestRunner.class)
public class LaterBookingTest {
    private static final Places.Place LAKE = Places.byId("hn-1"), MAUSOLEUM = Places.byId("hn-2");
    /**
     * Read when the test instance is built, before any clockAt call, so tearDown can put back the
     * zone the test began with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private StandIns standIns;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        standIns.stop();
        // clockAt replaces the default zone for the whole process; without this, later tests would
        // run on a shifted clock.
        TimeZone.setDefault(zone);
    }

    /** Signs in at Hoan Kiem lake (Ha Noi) and waits for the province's first type and the pickup's address. */
    private void openHanoi() {
        main = (MainActivity) AppDriver.signIn("0901234567", "123456");
        // The home fragment and its map appear only some time after sign-in, and locate needs
        // them, hence the longer wait.
        assertTrue(AppDriver.waitUntil(() -> home() != null && home().mMap != null, 8000));
        AppDriver.locate(main, LAKE.lat, LAKE.lng);
        // The type name shows that the pickup's province was found. The address shows that the
        // lake's point was turned into its address.
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_name_type).equals("Taxi 4 chỗ"), 5000));
        assertTrue(AppDriver.waitUntil(() -> text(R.id.tv_address).equals(LAKE.address), 5000));
    }

    private FreeStateFragment home() {
        // The cast fails the test if fl_Content holds any other fragment.
        return (FreeStateFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_Content);
    }

    private String text(int id) {
        return AppDriver.text(main, id);
    }

    private View root() {
        return main.getWindow().getDecorView();
    }

    /** Taps the booking button, which opens the time choice; returns that screen. */
    private TimeBookingActivity chooseTime() {
        // While no time is set, the booking button opens the time picker; book later taps this
        // same button to send the booking.
        AppDriver.click(root(), R.id.btn_booking);
        return (TimeBookingActivity) AppDriver.follow(2000);
    }

    private void confirmTime(TimeBookingActivity picker) {
        AppDriver.click(picker.getWindow().getDecorView(), R.id.btn_set_time);
        // returnResult hands the picker's result back to main; without it the home screen would
        // have no booked time.
        AppDriver.returnResult(main, picker);
    }

    /** Books with the time set and waits for the success dialog; returns the stand-in's booking. */
    private Records.Booking book() {
        AppDriver.click(root(), R.id.btn_booking);
        // After the success dialog appears, the first booking record is taken as the new one, so
        // the records must be empty before the test books.
        assertTrue(AppDriver.waitUntil(() -> success() != null, 5000));
        Records.Booking booking = standIns.records.bookings.get(0);
        // The dialog's text must name the new booking's id.
        assertTrue(AppDriver.visibleTexts(main).stream().anyMatch(t -> t.contains("Booking " + booking.id)));
        return booking;
    }

    private BookingSuccessDialog success() {
        for (DialogFragment d : AppDriver.dialogs(main)) if (d instanceof BookingSuccessDialog) return (BookingSuccessDialog) d;
        return null;
    }

    /** A user turns a picker's wheel one step: the widget settles on the next value and tells its listener. */
    private static void step(NumberPicker picker, boolean up) throws Exception {
        // setValueInternal is NumberPicker's private setter. Called with true, it also notifies
        // the value-change listener, which setValue does not, so the screen reacts as it would to
        // a real turn.
        Method settle = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        settle.setAccessible(true);
        settle.invoke(picker, picker.getValue() + (up ? 1 : -1), true);
    }

    /** Picks a type in the type list by its name. */
    private void chooseType(String name) {
        AppDriver.click(root(), R.id.wrap_request_type_selected);
        AppDriver.idle(300);
        // The type list opens in a separate window, so every window of main is searched. Only the
        // first window holding the name is used. If none holds it, row stays null, the climb to
        // the wrap_content row view that takes the click throws, and the test fails.
        View row = null;
        for (View w : AppDriver.windows(main)) if (row == null) row = withText(w, name);
        while (row.getId() != R.id.wrap_content) row = (View) row.getParent();
        row.performClick();
        AppDriver.idle(300);
    }

    private static View withText(View v, String text) {
        // Depth-first search in child order: returns the first TextView whose text equals the
        // given text exactly, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aBookAheadTypeBooksTomorrowAtEightAndOpensItsDetail() throws Exception {
        openHanoi();
        AppDriver.click(root(), R.id.wrap_destination_address);
        // The destination tap started the search screen; its intent is answered with the mausoleum
        // as the picked address.
        Intent search = shadowOf(main.getApplication()).getNextStartedActivity();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address",
                new Address(MAUSOLEUM.lat, MAUSOLEUM.lng, MAUSOLEUM.name, MAUSOLEUM.address, MAUSOLEUM.placeId)));
        // A price appears once the route from lake to mausoleum is estimated, and the type is
        // chosen only after that.
        assertTrue(AppDriver.waitUntil(() -> !text(R.id.txt_price).isEmpty(), 5000));
        chooseType("Đặt xe trước");
        // With this type, the booking button asks for a time instead of booking at once.
        assertEquals(main.getString(R.string.title_set_time_booking), text(R.id.txt_booking));

        TimeBookingActivity picker = chooseTime();
        ((TabLayout) picker.findViewById(R.id.date_select_tablayout)).getTabAt(1).view.performClick();
        // Tab 1 is tomorrow, whose first slot is 08:30 (see the slots test); one step down on the
        // minutes wheel gives 08:00.
        step(picker.findViewById(R.id.np_mins), false);
        confirmTime(picker);
        Calendar eight = Calendar.getInstance();
        eight.add(Calendar.DATE, 1);
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        assertEquals(new SimpleDateFormat("HH:mm dd/MM/yyyy").format(eight.getTime()), text(R.id.txt_time_booking));
        // Once a time is set, the button reads request and books.
        assertEquals(main.getString(R.string.request), text(R.id.txt_booking));

        Records.Booking booking = book();
        assertEquals("6", booking.typeId);
        assertEquals(MAUSOLEUM.address, booking.desAddress);
        // Compared in whole minutes, because eight still carries the current seconds and
        // milliseconds.
        assertEquals(eight.getTimeInMillis() / 60000, booking.time / 60000);
        // The estimate must equal the fare Dispatch computes for type 6 over the booking's own km.
        assertEquals(Dispatch.fare(standIns.dispatch.type("6"), booking.km), booking.estimate, 0);

        AppDriver.click(success().getView(), R.id.btn_detail);
        Intent detail = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(HistoryBookingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the booking id in the ARG_ID extra.
        assertEquals(booking.id, detail.getStringExtra("ARG_ID"));
        // The form starts again empty, with the first type.
        assertEquals("", text(R.id.tv_address_destination));
        assertEquals("Taxi 4 chỗ", text(R.id.txt_name_type));
        assertFalse(main.findViewById(R.id.wrap_time_booking).isShown());
    }

    @Test
    public void theFixedRouteServiceBooksItsRouteWithLockedAddresses() {
        openHanoi();
        ((Spinner) main.findViewById(R.id.sp_service)).setSelection(1);
        // Service 1 is the fixed route: its type replaces the first type and both addresses come
        // from the route, so the lake's address gives way to the route's start.
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_name_type).equals("Tuyến Nội Bài"), 3000));
        assertEquals("Hồ Hoàn Kiếm", text(R.id.tv_address));
        assertEquals("Sân bay Nội Bài", text(R.id.tv_address_destination));
        AppDriver.click(root(), R.id.wrap_destination_address);
        // Under a fixed route, tapping the destination shows this message instead of opening the
        // search screen.
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.message_service_not_support_choose_address)));

        // The route still needs a time, and the picker's first slot is confirmed unchanged.
        confirmTime(chooseTime());
        Records.Booking booking = book();
        // Type 5 carries the route in the dispatch data, and each checked booking field must come
        // from it rather than from the map.
        Dispatch.Route route = standIns.dispatch.type("5").route;
        assertEquals(route.id, booking.routeId);
        assertEquals(route.start, booking.address);
        assertEquals(route.end, booking.desAddress);
        assertEquals(route.latEnd, booking.desLat, 1e-9);
        assertEquals(route.km, booking.km, 1e-9);
        assertEquals(route.money, booking.estimate, 0);
    }

    @Test
    public void leavingTheFixedRouteDropsItsDestination() {
        openHanoi();
        Spinner service = main.findViewById(R.id.sp_service);
        service.setSelection(1);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.tv_address_destination).equals("Sân bay Nội Bài"), 3000));
        // Back on service 0, the first type returns, the pickup goes back to the located lake, and
        // the route's destination is cleared.
        service.setSelection(0);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_name_type).equals("Taxi 4 chỗ"), 3000));
        assertTrue(AppDriver.waitUntil(() -> text(R.id.tv_address).equals(LAKE.address), 5000));
        assertEquals("", text(R.id.tv_address_destination));
        // Of the z-index 1000 markers, which MainScreenTest's taxi list leaves out, exactly one
        // stays on the map.
        assertEquals(1, home().mMap.getMarkers().stream().filter(m -> m.getZIndex() == 1000f).count());
    }

    @Test
    public void aTourChosenFromTheListBooksThroughTheHomeScreen() {
        openHanoi();
        ((NavigationView) main.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.item_fixed_tour, 0);
        // The drawer item opens the tour list screen.
        Activity tours = AppDriver.follow(2000);
        RecyclerView list = tours.findViewById(R.id.rc_routes_fixed);
        assertTrue(AppDriver.waitUntil(() -> list.getChildCount() == 1, 5000));
        // The single tour row shows its province, route name, end point and price.
        assertTrue(AppDriver.visibleTexts(tours).containsAll(List.of("Ha Noi", "Tuyến Nội Bài", "Sân bay Nội Bài", "250,000 VND")));
        AppDriver.click(list.getChildAt(0), R.id.btn_book_now);
        // Book now finishes the list and hands the tour to the home screen beneath it.
        assertTrue(tours.isFinishing());

        assertEquals("Tuyến Nội Bài", text(R.id.txt_name_type));
        assertEquals("Sân bay Nội Bài", text(R.id.tv_address_destination));
        confirmTime(chooseTime());
        assertEquals("R-NB", book().routeId);
    }

    /** Sets the device's clock to hour:minute (today, local time) by its time zone. */
    private static void clockAt(int hour, int minute) {
        long day = 86400000L, now = System.currentTimeMillis();
        // offset is the target time of day minus the current UTC time of day, taken into [0, day).
        // An offset over half a day is used as negative, keeping the zone within ±12 h. Example:
        // at 20:00 UTC with target 10:00, offset is 14 h, used as -10 h, so local time reads
        // 10:00. At the call the local time is exactly hour:minute:00, and it runs on from there.
        long offset = Math.floorMod(hour * 3600000L + minute * 60000L - Math.floorMod(now, day), day);
        // A SimpleTimeZone built from an offset alone has no daylight saving, so the offset stays
        // fixed for the whole test.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "device"));
    }

    private static Activity openPicker() {
        // Started on its own, with no caller waiting for its result, so these tests see only the
        // picker.
        return AppDriver.start(new Intent(InstrumentationRegistry.getInstrumentation().getTargetContext(), TimeBookingActivity.class));
    }

    private static String slot(Activity picker) {
        // Joins the shown time and date as "HH:mm" plus the date text, the form the tests build
        // with day().
        return ((TextView) picker.findViewById(R.id.txt_time_booking)).getText() + " "
                + ((TextView) picker.findViewById(R.id.txt_date_booking)).getText();
    }

    private static String day(int ahead) {
        // Formats now plus ahead days in the default zone that clockAt set, so the date agrees
        // with the picker's local date.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + ahead * 86400000L));
    }

    @Test
    public void todayPickedInTheCalendarShowsTodaysFirstSlot() {
        clockAt(10, 0);
        Activity picker = openPicker();
        TabLayout days = picker.findViewById(R.id.date_select_tablayout);
        // Tab 3 opens a dialog whose positive button (button1) accepts the date it offers. The
        // slot must come back to today's first slot, 11:00, rather than keep tomorrow's.
        days.getTabAt(1).view.performClick();
        days.getTabAt(3).view.performClick();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.button1);
        assertEquals("11:00 " + day(0), slot(picker));
    }

    @Test
    public void slotsAreHalfHoursAtLeast29MinutesAheadAcrossMidnight() throws Exception {
        clockAt(10, 0);
        Activity picker = openPicker();
        View setTime = picker.findViewById(R.id.btn_set_time);
        // At 10:00, the first slot offered is 11:00 today.
        assertEquals("11:00 " + day(0), slot(picker));
        step(picker.findViewById(R.id.np_hour), false);
        // 10:00 is not ahead of the clock, so the set button turns off and the invalid-time notice
        // shows.
        assertEquals("10:00 " + day(0), slot(picker));
        assertFalse(setTime.isEnabled());
        assertTrue(picker.findViewById(R.id.txt_notify_time_invalid).isShown());
        step(picker.findViewById(R.id.np_mins), true);
        // 10:30 is 30 minutes ahead, which is enough.
        assertEquals("10:30 " + day(0), slot(picker));
        assertTrue(setTime.isEnabled());
        // Tomorrow starts at 08:30.
        ((TabLayout) picker.findViewById(R.id.date_select_tablayout)).getTabAt(1).view.performClick();
        assertEquals("08:30 " + day(1), slot(picker));

        // Two minutes later, 10:30 is only 28 minutes ahead.
        clockAt(10, 2);
        picker = openPicker();
        step(picker.findViewById(R.id.np_hour), false);
        step(picker.findViewById(R.id.np_mins), true);
        assertEquals("10:30 " + day(0), slot(picker));
        // At 10:02, 10:30 is 28 minutes ahead and is refused.
        assertFalse(picker.findViewById(R.id.btn_set_time).isEnabled());

        // Late in the evening the first slot is after midnight, tomorrow.
        clockAt(23, 40);
        picker = openPicker();
        // At 23:40, 00:30 is 50 minutes ahead and falls on tomorrow's date.
        assertEquals("00:30 " + day(1), slot(picker));
        assertTrue(picker.findViewById(R.id.btn_set_time).isEnabled());
    }
}
