/*
 * Shows taxi request types as selectable rows, each with its name, image and price. updateData
 * replaces the type list and the price estimates, then redraws every row. When a row binds, it
 * compares its type's id with the shared mTypeSelection to set its highlight, then picks a name
 * for the app language. It also searches mListPrice for an estimate with the same type id to fill
 * in the price. Tapping a row updates the adapter-wide mTypeSelection and mViewSelected and
 * reports the type and its price to the callback. bind reads mTypeSelection.id, so setItemSelect
 * must give a non-null type before any row binds.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.adapter.BaseAdapter;
import com.dorsatia.vntaxi.adapter.adapter.BaseViewHolder;
import com.dorsatia.vntaxi.adapter.adapter.ItemClickCallback;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Estimate;
import com.dorsatia.vntaxi.utils.Utils;

import java.util.ArrayList;

public class RequestTypeAdapter extends BaseAdapter<RequestTypeAdapter.RequestTypeModal, BaseViewHolder, RequestTypeAdapter.RequestTypeCallback> {
    /**
     * The chosen type, shared by all rows. setItemSelect or a row tap sets it, and bind compares
     * it by id.
     */
    TypeModal mTypeSelection = null;
    ArrayList<TypeModal> listTypeModal = new ArrayList<>();
    /**
     * The container view of the row highlighted last, kept so that a tap on another row can clear
     * its selected state.
     */
    View mViewSelected;
    /**
     * Estimates are matched to rows by request_type_id in updatePrice. When this is null, every
     * row shows an empty price.
     */
    private ArrayList<Estimate> mListPrice;
    private String mDistanceText;

    /**
     * Keeps the lists that are passed in rather than copies, so changes the caller makes later
     * appear the next time rows bind.
     */
    public void updateData(ArrayList<TypeModal> modal, ArrayList<Estimate> estimates, String distanceText) {
        this.mListPrice = estimates;
        this.mDistanceText = distanceText;
        this.listTypeModal = modal;
        notifyDataSetChanged();
    }
    public RequestTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RequestTypeAdapterVH(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((RequestTypeAdapterVH) holder).bind(mCallback, listTypeModal.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listTypeModal.size();
    }

    /**
     * Only records the selection and does not redraw, so rows already on screen keep their old
     * highlight until they bind again.
     */
    public void setItemSelect(TypeModal type) {
        this.mTypeSelection = type;
    }

    public int getIndexOf(TypeModal type) {
        // indexOf uses TypeModal.equals, which compares ids, so a different object with the same
        // id is found. An absent type gives -1.
        return listTypeModal.indexOf(type);
    }

    /**
     * Has no fields. Its parcel form is empty, and reading it back makes a new empty object.
     */
    public static class RequestTypeModal implements Parcelable {

        protected RequestTypeModal(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RequestTypeModal> CREATOR = new Creator<RequestTypeModal>() {
            @Override
            public RequestTypeModal createFromParcel(Parcel in) {
                return new RequestTypeModal(in);
            }

            @Override
            public RequestTypeModal[] newArray(int size) {
                return new RequestTypeModal[size];
            }
        };
    }

    /**
     * One request type, mapped from JSON through the Gson annotations. It also holds trip
     * endpoints, price and promo fields, and a map marker icon that it loads and scales itself.
     */
    public static class TypeModal implements Parcelable {
        private static final String TAG = "TaxiType";
        @Expose
        @SerializedName("id")
        public String id;
        @SerializedName("showup")
        public int showup;
        @SerializedName("image_cost")
        public String image_cost;
        @SerializedName("auto_calculate")
        public String auto_calculate;
        @SerializedName("hotline")
        public String hotline;
        @SerializedName("route_id")
        public String route_id;
        public String image_icon;
        public String address_start;
        public String shortname_start;
        public double long_start;
        public double lat_start;
        public String address_end;
        public String shortname_end;
        public double long_end;
        public double lat_end;
        public double money;
        public double km;
        /**
         * Stays null until the Picasso target receives the icon. It is not written to the parcel,
         * so a copy read from a parcel must load it again.
         */
        BitmapDescriptor bitmapMarker;
        /**
         * Picasso holds targets only weakly, so this field keeps the target referenced while an
         * icon load is pending.
         */
        Target mTarget;
        public int promo_applied;
        @Expose
        @SerializedName("name_en")
        private String name_en;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("request_type_img")
        private String image;
        @SerializedName("manual")
        @Expose
        private String manual;

        public Integer getAutoCalculate() {
            // Null or empty text counts as 0. Any other text must be a whole number or parseInt
            // throws. For example, "2" gives 2, and updatePrice then takes the normal price from
            // the type's own money instead of from the estimate.
            return TextUtils.isEmpty(auto_calculate) ? 0 : Integer.parseInt(auto_calculate);
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a
         * field means changing both methods together.
         */
        protected TypeModal(Parcel in) {
            name = in.readString();
            name_en = in.readString();
            image = in.readString();
            id = in.readString();
            showup = in.readInt();
            image_cost = in.readString();
            auto_calculate = in.readString();
            hotline = in.readString();
            route_id = in.readString();
            image_icon = in.readString();
            manual = in.readString();
            address_start = in.readString();
            shortname_start = in.readString();
            long_start = in.readDouble();
            lat_start = in.readDouble();
            address_end = in.readString();
            shortname_end = in.readString();
            long_end = in.readDouble();
            lat_end = in.readDouble();
            money = in.readDouble();
            km = in.readDouble();
            promo_applied = in.readInt();
            // mTarget is still null in a freshly built object, so this branch always runs and
            // every parcelled copy gets its own target.
            if(mTarget == null){
                createMarkerTarger();
            }
        }

        private void createMarkerTarger(){
            mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Converts 48 dp to pixels with rounding. At density 2.0, 48 * 2.0 + 0.5 =
                    // 96.5, which the cast turns into 96, so the marker is 96 by 96 px.
                    int px = (int) (48 * MainApp.instance().getResources().getDisplayMetrics().density + 0.5f);
                    Bitmap scaleD = Bitmap.createScaledBitmap(bitmap, px, px, true);
                    bitmapMarker = BitmapDescriptorFactory.fromBitmap(scaleD);
                    Log.d(TAG, "ICONLOAD SUCCESS");
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.d(TAG, "FAILED FAILLED: " + errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.d(TAG, "ICONLOAD PREPARE");
                }
            };
        }

        public String getHotline() {
            return this.hotline;
        }

        public String getRouteId() {
            return this.route_id;
        }

        public String getNameEng() {
            return this.name_en;
        }

        public String getImage() {
            return image;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return TextUtils.isEmpty(this.name) ? "" : this.name;
        }

        @Override
        public boolean equals(Object obj) {
            // Two types are equal when their ids match. getIndexOf and List.indexOf depend on
            // this.
            return ((TypeModal) obj).getId().equals(getId());
        }

        public BitmapDescriptor getBitmapMarker() {
            return bitmapMarker;
        }

        /**
         * Starts a load while no bitmap exists, making the target first if there is none yet
         * (objects read from a parcel already have one).
         */
        public void updateMarkerIcon() {
            if(bitmapMarker == null){
                if(mTarget == null) createMarkerTarger();
                // The load finishes later, so bitmapMarker and getBitmapMarker can still be null
                // right after this returns.
                Picasso.with(MainApp.instance())
                        .load(this.image_icon).into(mTarget);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(name_en);
            dest.writeString(image);
            dest.writeString(id);
            dest.writeInt(showup);
            dest.writeString(image_cost);
            dest.writeString(auto_calculate);
            dest.writeString(hotline);
            dest.writeString(route_id);
            dest.writeString(image_icon);
            dest.writeString(manual);
            dest.writeString(address_start);
            dest.writeString(shortname_start);
            dest.writeDouble(long_start);
            dest.writeDouble(lat_start);
            dest.writeString(address_end);
            dest.writeString(shortname_end);
            dest.writeDouble(long_end);
            dest.writeDouble(lat_end);
            dest.writeDouble(money);
            dest.writeDouble(km);
            dest.writeInt(promo_applied);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TypeModal> CREATOR = new Creator<TypeModal>() {
            @Override
            public TypeModal createFromParcel(Parcel in) {
                return new TypeModal(in);
            }

            @Override
            public TypeModal[] newArray(int size) {
                return new TypeModal[size];
            }
        };

        public void setApply(boolean apply) {
            // The flag is stored as 1 or 0 to match the int that goes into the parcel.
            // getPromoApplied counts only 1 as applied.
            this.promo_applied = apply ? 1 : 0;
        }
        public boolean getPromoApplied(){
            return this.promo_applied == 1;
        }
    }

    @Override
    public int layout(int viewType) {
        return R.layout.item_request_selector;
    }

    public interface RequestTypeCallback extends ItemClickCallback<TypeModal> {
        void onSelected(TypeModal mTypeModal, Estimate mMoney);
    }

    /**
     * One type row. Its view fields are filled in by
     * RequestTypeAdapter$RequestTypeAdapterVH_ViewBinding, and it reads and writes the outer
     * adapter's selection fields.
     */
    public class RequestTypeAdapterVH extends BaseViewHolder<TypeModal, RequestTypeCallback> {
        @BindView(R.id.txt_price_type)
        TextView _txtPriceType;
        @BindView(R.id.txt_pre_price_type)
        TextView _txtPrePriceType;
        @BindView(R.id.txt_name_type)
        TextView _txtNameType;
        @BindView(R.id.iv_image_type)
        ImageView _ivImageType;
        @BindView(R.id.wrap_content)
        View wrapContent;
        /**
         * The price passed to the callback on a tap. updatePrice sets it, and it is null when no
         * estimate matched this row's type.
         */
        Estimate mMoney;
        @BindView(R.id.txt_estimate_price_text)
        TextView _txtEstimatePriceState;
        private TypeModal mTypeModal;

        public RequestTypeAdapterVH(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bind(RequestTypeCallback callBack, TypeModal type, int position) {
            super.bind(callBack, type, position);
            // ORs the strike-through flag into the existing flags, so the original price always
            // appears crossed out and repeated binds change nothing.
            _txtPrePriceType.setPaintFlags(_txtPrePriceType.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            this.mTypeModal = type;
            // Rows are recycled, so both branches set the highlight explicitly. A matching row
            // also becomes mViewSelected so that a later tap on another row can clear it.
            if (mTypeSelection.id.equals(mTypeModal.id)) {
                setSelection(true);
                mViewSelected = wrapContent;
            } else {
                setSelection(false);
            }
            Picasso.with(mContext)
                    .load(type.getImage()).into(_ivImageType);
            // English names are used only when the language meta equals "en" exactly. Any other
            // value shows name, which getName turns into "" when it is empty.
            String name = MainApp.instance().getLanguageMeta().equals("en") ? mTypeModal.getNameEng() : mTypeModal.getName();
            _txtNameType.setText(name);

            // Mode 0 shows the estimate label in gray, and modes 1 and 2 show the plain price
            // label. Any other value leaves the label as the previous bind left it.
            if (this.mTypeModal.getAutoCalculate() == 0) {
                _txtEstimatePriceState.setText(mContext.getString(R.string.title_text_price_estimate));
                _txtEstimatePriceState.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            } else if (this.mTypeModal.getAutoCalculate() == 1) {
                _txtEstimatePriceState.setText(mContext.getString(R.string.title_text_price));
            } else if (this.mTypeModal.getAutoCalculate() == 2) {
                _txtEstimatePriceState.setText(mContext.getString(R.string.title_text_price));
            }
            updatePrice(type);

            wrapContent.setClickable(true);
            // The tap handler reads mViewSelected, which is set only when some bound row matched
            // mTypeSelection; if none did it is null here and there is no highlight to clear.
            wrapContent.setOnClickListener(v -> {
                // Writes the outer adapter's shared fields, so the choice stays in effect for rows
                // that bind later.
                mTypeSelection = this.mTypeModal;
                if (mViewSelected != null) mViewSelected.setSelected(false);
                mViewSelected = wrapContent;
                wrapContent.setSelected(true);
                // Sends the mMoney from this row's last updatePrice, which can be null.
                mCallback.onSelected(this.mTypeModal, mMoney);
            });
        }

        /**
         * When several estimates share the type id, the last one wins. With no match, the row shows
         * no price and mMoney is null.
         */
        private void updatePrice(TypeModal type) {
            // Resets the price views and mMoney first, because a recycled row still carries the
            // previous type's text and visibility.
            mMoney = null;
            _txtPriceType.setText("");
            _txtPrePriceType.setVisibility(View.GONE);
            if (mListPrice == null) {
                return;
            }
            for (Estimate estimate : mListPrice) {
                if (estimate.request_type_id.equals(type.id)) {
                    // In mode 2 without a promo, the shown price is the type's own money formatted
                    // as VND, wrapped in a new Estimate for the callback. With a promo, the
                    // estimate's money_promo is shown and the formatted money appears struck
                    // through above it.
                    if (type.getAutoCalculate() == 2) {
                        String moneyPrice;
                        if(type.getPromoApplied()){
                            moneyPrice = estimate.money_promo;
                        } else{
                            moneyPrice = Utils.formatMoney(type.money, "VND");
                        }
                        _txtPriceType.setText(moneyPrice);
                        mMoney = new Estimate(moneyPrice);
                        _txtPrePriceType.setVisibility(type.getPromoApplied() ? View.VISIBLE : View.GONE);
                        _txtPrePriceType.setText(type.getPromoApplied() ? Utils.formatMoney(type.money,"VND") : "");
                    } else {
                        // In the other modes the estimate provides both prices: money normally, or
                        // money_promo with money crossed out when a promo applies. The estimate
                        // itself goes to the callback.
                        String moneyPrice;
                        if(type.getPromoApplied()){
                            moneyPrice = estimate.money_promo;
                        } else{
                            moneyPrice = estimate.money;
                        }
                        _txtPriceType.setText(moneyPrice);
                        mMoney = estimate;
                        _txtPrePriceType.setVisibility(type.getPromoApplied() ? View.VISIBLE : View.GONE);
                        _txtPrePriceType.setText(type.getPromoApplied() ? estimate.money : "");
                    }
                }
            }
        }

        public void setSelection(boolean present) {
            // The container's selected state drives the row highlight, so this is the only change
            // needed to mark a row.
            this.wrapContent.setSelected(present);
        }
    }

}
