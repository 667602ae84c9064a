/*
 * Shows one promotion's name, code, description and expiry, plus a single action button whose look
 * depends on whether the promotion is already applied. The presenter's initialize fills the fields
 * and picks the button state. Pressing the button makes the presenter post a USE or DELETE event
 * and then return RESULT_OK, which also closes the list screen. NORMAL maps to the default style
 * with the use text, CANCEL to the red style with the late text, and DISABLE to a disabled button
 * with a caller-given title.
 */
package com.dorsatia.vntaxi.activity.promotion_detail;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;

public class PromotionDetailActivity extends BaseSingleActivity<PromotionDetailPresenter> implements PromotionDetailContract.PromotionView {

    /**
     * Extra key for the parcelable ItemPromoData sent by the list screen; the presenter reads it
     * back from the bundle.
     */
    public static final String ITEM_PROMO_EXTRA = "ITEM_PROMO_EXTRA";
    /**
     * Key for a flag that marks the promotion as already in use, which switches the button to its
     * CANCEL form.
     */
    public static final String ARG_HAS_PROMO = "ARG_HAS_PROMO";
    @BindView(R.id.btn_promotion_apply) Button _btnPromoApply;
    @BindView(R.id.txt_title_promo) TextView _txtTitlePromo;
    @BindView(R.id.txt_promo_code) TextView _txtPromoCode;
    @BindView(R.id.txt_promo_description) TextView _txtPromoDescription;
    @BindView(R.id.txt_promo_expire_time) TextView _timeExpire;
    @BindView(R.id.pb_loading) ProgressBar _pbLoading;


    private PromotionDetailPresenter presenter;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_promotion_detail_activity);
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_promotion_detail;
    }

    @Override protected void initializePresenter(Bundle savedInstanceState) {
        // Only constructs the presenter and keeps a typed reference for the click handler.
        mPresenter = presenter = new PromotionDetailPresenter(this);
    }

    /**
     * Unlike the list screen, these change views directly without runOnUiThread, so they are meant
     * to run on the main thread.
     */
    @Override
    public void showLoading() {
        if (!isFinishing()) {
            _pbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            _pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * State 1 applies the red style and sets the title. Any other state only updates the text, and
     * only when the title is non-empty. Example: state 1 with "" gives the red style and empty
     * text; state 0 with "X" only sets the text to X.
     */
    @Override
    public void setStateButton(int state, String title) {
        if (state == 1) {
            Drawable redDrawable;
            // getDrawable(id, theme) exists from API 21; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                redDrawable = getResources().getDrawable(R.drawable.button_style_red_color, null);
            } else {
                redDrawable = getResources().getDrawable(R.drawable.button_style_red_color);
            }
            // setBackground exists from API 16; setBackgroundDrawable is the older equivalent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                _btnPromoApply.setBackground(redDrawable);
            } else {
                _btnPromoApply.setBackgroundDrawable(redDrawable);
            }
            _btnPromoApply.setText(title);
        }
        if (!TextUtils.isEmpty(title)) {
            _btnPromoApply.setText(title);
        }
    }

    @Override
    public void setPromoValues(ItemPromoData itemPromoData) {
        _txtTitlePromo.setText(itemPromoData.getName());
        _txtPromoCode.setText(itemPromoData.getCode());
        _txtPromoDescription.setText(itemPromoData.getDescription());

        // The label and the end time are joined with a single space; getTimeEnd is shown as given,
        // with no formatting here.
        _timeExpire.setText(getString(R.string.title_text_expire) + " " + itemPromoData.getTimeEnd());

    }

    @Override
    public void returnPromoActivity() {
        // RESULT_OK is what makes the list screen's onActivityResult close that screen too.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void usingPromo() {

    }

    @Override
    public void onViewRefresh() {
    }

    @Override
    public void updateButtonState(BUTTON_STATE buttonState, String title) {
        // Each enum value picks one of the three button setups; the default branch leaves the
        // button untouched.
        switch (buttonState) {
            case NORMAL:
                setNormalButton();
                break;
            case DISABLE:
                setDisableButton(title);
                break;
            case CANCEL:
                setDeleteButton();
                break;
            default:
                break;
        }
    }

    public void setNormalButton() {
        Drawable background;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            background = getResources().getDrawable(R.drawable.button_style_no_radius, null);
        } else {
            background = getResources().getDrawable(R.drawable.button_style_no_radius);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            _btnPromoApply.setBackground(background);
        } else {
            _btnPromoApply.setBackgroundDrawable(background);
        }
        _btnPromoApply.setText(getString(R.string.title_button_use_promo));
        _btnPromoApply.setEnabled(true);
    }

    public void setDeleteButton() {
        Drawable redDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            redDrawable = getResources().getDrawable(R.drawable.button_style_red_color, null);
        } else {
            redDrawable = getResources().getDrawable(R.drawable.button_style_red_color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            _btnPromoApply.setBackground(redDrawable);
        } else {
            _btnPromoApply.setBackgroundDrawable(redDrawable);
        }
        // CANCEL keeps the button enabled so the user can press it to drop the applied promotion.
        _btnPromoApply.setText(getString(R.string.title_button_use_promo_late));
        _btnPromoApply.setEnabled(true);
    }

    /**
     * The background is left unchanged; only the enabled state and the text change.
     */
    public void setDisableButton(String title) {
        _btnPromoApply.setEnabled(false);
        _btnPromoApply.setText(title);
    }

    @OnClick(R.id.btn_promotion_apply)
    public void onPromoApply(View view) {
        // The presenter decides whether this press posts a USE or a DELETE event.
        presenter.usingPromo();
        showLoading();
    }

    /**
     * Button forms chosen by updateButtonState.
     */
    public enum BUTTON_STATE {
        NORMAL,
        DISABLE,
        CANCEL,
    }
}
