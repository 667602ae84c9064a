/*
 * Stand-in for the map-cache server (https://mapcache.cab-dispatch.example/, hard-coded in the
 * app): geocoding, address search, place details and directions over the places it knows.
 */
package standin;

public class MapCache {
    public MapCache(StandInServer web) {
    }
}
