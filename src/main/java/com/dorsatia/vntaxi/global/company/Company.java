/*
 * Holds the company identifiers in one lazily created instance built on MainApp's context. Company
 * id and name are read from string resources in the constructor, while the service id and app type
 * are fixed at "1". province_id is never assigned in this class, so getProvinceId() returns null.
 */
package com.dorsatia.vntaxi.global.company;

import android.content.Context;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.global.main.MainApp;

public class Company {

    static Company instance;

    String service_id = "1";
    String app_type = "1";
    String company_id;
    String company_name;
    String province_id;

    public static Company instance(){
        if(instance==null)instance = new Company(MainApp.instance());
        return instance;
    }

    Context mContext;

    public Company(Context context){
        mContext = context;
        company_id = mContext.getString(R.string.company_id);
        company_name = mContext.getString(R.string.company_name);
    }

    public String getServiceId() {
        return service_id;
    }

    public String getAppType() {
        return app_type;
    }

    public String getCompanyId() {
        return company_id;
    }

    public String getProvinceId() {
        return province_id;
    }
}
