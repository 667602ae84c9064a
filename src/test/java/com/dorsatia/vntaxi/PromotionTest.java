package com.dorsatia.vntaxi;

import static com.dorsatia.vntaxi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.dialog.PromotionInputDialogFragment;
import com.dorsatia.vntaxi.dialog.alert.AlertDialogFragment;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.List;

import standin.Dispatch;
import standin.Places;
import standin.StandIns;
import standin.Tot;

/** Promotions: the list, a promotion's detail, using and removing one on a booking, typing a code. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * The two ends of the trip that fare() prices at 8.7 km.
     */
    private static final Places.Place CATHEDRAL = Places.byId("hcm-1"), AIRPORT = Places.byId("hcm-3");
    private StandIns standIns;
    /**
     * The activity reached by signing in; drawer(), card() and the price checks all read its
     * views.
     */
    private MainActivity main;

    /** Each test is a fresh run of the app: no TOT link and keys fetched yet, no socket left open. */
    @Before
    public void setUp() throws Exception {
        TaxiSocket.destroy();
        standIns = StandIns.start();
        main = (MainActivity) AppDriver.signIn("0901234567", "123456");
        // Clearing the TOT auth after sign-in makes the first promotion call fetch its keys.
        // totCallsCarry... counts on this to see exactly one hand-out.
        App.instance().setToTAuthData(null);
    }

    @After
    public void tearDown() {
        AppDriver.finish();
        standIns.stop();
    }

    /**
     * Fires the drawer menu item as if tapped and returns the activity it started, waiting up to 5
     * s for it.
     */
    private Activity drawer(int item) {
        ((NavigationView) main.findViewById(R.id.nvView)).getMenu().performIdentifierAction(item, 0);
        return AppDriver.follow(5000);
    }

    /** The promotion list's card for code, once the list shows it; null if it doesn't. */
    private static View card(Activity list, String code) {
        // The result of the wait is not checked. If no row appears within 15 s, the loop below
        // finds nothing and returns null. Only rows attached as children are searched, so a card
        // scrolled out of view also reads as absent.
        AppDriver.waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rc_list_promotion)).getChildCount() > 0, 15000);
        RecyclerView rows = list.findViewById(R.id.rc_list_promotion);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A match is the exact text of the card's code label, so "TAXI20K" does not match
            // "TAXI20K " or a lower-case form.
            if (code.equals(((TextView) row.findViewById(R.id.txt_promo_code)).getText().toString())) return row;
        }
        return null;
    }

    /** Pickup at the cathedral, destination the airport (8.7 km); waits for the estimate. */
    private void estimateCathedralToAirport() {
        // The home fragment must fill fl_Content before a GPS fix can be fed to it.
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_Content) != null, 8000));
        AppDriver.locate(main, CATHEDRAL.lat, CATHEDRAL.lng);
        // The type name appears only once the service types for the located pickup have loaded.
        assertTrue(AppDriver.waitUntil(() -> text(main, R.id.txt_name_type).equals("Taxi 4 chỗ"), 5000));
        AppDriver.click(main.getWindow().getDecorView(), R.id.wrap_destination_address);
        // The search activity is never run. Its start intent is taken from the shadow and answered
        // with the airport, as a user's pick would be.
        Intent search = shadowOf(main.getApplication()).getNextStartedActivity();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("address", new Address(AIRPORT.lat, AIRPORT.lng, AIRPORT.name, AIRPORT.address, AIRPORT.placeId)));
        // The estimate must equal the undiscounted fare. Later checks compare against fare(20000)
        // or fare(0) from this starting point.
        assertTrue(AppDriver.waitUntil(() -> text(main, R.id.txt_price).equals(fare(0)), 5000));
    }

    /** The taxi 4 seats fare of the trip, less discount. */
    private String fare(long discount) {
        return Dispatch.text(Dispatch.fare(standIns.dispatch.typesOf("1").get(0), 8.7) - discount);
    }

    @Test
    public void theDrawerListsPromotionsInDateAndOneIsUsedFromItsDetail() {
        Activity list = drawer(R.id.item_promotion);
        assertNotNull(card(list, "TAXI20K"));
        assertNotNull(card(list, "MOTO5K"));
        // TET30K is absent from the list. The typed-code test shows the server reports it as not
        // valid at this time.
        assertNull(card(list, "TET30K"));

        card(list, "TAXI20K").performClick();
        Activity detail = AppDriver.follow(5000);
        assertTrue(AppDriver.visibleTexts(detail).containsAll(List.of(
                "20,000 VND off taxi trips", "TAXI20K", "20,000 VND off any taxi trip this month.")));
        // Applying from the detail finishes it at once; the check below runs without waiting.
        AppDriver.click(detail.getWindow().getDecorView(), R.id.btn_promotion_apply);
        assertTrue(detail.isFinishing());
        // The detail's result is passed back to the list here, and the list then finishes too,
        // leaving the code on the main screen.
        AppDriver.returnResult(list, detail);
        assertTrue(list.isFinishing());
        assertEquals("TAXI20K", text(main, R.id.tv_promotion));
    }

    /** A promotion without an end time is listed with nothing after the expiry label. */
    @Test
    public void aPromotionWithoutAnEndIsListed() {
        standIns.tot.promotions.add(0, new Tot.Promotion("OPEN10K", "10,000 VND off", "10,000 VND off any trip.", "1,2,3,4", LocalDateTime.now().minusDays(1), null, 10000));
        View card = card(drawer(R.id.item_promotion), "OPEN10K");
        // The expiry text must be the label followed by exactly one space and nothing else.
        assertEquals(main.getString(R.string.title_text_expire) + " ", ((TextView) card.findViewById(R.id.txt_promo_expire_time)).getText().toString());
    }

    @Test
    public void usingAPromotionRepricesTheEstimateAndRemovingItRestoresThePrice() {
        estimateCathedralToAirport();
        AppDriver.click(main.getWindow().getDecorView(), R.id.tv_promotion);
        Activity list = AppDriver.follow(5000);
        View card = card(list, "TAXI20K");
        // Opened from the booking with a 4-seat taxi estimate, the list leaves out MOTO5K,
        // although the drawer test shows the full list includes it.
        assertNull(card(list, "MOTO5K"));
        AppDriver.click(card, R.id.use_now_bottom);
        assertTrue(list.isFinishing());
        // The estimate drops by exactly 20,000.
        assertTrue(AppDriver.waitUntil(() -> text(main, R.id.txt_price).equals(fare(20000)), 5000));

        // With a promotion set, the promotion row opens its detail, which removes it.
        AppDriver.click(main.getWindow().getDecorView(), R.id.tv_promotion);
        Activity detail = AppDriver.follow(5000);
        // When a promotion is already set, the detail's button carries the
        // title_button_use_promo_late text instead of the apply text.
        assertEquals(main.getString(R.string.title_button_use_promo_late), text(detail, R.id.btn_promotion_apply));
        AppDriver.click(detail.getWindow().getDecorView(), R.id.btn_promotion_apply);
        // Checked with no wait: the full fare and the empty promotion row must already be back
        // once the click returns.
        assertEquals(fare(0), text(main, R.id.txt_price));
        assertEquals("", text(main, R.id.tv_promotion));
    }

    @Test
    public void aCodeForAnotherTypeIsMarkedNotApplicableAndBookingAsksFirstThenBooksWithoutIt() {
        estimateCathedralToAirport();
        Activity list = drawer(R.id.item_promotion);
        // Opened from the drawer, the list is not filtered by type, so a motorbike code can still
        // be picked for a taxi estimate.
        AppDriver.click(card(list, "MOTO5K"), R.id.use_now_bottom);
        TextView promotion = main.findViewById(R.id.tv_promotion);
        // A code that does not fit the chosen type is shown struck through, and the price stays at
        // the full fare.
        assertTrue(AppDriver.waitUntil(() -> (promotion.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0, 5000));
        assertEquals("MOTO5K", promotion.getText().toString());
        assertEquals(fare(0), text(main, R.id.txt_price));

        AppDriver.click(main.getWindow().getDecorView(), R.id.btn_booking);
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.message_promo_not_apply_for_trip)));

        // Continuing books the trip without the code, at the full fare.
        for (DialogFragment d : AppDriver.dialogs(main)) if (d instanceof AlertDialogFragment) AppDriver.click(d.getView(), R.id.btn_positive);
        // Confirming the alert sends the booking. The live ride appears under the signed-in phone
        // and carries an empty promo code.
        assertTrue(AppDriver.waitUntil(() -> standIns.trips.live.containsKey("0901234567"), 5000));
        assertEquals("", standIns.trips.live.get("0901234567").trip.promoCode);
    }

    @Test
    public void aCodeWithdrawnBeforeBookingIsRefusedThereAndBookingAsksThenBooksWithoutIt() {
        estimateCathedralToAirport();
        Activity list = drawer(R.id.item_promotion);
        AppDriver.click(card(list, "TAXI20K"), R.id.use_now_bottom);
        assertTrue(AppDriver.waitUntil(() -> text(main, R.id.txt_price).equals(fare(20000)), 5000));

        standIns.tot.promotions.removeIf(p -> p.code.equals("TAXI20K"));
        AppDriver.click(main.getWindow().getDecorView(), R.id.btn_booking);
        // Here the message comes from a server answer, so it is waited for rather than read at
        // once.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains(main.getString(R.string.message_promo_not_apply_for_trip)), 5000));
        for (DialogFragment d : AppDriver.dialogs(main)) if (d instanceof AlertDialogFragment) AppDriver.click(d.getView(), R.id.btn_positive);
        assertTrue(AppDriver.waitUntil(() -> standIns.trips.live.containsKey("0901234567"), 5000));
        assertEquals("", standIns.trips.live.get("0901234567").trip.promoCode);
    }

    @Test
    public void aTypedCodeIsCheckedUnknownAndEndedOnesRefused() {
        Activity list = drawer(R.id.item_promotion);
        AppDriver.click(list.getWindow().getDecorView(), R.id.btn_enter_promotion_code);
        DialogFragment input = AppDriver.dialogs(list).get(0);
        assertTrue(input instanceof PromotionInputDialogFragment);
        EditText code = input.getView().findViewById(R.id.edt_promotion_code);
        // Pairs of a typed code and the exact error text the field must then show.
        String[][] refused = {{"NOCODE", "The promotion code NOCODE does not exist"},
                {"TET30K", "The promotion code TET30K is not valid at this time"}};
        for (String[] r : refused) {
            code.setText(r[0]);
            AppDriver.click(input.getView(), R.id.btn_promotion_apply);
            // The error is matched in full, so any change in the server's wording fails this
            // check.
            assertTrue(AppDriver.waitUntil(() -> code.getError() != null && code.getError().toString().equals(r[1]), 5000));
        }
        // Refused codes leave the input dialog open.
        assertTrue(input.isAdded());

        code.setText("TAXI20K");
        AppDriver.click(input.getView(), R.id.btn_promotion_apply);
        // A valid code closes the list as well as the dialog.
        assertTrue(AppDriver.waitUntil(list::isFinishing, 5000));
        assertEquals("TAXI20K", text(main, R.id.tv_promotion));
    }

    @Test
    public void totCallsCarryBasicAuthOfTheHandedOutKeysFetchedOnce() {
        // Opening the list twice makes two TOT calls within one sign-in.
        for (int i = 0; i < 2; i++) {
            Activity list = drawer(R.id.item_promotion);
            assertNotNull(card(list, "TAXI20K"));
            list.finish();
        }
        // One key hand-out serves both calls: the keys fetched for the first call are reused by
        // the second, and neither call is refused.
        assertEquals(1, standIns.tot.tokensHandedOut);
        assertEquals(2, standIns.tot.answered);
        assertEquals(0, standIns.tot.refused);
    }
}
