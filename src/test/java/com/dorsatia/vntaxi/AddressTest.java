package com.dorsatia.vntaxi;

import static com.dorsatia.vntaxi.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.search.SearchAddressActivity;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.databaseHelper.HomeWorkAddress;
import com.dorsatia.vntaxi.databaseHelper.RecentAddress;
import com.dorsatia.vntaxi.fragment.FreeStateFragment;
import com.dorsatia.vntaxi.fragment.search.find_location.FindLocationActivity;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.network.Service.api.response.AutoCompleteResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import standin.Places;
import standin.StandIns;

/** Addresses from the home screen: search, pick on the map, home/work, favourites, recent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressTest.WorkerFilter.class)
public class AddressTest {
    /**
     * Robolectric's own Filter shadow filters on the calling (main) thread, where the suggestions'
     * wait for the map cache (an answer delivered on the main thread) could never end. This one
     * keeps Android's Filter: its work on the "Filter" thread, its results on the main thread.
     */
    @Implements(Filter.class)
    public static class WorkerFilter {
        @RealObject private Filter real;

        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) {
            reflector(FilterReflector.class, real).filter(constraint, listener);
        }
    }

    @ForType(Filter.class)
    interface FilterReflector {
        @Direct
        void filter(CharSequence constraint, Filter.FilterListener listener);
    }

    private static final Places.Place CATHEDRAL = Places.byId("hcm-1"), MARKET = Places.byId("hcm-2"), AIRPORT = Places.byId("hcm-3");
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
    }

    /** Signs in, and the device's GPS puts the pickup at the cathedral. */
    private void openHome() {
        main = (MainActivity) AppDriver.signIn("0901234567", "123456");
        assertTrue(AppDriver.waitUntil(() -> home() != null && home().mMap != null, 8000));
        AppDriver.locate(main, CATHEDRAL.lat, CATHEDRAL.lng);
        assertTrue(AppDriver.waitUntil(() -> text(main, R.id.tv_address).equals(CATHEDRAL.address), 5000));
    }

    private FreeStateFragment home() {
        return (FreeStateFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_Content);
    }

    /** Opens the search screen from the home screen's pickup (search_bar) or destination row. */
    private Activity openSearch(int entry) {
        AppDriver.click(main.getWindow().getDecorView(), entry);
        Activity search = AppDriver.follow(2000);
        assertEquals(SearchAddressActivity.class, search.getClass());
        return search;
    }

    /** The rows a list shows, once it shows at least min of them. */
    private RecyclerView list(Activity screen, int id, int min) {
        RecyclerView list = screen.findViewById(id);
        assertTrue(AppDriver.waitUntil(() -> list.isShown() && list.getChildCount() >= min, 8000));
        return list;
    }

    private static String line(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Types words into the search box; the suggestions come after a 1 s pause. */
    private RecyclerView search(Activity search, String words, int min) {
        AppDriver.type(search, R.id.edit_address, words);
        return list(search, R.id.rc_address_suggestion, min);
    }

    /** On the map screen the user drags the map to place and accepts the address found there. */
    private void pickOnMap(Activity caller, Places.Place place) {
        Activity find = AppDriver.follow(2000);
        assertEquals(FindLocationActivity.class, find.getClass());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) find).getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        assertTrue(AppDriver.waitUntil(() -> map[0] != null, 2000));
        map[0].dragTo(new LatLng(place.lat + 0.0003, place.lng));
        View accept = find.findViewById(R.id.btn_accept);
        assertTrue(AppDriver.waitUntil(() -> accept.isEnabled() && place.address.equals(((Toolbar) find.findViewById(R.id.toolbar)).getTitle()), 5000));
        accept.performClick();
        assertTrue(find.isFinishing());
        AppDriver.returnResult(caller, find);
    }

    /** The screen finishes with its pick, which the home screen receives. */
    private void backHome(Activity search) {
        assertTrue(AppDriver.waitUntil(search::isFinishing, 5000));
        AppDriver.returnResult(main, search);
    }

    @Test
    public void aSearchedPlaceBecomesTheDestination() {
        openHome();
        Activity search = openSearch(R.id.wrap_destination_address);
        RecyclerView list = search(search, "san bay", 1);
        assertEquals(AIRPORT.name, line(list, 0, R.id.txt_primary_address));
        list.getChildAt(0).performClick();
        backHome(search);
        assertEquals(AIRPORT.address, text(main, R.id.tv_address_destination));
    }

    @Test
    public void aPlacePickedOnTheMapBecomesThePickup() {
        openHome();
        Activity search = openSearch(R.id.search_bar);
        AppDriver.click(search.getWindow().getDecorView(), R.id.btn_search_location);
        pickOnMap(search, MARKET);
        backHome(search);
        assertEquals(MARKET.address, text(main, R.id.tv_address));
    }

    @Test
    public void theMapPickerStopsFollowingTheDeviceWhenItCloses() {
        openHome();
        Activity search = openSearch(R.id.search_bar);
        AppDriver.click(search.getWindow().getDecorView(), R.id.btn_search_location);
        Intent pick = shadowOf(main.getApplication()).getNextStartedActivity();
        ActivityController<FindLocationActivity> find = Robolectric.buildActivity(FindLocationActivity.class, pick).setup();
        LocationManager gps = (LocationManager) main.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(gps).getLocationUpdateListeners().isEmpty());
        find.pause().stop().destroy();
        assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void homeSetOnTheMapIsOfferedAndUsed() {
        openHome();
        Activity search = openSearch(R.id.wrap_destination_address);
        AppDriver.click(search.getWindow().getDecorView(), R.id.ib_edit_home);
        pickOnMap(search, MARKET);
        AppDriver.click(search.getWindow().getDecorView(), R.id.view_home_address);
        backHome(search);
        assertEquals(MARKET.address, text(main, R.id.tv_address_destination));

        search = openSearch(R.id.wrap_destination_address);
        assertEquals(MARKET.address, text(search, R.id.txt_home_address));
    }

    @Test
    public void favouritesStarredInTheSearchAreListedAndCanBeRemoved() {
        openHome();
        Activity search = openSearch(R.id.wrap_destination_address);
        RecyclerView found = search(search, "quan 1", 4);
        for (int i = 0; i < 4; i++) {
            int starred = i + 1;
            found.getChildAt(i).findViewById(R.id.ck_favourite_address).performClick();
            assertTrue(AppDriver.waitUntil(() -> FavouriteTable.getAllBookmark().size() == starred, 5000));
        }

        // Back to an empty box: the favourites show, three of them and "more".
        AppDriver.type(search, R.id.edit_address, "");
        RecyclerView saved = list(search, R.id.rc_favourite_address, 4);
        assertEquals(line(found, 3, R.id.txt_secondary_address), line(saved, 0, R.id.txt_full_address));
        saved.getChildAt(3).performClick();
        Activity favourites = AppDriver.follow(2000);
        RecyclerView all = list(favourites, R.id.rc_favourite_address, 4);
        String removed = line(all, 0, R.id.txt_full_address);
        all.getChildAt(0).findViewById(R.id.ck_favourite_address).performClick();
        assertTrue(AppDriver.waitUntil(() -> all.getChildCount() == 3, 2000));
        assertFalse(AppDriver.visibleTexts(favourites).contains(removed));
    }

    @Test
    public void aStarIsClearedWhenThePlaceCannotBeLookedUp() {
        openHome();
        Activity search = openSearch(R.id.wrap_destination_address);
        CheckBox star = search(search, "san bay", 1).getChildAt(0).findViewById(R.id.ck_favourite_address);
        standIns.web.route("place/details", r -> null); // the map cache fails
        star.performClick();
        assertTrue(AppDriver.waitUntil(() -> !star.isChecked(), 5000));
        assertTrue(FavouriteTable.getAllBookmark().isEmpty());
    }

    @Test
    public void recentShowsTheLastDestinations() {
        for (String id : new String[]{"hcm-2", "hcm-4", "hcm-5", "hcm-6", "hcm-7", "hcm-2"}) {
            Places.Place p = Places.byId(id);
            RecentAddress.update(new Address(p.lat, p.lng, p.name, p.address, p.placeId));
        }
        openHome();
        Activity search = openSearch(R.id.wrap_destination_address);
        RecyclerView recent = list(search, R.id.rc_recent_address, 4);
        assertEquals(MARKET.name, line(recent, 0, R.id.txt_short_address));
        recent.getChildAt(3).performClick();
        Activity all = AppDriver.follow(2000);
        RecyclerView rows = list(all, R.id.rc_recent_address, 4);
        rows.getChildAt(3).performClick();
        assertTrue(all.isFinishing());
        AppDriver.returnResult(search, all);
        backHome(search);
        assertEquals(Places.byId("hcm-7").address, text(main, R.id.tv_address_destination));
    }

    private static JsonObject suggestion(String... lines) {
        JsonObject item = new JsonObject();
        item.addProperty("place_id", "p");
        item.addProperty("address", String.join(", ", lines));
        item.add("location", JsonNull.INSTANCE);
        JsonArray detail = new JsonArray();
        for (String line : lines) {
            JsonObject value = new JsonObject();
            value.addProperty("value", line);
            detail.add(value);
        }
        item.add("detail", detail);
        return item;
    }

    /** A suggestion's first line is its first detail, with the street when that is a house number. */
    @Test
    public void aSuggestionSplitsItsDetailIntoTwoLines() {
        List<AutoCompleteResponse> rows = AutoCompleteResponse.fromArrayJson(new ArrayList<>(List.of(
                suggestion("12", "Le Loi", "Ben Thanh", "Quan 1"), suggestion("Cho Ben Thanh", "Le Loi", "Quan 1"))));
        assertEquals("12 Le Loi", rows.get(0).getPrimaryText(null).toString());
        assertEquals("Ben Thanh, Quan 1", rows.get(0).getSecondaryText(null));
        assertEquals("Cho Ben Thanh", rows.get(1).getPrimaryText(null).toString());
        assertEquals("Le Loi, Quan 1", rows.get(1).getSecondaryText(null));
        assertNull(rows.get(1).location);
    }

    /** A suggestion whose id, address and place id are null still makes its row. */
    @Test
    public void aSuggestionWithNullIdsStillShows() {
        JsonObject item = suggestion("Cho Ben Thanh", "Le Loi");
        for (String key : new String[]{"id", "address", "place_id"}) item.add(key, JsonNull.INSTANCE);
        AutoCompleteResponse row = AutoCompleteResponse.fromArrayJson(new ArrayList<>(List.of(item))).get(0);
        assertNull(row.getPlaceId());
        assertEquals("Cho Ben Thanh", row.getPrimaryText(null).toString());
    }

    private static List<String> ids(List<Address> addresses) {
        List<String> out = new ArrayList<>();
        for (Address a : addresses) out.add(a.getPlaceId());
        return out;
    }

    /** Favourites and recents come newest first, four at most; a place is removed or moved up whole. */
    @Test
    public void savedAddressTablesKeepTheNewestFirst() {
        for (Places.Place p : Places.ALL.subList(0, 5)) FavouriteTable.save(p.placeId, p.address, p.name, p.lat, p.lng);
        FavouriteTable.save(CATHEDRAL.placeId, CATHEDRAL.address, CATHEDRAL.name, CATHEDRAL.lat, CATHEDRAL.lng);
        assertEquals(List.of("hcm-1", "hcm-5", "hcm-4", "hcm-3"), ids(FavouriteTable.getFourBookmark()));
        FavouriteTable.delete(CATHEDRAL.placeId);
        assertFalse(FavouriteTable.isExist(CATHEDRAL.placeId));
        assertEquals(List.of("hcm-2", "hcm-3", "hcm-4", "hcm-5"), ids(FavouriteTable.getAllBookmark()));

        for (Places.Place p : List.of(CATHEDRAL, MARKET, AIRPORT, CATHEDRAL))
            RecentAddress.update(new Address(p.lat, p.lng, p.name, p.address, p.placeId));
        assertEquals(List.of("hcm-1", "hcm-3", "hcm-2"), ids(RecentAddress.getFourRecent()));

        HomeWorkAddress.update(HomeWorkAddress.TYPE_HOME, MARKET.address, MARKET.lat, MARKET.lng);
        HomeWorkAddress.update(HomeWorkAddress.TYPE_HOME, AIRPORT.address, AIRPORT.lat, AIRPORT.lng);
        assertEquals(AIRPORT.address, HomeWorkAddress.getValue(HomeWorkAddress.TYPE_HOME).getAddress());
        assertNull(HomeWorkAddress.getValue(HomeWorkAddress.TYPE_WORK));
    }
}
