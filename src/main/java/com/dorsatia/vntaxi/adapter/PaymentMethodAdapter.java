/*
 * Lists the user's saved cards. Every row uses item_payment_method with a PaymentMethodVH, whose
 * bind writes the card type, masked number, holder and balance, and hooks the scan button to the
 * PaymentMethodCallback. PaymentMethodModal holds a card as eleven strings and moves them through
 * a Parcel, reading them back in the order it wrote them, so a card can be rebuilt on the other
 * side of an Intent or a fragment's arguments.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.adapter.BaseAdapter;
import com.dorsatia.vntaxi.adapter.adapter.BaseViewHolder;
import com.dorsatia.vntaxi.adapter.adapter.ItemClickCallback;
import com.dorsatia.vntaxi.utils.Utils;

/**
 * Adapter for the user's saved payment cards; each row uses item_payment_method and a
 * PaymentMethodVH. A row tap opens the card, its scan button starts a QR payment with it.
 */
public class PaymentMethodAdapter extends BaseAdapter<PaymentMethodAdapter.PaymentMethodModal, PaymentMethodAdapter.PaymentMethodVH, PaymentMethodAdapter.PaymentMethodCallback> {

    public PaymentMethodAdapter(Context context) {
        super(context);
    }

    @Override
    protected PaymentMethodVH onCreateViewHolder(View v, int viewType) {
        // Views are found once, in the holder's constructor, so bind only sets text and the
        // listener.
        return new PaymentMethodVH(mContext, v);
    }

    @Override
    public int layout(int viewType) {
        // Every view type gets the same row layout, so viewType plays no part.
        return R.layout.item_payment_method;
    }

    /**
     * Adds the scan action on top of the plain item click.
     */
    public interface PaymentMethodCallback extends ItemClickCallback<PaymentMethodModal> {
        /**
         * Fired only by the row's scan button, separately from the click method inherited from
         * ItemClickCallback.
         */
        void onScanQr(PaymentMethodModal modal, int position);
    }

    public static class PaymentMethodVH extends BaseViewHolder<PaymentMethodModal, PaymentMethodCallback> {

        TextView tvCardTypeLabel;
        TextView tvCardNumber;
        TextView tvNameHolder;
        TextView tvBalance;
        View btnScanQr;

        /**
         * The layout must contain all five ids; otherwise findViewById returns null and bind fails
         * on the first setText.
         */
        public PaymentMethodVH(Context context, View itemView) {
            super(context, itemView);
            tvCardTypeLabel = (TextView) itemView.findViewById(R.id.txt_card_type_label);
            tvCardNumber = (TextView) itemView.findViewById(R.id.txt_card_number);
            tvNameHolder = (TextView) itemView.findViewById(R.id.txt_name_holder);
            tvBalance = (TextView) itemView.findViewById(R.id.txt_balance);
            btnScanQr = itemView.findViewById(R.id.btn_scan_qr);
        }

        @Override
        public void bind(PaymentMethodCallback callback, final PaymentMethodModal modal, final int position) {
            super.bind(callback, modal, position);
            tvCardTypeLabel.setText(data.getCardTypeLabel());
            tvCardNumber.setText(maskCardNumber(data.getId()));
            tvNameHolder.setText(data.getNameHolder());
            // As in the card's detail: a type "1" card's balance is its debt field, other cards show their limit.
            tvBalance.setText(Utils.formatMoney("1".equals(data.getType()) ? data.getDebt() : data.getLimitDiscount(), "VND"));

            // Like the row click, the scan action reports the item and position of this bind.
            btnScanQr.setOnClickListener(new View.OnClickListener() {
                // Each bind sets a fresh listener that replaces the one from the row's previous
                // card, so a recycled row reports only the card it now shows.
                @Override
                public void onClick(View v) {
                    // mCallback is read at tap time, not at bind, so a callback set after binding
                    // still gets the tap; with none set, the tap does nothing.
                    if (mCallback != null)
                        mCallback.onScanQr(modal, position);
                }
            });
        }

