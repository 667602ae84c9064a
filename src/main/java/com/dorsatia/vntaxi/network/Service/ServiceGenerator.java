/*
 * Builds Retrofit service proxies that share one static Retrofit.Builder. Each factory method
 * assembles a new OkHttpClient with its own interceptors, sets that client and a base URL on the
 * shared builder, adds converter factories (and, in two methods, an RxJava2 call adapter), then
 * builds and creates the interface. Authentication comes either from a Basic credential string
 * handed to AuthenticationInterceptor or from an access-token header read from UserManager on
 * every request. Two methods also rewrite the request as a form POST that appends common client
 * fields, using bodyToString to turn bodies into text that can be joined with "&".
 */
package com.dorsatia.vntaxi.network.Service;

import android.text.TextUtils;
import android.util.Log;

import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.global.user.UserManager;
import com.dorsatia.vntaxi.network.Service.api.v2.UnauthorisedInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    /**
     * One builder is shared by every factory method, so each call overwrites the base URL and
     * client, and converter and call adapter factories accumulate across calls. The factory methods
     * are synchronized so that a call on another thread cannot swap in its base URL or client
     * before this one builds.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    /**
     * Private so the class is reached only through its static factory methods.
     */
    private ServiceGenerator() {
    }

    /**
     * Basic-auth client with 30-second connect, write and read timeouts; for example
     * Credentials.basic("a", "b") gives "Basic YTpi", the base64 of "a:b", which is what
     * AuthenticationInterceptor receives.
     */
    public static synchronized <S> S createTotPostService(String baseURL, String username, String password, Class<S> serviceClass) {
        String authToken = Credentials.basic(username, password);
        AuthenticationInterceptor interceptor =
                new AuthenticationInterceptor(authToken);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(interceptor);
        // Retrofit rejects a base URL whose path does not end in "/", so baseURL must end with
        // one, e.g. a path ending ".../api/" rather than ".../api".
        retrofitBuilder.baseUrl(baseURL);

        retrofitBuilder.client(httpClient.build());
        // Retrofit asks converter factories in the order they were added, and the shared builder
        // keeps earlier ones, so the first Gson factory ever added is the one that handles bodies.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // build() copies the builder's current settings, so later calls that change the shared
        // builder do not alter the Retrofit returned here.
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Client with a BODY-level logger followed by an access-token header; no Basic credentials and
     * no body rewrite.
     */
    public static synchronized <S> S createServiceNoParams(Class<S> serviceClass, String baseURL) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added, so this logger prints the request
        // before the next interceptor adds the access-token header.
        httpClient.interceptors().add(logging);


        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("access-token", "Bearer " + UserManager.getInstance().getToken());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        retrofitBuilder.baseUrl(baseURL);
        retrofitBuilder.client(httpClient.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Same as createTotPostService but without explicit timeouts, so OkHttp's 10-second defaults
     * apply.
     */
    public static synchronized <S> S createService(String baseURL, String username, String password, Class<S> serviceClass) {

        String authToken = Credentials.basic(username, password);
        AuthenticationInterceptor interceptor =
                new AuthenticationInterceptor(authToken);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);
        retrofitBuilder.baseUrl(baseURL);

        retrofitBuilder.client(httpClient.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * The base URL comes from MainApp's domainIns.api. The body-rewriting interceptor is attached
     * only if a user is present when this method runs, so a service created before login keeps
     * sending requests unchanged even after login.
     */
    public static synchronized <S> S createService(Class<S> serviceClass) {
        String baseURL = MainApp.instance().domainIns.api;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        if (UserManager.getInstance().getUser() != null) {
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();

                // Request customization: append common client params to the body and add request headers

                Request.Builder requestBuilder = original.newBuilder();
                // addEncoded does not percent-encode names or values, so every value added here
                // must already be in form-encoded form.
                FormBody.Builder bodyBuilder = new FormBody.Builder();

                // An empty or null phone is sent as an empty value, so the three phone keys are
                // present in every rewritten body.
                bodyBuilder.addEncoded("phone", !TextUtils.isEmpty(UserManager.getInstance().getPhone()) ? UserManager.getInstance().getPhone() : "")
                        .addEncoded("client_phone", !TextUtils.isEmpty(UserManager.getInstance().getPhone()) ? UserManager.getInstance().getPhone() : "")
                        .addEncoded("phone_client", !TextUtils.isEmpty(UserManager.getInstance().getPhone()) ? UserManager.getInstance().getPhone() : "")
                        .addEncoded("company", MainApp.instance().companyId())
                        .addEncoded("company_id", MainApp.instance().companyId())
                        .addEncoded("language", MainApp.instance().getLanguageMeta())
                        .addEncoded("android_id", MainApp.instance().getAndroidId())
                        .addEncoded("app_id", MainApp.instance().getAndroidId())
                        .addEncoded("apptype_id", MainApp.instance().getAppType())
                        .addEncoded("service_id", MainApp.instance().getServiceId())
                        .addEncoded("version_id", MainApp.instance().getVersionId())
                        .addEncoded("province_id", MainApp.instance().getProvinceId());
                // client_id is added only when UserManager has a non-empty one; otherwise the key
                // is absent.
                if (!TextUtils.isEmpty(UserManager.getInstance().getClientId()))
                    bodyBuilder.addEncoded("client_id", UserManager.getInstance().getClientId());
                RequestBody oldBody = original.body();
                // A request with no body, such as a GET, contributes an empty string here.
                String oldBodyStr = oldBody != null ? bodyToString(oldBody) : "";
                // Joins the two encoded bodies: "booking_id=5" and "phone=0901&company=3" become
                // "booking_id=5&phone=0901&company=3". With no original body there is no leading
                // "&", and a key present in both parts is sent twice.
                String params = oldBodyStr + (oldBodyStr.length() > 0 ? "&" : "") + bodyToString(bodyBuilder.build());
                // The merged body is labelled form-urlencoded whatever type the original body had.
                MediaType contentType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
                RequestBody body = RequestBody.create(contentType, params);
                // post() also sets the method to POST, so GET calls made through this service go
                // out as POST.
                requestBuilder.post(body);
                // addHeader appends rather than replaces, so an access-token header already on the
                // request would be sent alongside this one.
                requestBuilder.addHeader("access-token", "Bearer " + UserManager.getInstance().getToken());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });
        }
        retrofitBuilder.baseUrl(baseURL);
        retrofitBuilder.client(httpClient.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Header-only client like createServiceNoParams, without the logger, plus
     * UnauthorisedInterceptor and RxJava2 call adapter support.
     */
    public static synchronized <S> S createService(Class<S> serviceClass, String baseURL) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("access-token", "Bearer " + UserManager.getInstance().getToken());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        // Added after the header interceptor, so it sees the request with access-token already set
        // and receives the response before the header interceptor does.
        httpClient.addInterceptor(new UnauthorisedInterceptor());
        retrofitBuilder.baseUrl(baseURL);
        retrofitBuilder.client(httpClient.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // Allows RxJava2 return types on the service interface; because the builder is shared,
        // Retrofits built afterwards by the other factory methods carry this adapter too.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Like createService(Class), but it takes the base URL as a parameter, adds the body rewrite
     * whether or not a user is logged in, omits the phone_client key, and adds
     * UnauthorisedInterceptor and the RxJava2 adapter.
     */
    public static synchronized <S> S createServiceForHavingBody(Class<S> serviceClass, String baseURL) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        //region Add body params
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            // Request customization: append common client params to the body and add request headers

            Request.Builder requestBuilder = original.newBuilder();
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            bodyBuilder.addEncoded("phone", !TextUtils.isEmpty(UserManager.getInstance().getPhone()) ? UserManager.getInstance().getPhone() : "")
                    .addEncoded("client_phone", !TextUtils.isEmpty(UserManager.getInstance().getPhone()) ? UserManager.getInstance().getPhone() : "")
                    .addEncoded("company", MainApp.instance().companyId())
                    .addEncoded("company_id", MainApp.instance().companyId())
                    .addEncoded("language", MainApp.instance().getLanguageMeta())
                    .addEncoded("android_id", MainApp.instance().getAndroidId())
                    .addEncoded("app_id", MainApp.instance().getAndroidId())
                    .addEncoded("apptype_id", MainApp.instance().getAppType())
                    .addEncoded("service_id", MainApp.instance().getServiceId())
                    .addEncoded("version_id", MainApp.instance().getVersionId())
                    .addEncoded("province_id", MainApp.instance().getProvinceId());
            if (!TextUtils.isEmpty(UserManager.getInstance().getClientId()))
                bodyBuilder.addEncoded("client_id", UserManager.getInstance().getClientId());
            RequestBody oldBody = original.body();
            String oldBodyStr = oldBody != null ? bodyToString(oldBody) : "";
            // Same join as in createService(Class): the caller's own fields come first, then the
            // common ones.
            String params = oldBodyStr + (oldBodyStr.length() > 0 ? "&" : "") + bodyToString(bodyBuilder.build());
            MediaType contentType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
            RequestBody body = RequestBody.create(contentType, params);
            // The body may carry passwords and OTPs, so only its size is logged
            Log.d("post body", "length " + params.length());
            requestBuilder.post(body);
            requestBuilder.addHeader("access-token", "Bearer " + UserManager.getInstance().getToken());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        //endregion
        httpClient.addInterceptor(new UnauthorisedInterceptor());
        retrofitBuilder.baseUrl(baseURL);
        retrofitBuilder.client(httpClient.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives "" and an
     * IOException gives the fixed text "did not work" instead of throwing.
     */
    static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            buffer.close();
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
