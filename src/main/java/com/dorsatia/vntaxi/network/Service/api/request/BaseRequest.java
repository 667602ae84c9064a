/*
 * Base for request objects that copies the client's identity and app settings from MainApp and
 * UserManager at construction time. Subclasses add their own fields and rely on these being filled
 * by whichever constructor runs. The no-argument constructor takes the phone from MainApp, while
 * the String constructor puts the given number into phone, phone_client and client_phone. The
 * values are assigned once, so later changes in MainApp are not seen by an existing request.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.global.user.UserManager;

public class BaseRequest {
    public String phone;
    public String phone_client;
    public String client_phone;
    /**
     * Field initializers run before either constructor body, so company is set by both
     * constructors.
     */
    public String company = MainApp.instance().companyId();
    public String company_id;
    public String language;
    public String android_id;
    public String apptype_id;
    public String service_id;
    public String version_id;
    public String province_id;
    public String app_id;
    public String client_id;
    public String type;
    public String type_app;

    /**
     * Subclass constructors that do not call super(...) explicitly run this one; those that then
     * overwrite phone and phone_client leave client_phone holding MainApp's phone.
     */
    public BaseRequest() {
        phone_client = MainApp.instance().getPhone();
        client_phone = MainApp.instance().getPhone();
        phone = MainApp.instance().getPhone();
        company_id = MainApp.instance().companyId();
        language = MainApp.instance().getLanguageMeta();
        android_id = MainApp.instance().getAndroidId();
        apptype_id = MainApp.instance().getAppType();
        service_id = MainApp.instance().getServiceId();
        version_id = MainApp.instance().getVersionId();
        province_id = MainApp.instance().getProvinceId();
        app_id = MainApp.instance().getAndroidId();
        // type, type_app and apptype_id all hold getAppType(), and app_id mirrors android_id.
        type = MainApp.instance().getAppType();
        type_app = MainApp.instance().getAppType();
        client_id = UserManager.getInstance().getClientId();
    }

    public BaseRequest(String phone_client) {
        this.phone_client = phone_client;
        this.client_phone = phone_client;
        phone = phone_client;
        company_id = MainApp.instance().companyId();
        language = MainApp.instance().getLanguageMeta();
        android_id = MainApp.instance().getAndroidId();
        apptype_id = MainApp.instance().getAppType();
        service_id = MainApp.instance().getServiceId();
        version_id = MainApp.instance().getVersionId();
        province_id = MainApp.instance().getProvinceId();
        app_id = MainApp.instance().getAndroidId();
        type = MainApp.instance().getAppType();
        type_app = MainApp.instance().getAppType();
        client_id = UserManager.getInstance().getClientId();
    }

    public String getPhone() {
        return phone;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getLanguage() {
        return language;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getApptype_id() {
        return apptype_id;
    }

    public String getService_id() {
        return service_id;
    }

    public String getProvinceId() {
        return province_id;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getCompany() {
        return company;
    }

    public String getPhone_client() {
        return phone_client;
    }

    public String getClientId() {
        return client_id;
    }

    public String getType() {
        return type;
    }

    /**
     * Updates company_id and company together so the two fields stay equal.
     */
    public void setCompanyId(String companyId) {
        company_id = companyId;
        company = company_id;
    }

}