        /**
         * Shows only the last four digits, e.g. "9704123412341234" becomes "**** 1234".
         */
        private static String maskCardNumber(String cardNumber) {
            // Null, empty and short input comes back unchanged, e.g. "123" stays "123", so
            // substring is never asked for a negative start.
            if (TextUtils.isEmpty(cardNumber) || cardNumber.length() <= 4) return cardNumber;
            // For length n the last four characters start at n - 4; a 16-digit number gives index
            // 12.
            return "**** " + cardNumber.substring(cardNumber.length() - 4);
        }
    }

    /**
     * A saved card, copied from the gateway's CardInfo so it can travel as an extra or a dialog
     * argument. getId is the card number; getDebt is a type "1" card's balance, getLimitDiscount
     * the gateway's limit.
     */
    public static class PaymentMethodModal implements Parcelable {
        /**
         * Every field is a String, amounts included, and limitDiscount and debt reach
         * Utils.formatMoney as text.
         */
        private String cardToken;
        private String type;
        private String id;
        private String pin;
        private String limitDiscount;
        private String debt;
        private String nameHolder;
        private String company;
        private String cardTypeLabel;
        private String expiryDate;
        private String issureDate;

        /**
         * The arguments follow the field order, but all eleven are Strings, so swapping two of
         * them still compiles and silently puts values in the wrong fields.
         */
        public PaymentMethodModal(String cardToken, String type, String id, String pin, String limitDiscount,
                                  String debt, String nameHolder, String company, String cardTypeLabel,
                                  String expiryDate, String issureDate) {
            this.cardToken = cardToken;
            this.type = type;
            this.id = id;
            this.pin = pin;
            this.limitDiscount = limitDiscount;
            this.debt = debt;
            this.nameHolder = nameHolder;
            this.company = company;
            this.cardTypeLabel = cardTypeLabel;
            this.expiryDate = expiryDate;
            this.issureDate = issureDate;
        }

        /**
         * Reads fields in the same order writeToParcel writes them.
         */
        protected PaymentMethodModal(Parcel in) {
            // Parcel values carry no names, so any change here must be mirrored in writeToParcel;
            // a single mismatch shifts every later field.
            cardToken = in.readString();
            type = in.readString();
            id = in.readString();
            pin = in.readString();
            limitDiscount = in.readString();
            debt = in.readString();
            nameHolder = in.readString();
            company = in.readString();
            cardTypeLabel = in.readString();
            expiryDate = in.readString();
            issureDate = in.readString();
        }

        public String getCardToken() {
            return cardToken;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getPin() {
            return pin;
        }

        public String getLimitDiscount() {
            return limitDiscount;
        }

        public String getDebt() {
            return debt;
        }

        public String getNameHolder() {
            return nameHolder;
        }

        public String getCompany() {
            return company;
        }

        public String getCardTypeLabel() {
            return cardTypeLabel;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getIssureDate() {
            return issureDate;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special content flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives null back, so fields the gateway left
            // out survive the round trip.
            dest.writeString(cardToken);
            dest.writeString(type);
            dest.writeString(id);
            dest.writeString(pin);
            dest.writeString(limitDiscount);
            dest.writeString(debt);
            dest.writeString(nameHolder);
            dest.writeString(company);
            dest.writeString(cardTypeLabel);
            dest.writeString(expiryDate);
            dest.writeString(issureDate);
        }

        /**
         * The platform finds this field by name when unparcelling, so it must keep the name
         * CREATOR and stay public static final.
         */
        public static final Creator<PaymentMethodModal> CREATOR = new Creator<PaymentMethodModal>() {
            @Override
            public PaymentMethodModal createFromParcel(Parcel in) {
                return new PaymentMethodModal(in);
            }

            @Override
            public PaymentMethodModal[] newArray(int size) {
                // Returns an array of nulls, which the platform then fills element by element.
                return new PaymentMethodModal[size];
            }
        };
    }
}
