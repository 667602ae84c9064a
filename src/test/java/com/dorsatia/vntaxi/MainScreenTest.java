/*
 * Checks the main screen after sign-in in Robolectric against the StandIns dispatcher, socket and
 * places. Each test signs in; openHome also waits for the home fragment's map. The test then
 * places the user with AppDriver.locate or answers the search screen with a picked address, and
 * reads the screen's texts, markers and dialogs. Backend behaviour is steered through standIns
 * fields such as dispatch.faresAvailable and counted through fareRequests and fcmTokens. Socket
 * events are pushed from standIns.socket, and the periodic taxi search is moved on with the main
 * looper's idleFor.
 */
package com.dorsatia.vntaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;


import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.login.VerifyPhoneActivity;
import com.dorsatia.vntaxi.dialog.EstimateAndFetchPriceFailDialog;
import com.dorsatia.vntaxi.fragment.FreeStateFragment;
import com.dorsatia.vntaxi.gcm.MyFirebaseMessagingService;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Dispatch;
import standin.Places;
import standin.StandIns;

/** The main screen after sign-in: socket session, home map, pickup, area, types, estimate, notifications. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * All three places are in Ho Chi Minh province: the cathedral is the pickup, the market a
     * moved pickup and the airport the destination.
     */
    private static final Places.Place CATHEDRAL = Places.byId("hcm-1"), MARKET = Places.byId("hcm-2"), AIRPORT = Places.byId("hcm-3");
    private StandIns standIns;
    private MainActivity main;

    /** All tests run in one process: a socket an earlier main screen left open goes first. */
    @Before
    public void setUp() throws Exception {
        TaxiSocket.destroy();
        standIns = StandIns.start();
    }

    /** The user leaves the app: the main screen is destroyed, as it clears the trip state then. */
    @After
    public void tearDown() {
        AppDriver.finish();
        standIns.stop();
    }

    /** Signs in and waits for the socket to place the home map. */
    private void openHome() {
        main = (MainActivity) AppDriver.signIn("0901234567", "123456");
        assertTrue(AppDriver.waitUntil(() -> home() != null && home().mMap != null, 8000));
    }

    private FreeStateFragment home() {
        return (FreeStateFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_Content);
    }

    private String text(int id) {
        return AppDriver.text(main, id);
    }

    /** Taps "Where to?" and answers the search screen with place, as a user picking it there. */
    private void pickDestination(Places.Place place) {
        AppDriver.click(main.getWindow().getDecorView(), R.id.wrap_destination_address);
        // The tap started the search screen. Its intent is answered with RESULT_OK and the place
        // as an Address extra, and the short idle lets the home screen act on it.
        Intent search = shadowOf(main.getApplication()).getNextStartedActivity();
        Intent picked = new Intent().putExtra("address", new Address(place.lat, place.lng, place.name, place.address, place.placeId));
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, picked);
        AppDriver.idle(50);
    }

    private List<Marker> taxis() {
        List<Marker> out = new ArrayList<>(home().mMap.getMarkers());
        // Markers at z-index 1000 are left out, so the rest are the taxis around the pickup.
        out.removeIf(m -> m.getZIndex() == 1000f);
        return out;
    }

    @Test
    public void homeShowsThePickupAddressProvinceTypesAndTaxisAround() {
        openHome();
        // The point lies 0.0004° north of the cathedral, yet it must still resolve to the
        // cathedral's address.
        AppDriver.locate(main, CATHEDRAL.lat + 0.0004, CATHEDRAL.lng);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.tv_address).equals(CATHEDRAL.address), 5000));
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_name_type).equals("Taxi 4 chỗ"), 5000));
        assertEquals("Ho Chi Minh", text(R.id.toolbar_title));
        assertTrue(main.findViewById(R.id.btn_booking).isEnabled());

        // The hotline text can arrive after the rest. Tapping it must start a tel: intent for that
        // number.
        assertTrue(AppDriver.waitUntil(() -> text(R.id.tv_phone_hotline).equals("Hotline 19001001"), 2000));
        AppDriver.click(main.getWindow().getDecorView(), R.id.tv_phone_hotline);
        assertEquals("tel:19001001", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        AppDriver.click(main.getWindow().getDecorView(), R.id.wrap_request_type_selected);
        AppDriver.idle(300);
        // The opened type list shows the province's other types.
        assertTrue(AppDriver.visibleTexts(main).containsAll(List.of("Taxi 7 chỗ", "Xe máy")));

        // The taxis of the selected type near the pickup come with the next search, every 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Exactly the three taxis of the selected type near the pickup.
        assertTrue(AppDriver.waitUntil(() -> taxis().size() == 3, 5000));
        // At the next search they have moved on, and the markers glide there over 10 s.
        LatLng before = taxis().get(0).getPosition();
        // Two more 10 s periods with a short pause between let the next search return and the
        // glide run, so the first marker has left its old position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppDriver.idle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, taxis().size());
        assertNotEquals(before, taxis().get(0).getPosition());
    }

    @Test
    public void aPickupOutsideEveryProvinceDisablesBooking() {
        openHome();
        // A point outside every province served: booking turns off and the type selector is
        // hidden.
        AppDriver.locate(main, 16.0544, 108.2022);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_booking).equals(main.getString(R.string.out_of_serving)), 5000));
        assertFalse(main.findViewById(R.id.btn_booking).isEnabled());
        assertFalse(main.findViewById(R.id.wrap_request_type_selected).isShown());
    }

    /** The user turned location off for the app in the settings; the system brings the main screen back. */
    @Test
    public void withoutLocationPermissionTheMainScreenAsksAndLocatesOnceAllowed() {
        main = (MainActivity) AppDriver.signIn("0901234567", "123456");
        // Location is denied only after sign-in, and recreate stands for the system rebuilding the
        // screen.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity restored = (MainActivity) AppDriver.recreate(main);
        // The restored screen must ask for location again; once allowed, the next fix gives it a
        // location.
        assertTrue(AppDriver.allowPermissions(restored));
        AppDriver.locate(restored, CATHEDRAL.lat, CATHEDRAL.lng);
        assertTrue(AppDriver.waitUntil(() -> restored.getMyLocation() != null, 2000));
    }

    @Test
    public void withGpsOffTheGpsButtonAsksToTurnItOn() {
        openHome();
        // GPS is turned off on both the activity's and the application's LocationManager, so the
        // state is the same whichever context the code asks.
        for (Context c : new Context[]{main, main.getApplicationContext()})
            shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppDriver.idle(100);
        AppDriver.click(main.getWindow().getDecorView(), R.id.iv_gps);
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.notify_require_gps)));
    }

    /** Sets the pickup at the cathedral and the destination at the airport, and waits for the price. */
    private void estimateCathedralToAirport() {
        openHome();
        AppDriver.locate(main, CATHEDRAL.lat, CATHEDRAL.lng);
        assertTrue(AppDriver.waitUntil(() -> text(R.id.txt_name_type).equals("Taxi 4 chỗ"), 5000));
        pickDestination(AIRPORT);
    }

    @Test
    public void anEstimateBetweenTwoPointsShowsEachTypesPrice() {
        estimateCathedralToAirport();
        assertTrue(AppDriver.waitUntil(() -> !text(R.id.txt_price).isEmpty(), 5000));
        assertEquals(AIRPORT.address, text(R.id.tv_address_destination));
        // The shorter of the map cache's two routes, and the fares the backend has for it.
        assertEquals("8.7 km", text(R.id.txt_distance));
        AppDriver.click(main.getWindow().getDecorView(), R.id.wrap_request_type_selected);
        AppDriver.idle(300);
        List<String> texts = AppDriver.visibleTexts(main);
        // Each type of province "1" must show Dispatch's fare over the 8.7 km route.
        for (Dispatch.Type t : standIns.dispatch.typesOf("1")) {
            String price = Dispatch.text(Dispatch.fare(t, 8.7));
            // The price is read two texts after the last occurrence of the type name. The last is
            // used because the selected type's name also appears on the home screen, and two on
            // because one text sits between name and price in a row.
            assertEquals(t.name, price, texts.get(texts.lastIndexOf(t.name) + 2));
        }
    }

    @Test
    public void aFailedPriceCallOffersRetry() {
        // With fares off, the price call fails: the retry dialog appears and no price is shown.
        standIns.dispatch.faresAvailable = false;
        estimateCathedralToAirport();
        assertTrue(AppDriver.waitUntil(() -> failedEstimate() != null, 5000));
        assertTrue(text(R.id.txt_price).isEmpty());

        standIns.dispatch.faresAvailable = true;
        AppDriver.click(failedEstimate().getView(), R.id.txt_try);
        assertTrue(AppDriver.waitUntil(() -> !text(R.id.txt_price).isEmpty(), 5000));
        // Two fare requests: the failed one and the retry.
        assertEquals(2, standIns.dispatch.fareRequests);
        assertNull(failedEstimate());
    }

    @Test
    public void aPriceThatComesAfterThePickupMovedIsDroppedForTheNewRoutesPrice() {
        standIns.dispatch.faresAvailable = false;
        estimateCathedralToAirport();
        assertTrue(AppDriver.waitUntil(() -> failedEstimate() != null, 5000));
        // The pickup's search screen is opened first, so its result can be delivered while the
        // retried price is still on its way.
        AppDriver.click(main.getWindow().getDecorView(), R.id.search_bar);
        Intent search = shadowOf(main.getApplication()).getNextStartedActivity();
        standIns.dispatch.faresAvailable = true;
        // The user retries and, before the price comes, moves the pickup to the market.
        failedEstimate().getView().findViewById(R.id.txt_try).performClick();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", new Address(MARKET.lat, MARKET.lng, MARKET.name, MARKET.address, MARKET.placeId)));
        // Three fare requests: the failure, the retry, and one for the route from the market. The
        // shown distance must not be the cathedral route's 8.7 km.
        assertTrue(AppDriver.waitUntil(() -> standIns.dispatch.fareRequests == 3 && !text(R.id.txt_price).isEmpty(), 5000));
        assertNull(failedEstimate());
        assertNotEquals("8.7 km", text(R.id.txt_distance));
    }

    private EstimateAndFetchPriceFailDialog failedEstimate() {
        return (EstimateAndFetchPriceFailDialog) AppDriver.dialogs(main).stream()
                .filter(d -> d instanceof EstimateAndFetchPriceFailDialog).findFirst().orElse(null);
    }

    @Test
    public void signoutFromTheSocketReturnsToTheStart() {
        openHome();
        // A sign-out sent over the socket for this number must bring back phone verification and
        // clear the login state.
        standIns.socket.signOut("0901234567");
        Activity start = AppDriver.openAsUser(AppDriver.follow(5000));
        assertEquals(VerifyPhoneActivity.class, start.getClass());
        assertFalse(App.instance().getLoginState());
    }

    @Test
    public void aPushedMessageShowsTheNotifyDialogAndANewTokenReachesTheBackend() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The token is pushed before sign-in, and it must still reach the backend for this phone
        // number once the home screen is open.
        FirebaseMessagingService.pushToken(service, "fcm-token-1");
        openHome();
        assertTrue(AppDriver.waitUntil(() -> "fcm-token-1".equals(standIns.dispatch.fcmTokens.get("0901234567")), 5000));

        // A pushed message with a title and body shows its body on the main screen.
        FirebaseMessagingService.pushMessage(service, new RemoteMessage(null, "VNTaxi", "20% off all trips today"));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains("20% off all trips today"), 5000));

        // The backend's own notice comes over the socket: a dialog and a system notification.
        standIns.socket.notify("0901234567", 7, "Your booking for 8:00 is confirmed");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains("Your booking for 8:00 is confirmed"), 5000));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one system notification is active after both messages.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
