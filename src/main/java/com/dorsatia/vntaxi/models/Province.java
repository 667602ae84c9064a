/*
 * Holds a province id and name; two provinces are equal when their ids match.
 */
package com.dorsatia.vntaxi.models;

public class Province {
    /**
     * -2 is the default id of a province that was never assigned one.
     */
    public int province_id = -2;
    public String province_name = "";


    @Override
    public boolean equals(Object obj) {
        Province other = (Province) obj;
        if (other == null){
            return false;
        }
        return other.province_id == this.province_id;
    }
}
