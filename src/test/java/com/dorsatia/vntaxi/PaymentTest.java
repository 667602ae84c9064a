/*
 * Drives the signed-in app through linking, removing and paying with a card, while reading and
 * setting the gateway's records directly to check what the app sent and to decide how the gateway
 * answers. Each test starts fresh services in setUp and closes every screen before stopping them
 * in tearDown. Screens are moved between with AppDriver: follow returns the next opened activity,
 * and returnResult hands a finished screen's result back to the list so that it reloads. Payment
 * by QR goes through scan, which grants the camera permission if needed, enters the amount and
 * feeds one synthetic camera frame to the scanner.
 */
package com.dorsatia.vntaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatia.vntaxi.activity.payment.CardInfoDetailActivity;
import com.dorsatia.vntaxi.activity.payment.InputMoneyDialog;
import com.dorsatia.vntaxi.activity.payment.PayResultActivity;
import com.dorsatia.vntaxi.activity.payment.QrScannerActivity;
import com.dorsatia.vntaxi.activity.payment.addnewpayment.AddNewPaymentActivity;
import com.dorsatia.vntaxi.activity.payment.inputcardpin.InputCardPinDialog;
import com.dorsatia.vntaxi.activity.payment.listpay.ListPaymentActivity;
import com.dorsatia.vntaxi.activity.payment.methodpaymentaddedsuccess.PaymentAddedDialog;
import com.dorsatia.vntaxi.activity.payment.verifypindialog.VerifyPinDialog;
import com.dorsatia.vntaxi.dialog.builder.NotifyDialog;
import com.dorsatia.vntaxi.utils.CurrencyEditText;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.PaymentGateway;
import standin.StandIns;

/** Payment cards and paying a driver by QR, against the payment gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * CARD is a number the gateway knows and PIN is its correct PIN, while PHONE is the account
     * that signs in with password "123456" and that linked cards are recorded against.
     */
    private static final String PHONE = "0901234567", CARD = "9704000011112222", PIN = "1234";
    private StandIns standIns;
    private PaymentGateway gateway;

    @Before
    public void setUp() throws Exception {
        // New services for every test, so card links, charges and attempts never carry over
        // between tests.
        standIns = StandIns.start();
        gateway = standIns.gateway;
    }

    @After
    public void tearDown() {
        // Screens are closed before the services stop, so no screen is left making requests to a
        // stopped server.
        AppDriver.finish();
        standIns.stop();
    }

    /** Signs in and opens the cards from the drawer. */
    private ListPaymentActivity openCards() {
        Activity main = AppDriver.signIn(PHONE, "123456");
        ((NavigationView) main.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.item_pay_method, 0);
        // The cast fails the test if the drawer item opened any screen other than the card list.
        return (ListPaymentActivity) AppDriver.follow(2000);
    }

    /** The card as the gateway has it after a customer linked it. */
    private void linked(String number) {
        // Writes straight into the gateway's record, so the app finds the card already linked to
        // this phone; the number must already exist in gateway.cards.
        gateway.cards.get(number).phone = PHONE;
        gateway.cards.get(number).token = "token-" + number;
    }

    private static RecyclerView cards(Activity list) {
        return list.findViewById(R.id.rc_list_payment_method);
    }

    private static boolean shows(Activity screen, String text) {
        return AppDriver.visibleTexts(screen).stream().anyMatch(t -> t.contains(text));
    }

    private static <T extends DialogFragment> T dialog(Activity screen, Class<T> type) {
        assertTrue(AppDriver.waitUntil(() -> AppDriver.dialogs(screen).stream().anyMatch(type::isInstance), 5000));
        // Fails the test if no dialog of that type appears within 5 s, and otherwise returns the
        // last matching dialog in the order dialogs() lists them.
        return type.cast(AppDriver.dialogs(screen).stream().filter(type::isInstance).reduce((a, b) -> b).get());
    }

    @Test
    public void aCardIsLinkedWithItsPinAndListed() {
        ListPaymentActivity list = openCards();
        // The empty view shows that the account has no cards before the test adds one.
        assertTrue(AppDriver.waitUntil(() -> list.findViewById(R.id.wrap_empty_view).getVisibility() == View.VISIBLE, 5000));
        AppDriver.click(list.getWindow().getDecorView(), R.id.txt_add_new_method);
        Activity add = AppDriver.follow(2000);
        assertEquals(AddNewPaymentActivity.class, add.getClass());

        EditText number = add.findViewById(R.id.edit_card_number);
        AppDriver.type(add, R.id.edit_name_holder, "NGUYEN VAN AN");
        AppDriver.type(add, R.id.edit_card_number, "9704999999999999");
        AppDriver.type(add, R.id.edit_card_pin, "9999");
        AppDriver.click(add.getWindow().getDecorView(), R.id.btn_add_payment);
        // getError() may return null, and String.valueOf turns that into "null", so the wait keeps
        // polling until the field's error text is set.
        assertTrue(AppDriver.waitUntil(() -> "This card number does not exist".equals(String.valueOf(number.getError())), 5000));

        // The PIN field still holds the wrong "9999", so the gateway refuses the link: a notice
        // appears, the PIN field is cleared, and the card's phone stays "".
        AppDriver.type(add, R.id.edit_card_number, CARD);
        AppDriver.click(add.getWindow().getDecorView(), R.id.btn_add_payment);
        AppDriver.click(dialog(add, NotifyDialog.class).getView(), R.id.btn_dismiss);
        assertEquals("", ((EditText) add.findViewById(R.id.edit_card_pin)).getText().toString());
        assertEquals("", gateway.cards.get(CARD).phone);

        AppDriver.type(add, R.id.edit_card_pin, PIN);
        AppDriver.click(add.getWindow().getDecorView(), R.id.btn_add_payment);
        AppDriver.click(dialog(add, PaymentAddedDialog.class).getView(), R.id.btn_dismiss);
        assertTrue(add.isFinishing());
        // Only after the add screen's result reaches the list does the list reload and show the
        // new card.
        AppDriver.returnResult(list, add);
        assertTrue(AppDriver.waitUntil(() -> cards(list).getAdapter().getItemCount() == 1, 5000));
        // The row shows only the last four digits of CARD.
        assertTrue(shows(list, "**** 2222"));
        assertEquals(PHONE, gateway.cards.get(CARD).phone);
    }

    @Test
    public void aCardIsRemovedWithItsPin() {
        linked(CARD);
        Activity main = AppDriver.signIn(PHONE, "123456");
        // The toolbar's wallet item opens the same card list as the drawer does.
        shadowOf(main).clickMenuItem(R.id.wallet);
        ListPaymentActivity list = (ListPaymentActivity) AppDriver.follow(2000);
        assertTrue(AppDriver.waitUntil(() -> cards(list).getChildCount() == 1, 5000));
        cards(list).getChildAt(0).performClick();
        Activity detail = AppDriver.follow(2000);
        assertEquals(CardInfoDetailActivity.class, detail.getClass());

        // A wrong PIN must leave the detail screen open and leave the card linked.
        unlink(detail, "0000");
        assertTrue(AppDriver.waitUntil(() -> shows(detail, "The PIN is not correct"), 5000));
        assertFalse(detail.isFinishing());
        AppDriver.click(dialog(detail, NotifyDialog.class).getView(), R.id.btn_dismiss);
        unlink(detail, PIN);
        assertTrue(AppDriver.waitUntil(detail::isFinishing, 5000));
        AppDriver.returnResult(list, detail);
        assertTrue(AppDriver.waitUntil(() -> list.findViewById(R.id.wrap_empty_view).getVisibility() == View.VISIBLE, 5000));
        // Unlinking with the right PIN clears the phone on the gateway's record, and the list
        // falls back to its empty view.
        assertEquals("", gateway.cards.get(CARD).phone);
    }

    private static void unlink(Activity detail, String pin) {
        AppDriver.click(detail.getWindow().getDecorView(), R.id.btn_unlink_pay_method);
        DialogFragment dialog = dialog(detail, InputCardPinDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.edit_card_pin)).setText(pin);
        AppDriver.click(dialog.getView(), R.id.btn_confirm);
    }

    /** A card's scan action: the camera permission, the amount, then a camera frame showing the QR code. */
    private void scan(ListPaymentActivity list, String amount, String qr) throws Exception {
        assertTrue(AppDriver.waitUntil(() -> cards(list).getChildCount() == 1, 5000));
        // This is read before the click, because the permission granted during one scan persists,
        // so a second scan in the same test gets no prompt.
        boolean asks = list.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        AppDriver.click(cards(list).getChildAt(0), R.id.btn_scan_qr);
        if (asks) assertTrue(AppDriver.allowPermissions(list));
        DialogFragment money = dialog(list, InputMoneyDialog.class);
        ((EditText) money.getView().findViewById(R.id.txt_money)).setText(amount);
        AppDriver.click(money.getView(), R.id.btn_scan_qrcode);
        Activity scanner = AppDriver.follow(2000);
        assertEquals(QrScannerActivity.class, scanner.getClass());

        // Reads the scanner's private camera through reflection, so the frame can be pushed to its
        // preview callback.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21Frame(qr, size.width, size.height));
        // One frame is enough: the scanner decodes it and finishes with its result, which
        // returnResult then hands to the list.
        assertTrue(scanner.isFinishing());
        AppDriver.returnResult(list, scanner);
    }

    /** A camera preview frame (NV21) of a QR code on white paper. */
    private static byte[] nv21Frame(String text, int width, int height) throws Exception {
        // The QR matrix is 300 by 300 pixels, so the preview must be at least that big each way or
        // the drawing loop indexes outside the frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds width × height luma bytes followed by half as many chroma bytes; for example
        // a 640 × 480 preview needs 307,200 + 153,600 = 460,800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Chroma 128 means no colour, and the luma plane is then set to 255 so the page reads as
        // white.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Centres the code; with a 640 × 480 preview, left = (640 − 300) / 2 = 170 and top = (480
        // − 300) / 2 = 90.
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++)
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
        return frame;
    }

    private static void confirmPin(VerifyPinDialog dialog, String pin) {
        ((EditText) dialog.getView().findViewById(R.id.edit_pin_number)).setText(pin);
        // Confirms with whatever PIN was typed; whether the card is charged depends on the
        // gateway's answer.
        AppDriver.click(dialog.getView(), R.id.btn_pin_confirm);
    }

    @Test
    public void aDriverIsPaidByQrOnlyWhenTheGatewayApprovesAndTheHistoryListsEachAttempt() throws Exception {
        linked(CARD);
        ListPaymentActivity list = openCards();
        // The gateway declines charges until approvesCharges is set, so this first attempt must
        // end with the "was declined" notice.
        scan(list, "50,000", "VNTX-DRV-0042");
        VerifyPinDialog pin = dialog(list, VerifyPinDialog.class);
        // Before asking for the PIN, the dialog shows the driver named by the QR code and the
        // amount regrouped with its currency.
        assertTrue(shows(list, "Tran Van Binh"));
        assertTrue(shows(list, "50,000 VND"));
        confirmPin(pin, PIN);
        assertTrue(AppDriver.waitUntil(() -> shows(list, "was declined"), 5000));
        AppDriver.click(dialog(list, NotifyDialog.class).getView(), R.id.btn_dismiss);

        // From this point the gateway approves, so the next scan, with the amount typed without a
        // comma, must reach the result screen.
        gateway.approvesCharges = true;
        scan(list, "50000", "VNTX-DRV-0042");
        confirmPin(dialog(list, VerifyPinDialog.class), PIN);
        Activity result = AppDriver.follow(5000);
        assertEquals(PayResultActivity.class, result.getClass());
        // The result page is loaded as WebView data, and the amount appears there ungrouped as
        // 50000.
        assertTrue(shadowOf((WebView) result.findViewById(R.id.wv_content)).getLastLoadData().data.contains("50000 VND paid to Tran Van Binh"));
        AppDriver.click(result.getWindow().getDecorView(), R.id.btn_done);
        assertTrue(result.isFinishing());

        shadowOf(list).clickMenuItem(R.id.menu_pay_history);
        Activity history = AppDriver.follow(2000);
        // The history lists both attempts: the approved one (#5002) at 50,000 VND and the declined
        // one (#5001) at 0 VND.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.visibleTexts(history).containsAll(
                Arrays.asList("#5002", "50,000 VND", "#5001", "0 VND")), 5000));
    }

    /** The gateway has count payments of 20,000 VND by this user, transactions 1 to count. */
    private void paidAttempts(int count) {
        // Each map uses the keys the gateway stores for an attempt, with transaction ids running
        // from 1 to count and every one paid 20,000 VND.
        for (int i = 1; i <= count; i++) {
            Map<String, Object> attempt = new HashMap<>();
            attempt.put("client_phone", PHONE);
            attempt.put("transaction_id", String.valueOf(i));
            attempt.put("paid_amount", "20000");
            gateway.attempts.add(attempt);
        }
    }

    @Test
    public void theHistoryLoadsTheNextPageAtItsEnd() {
        paidAttempts(12);
        ListPaymentActivity list = openCards();
        shadowOf(list).clickMenuItem(R.id.menu_pay_history);
        Activity history = AppDriver.follow(2000);
        RecyclerView rows = history.findViewById(R.id.rc_history_payment);
        // The first page holds 10 rows, so 2 of the 12 attempts wait for the next page.
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 10, 5000));
        rows.scrollToPosition(9);
        // Scrolling to row 9, the last loaded row, loads the remaining 2.
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 12, 5000));
        rows.scrollToPosition(11);
        AppDriver.idle(500);
        // Scrolling to the end once all 12 rows are loaded must not add any more rows.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void turningTheHistoryWhileItsPageLoadsShowsThePage() {
        paidAttempts(1);
        shadowOf(openCards()).clickMenuItem(R.id.menu_pay_history);
        // The history is recreated straight after it opens, while its first page is still loading,
        // and the new instance must still show that page.
        Activity history = AppDriver.recreate(AppDriver.follow(2000));
        RecyclerView rows = history.findViewById(R.id.rc_history_payment);
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 1, 5000));
    }

    @Test
    public void turningThePhoneWithThePinDialogOpenClosesIt() throws Exception {
        linked(CARD);
        ListPaymentActivity list = openCards();
        scan(list, "50000", "VNTX-DRV-0042");
        dialog(list, VerifyPinDialog.class);
        Activity turned = AppDriver.recreate(list);
        AppDriver.idle(100);
        // After recreation no PIN dialog is left, so a payment needs a new scan.
        assertFalse(AppDriver.dialogs(turned).stream().anyMatch(VerifyPinDialog.class::isInstance));
    }

    @Test
    public void anUnknownQrCodeAndAWrongPinAreRefusedWithoutACharge() throws Exception {
        linked(CARD);
        ListPaymentActivity list = openCards();
        scan(list, "20000", "NOT-A-DRIVER");
        // An unknown code stops at a notice and never asks for the PIN.
        assertTrue(AppDriver.waitUntil(() -> shows(list, "does not belong to any driver"), 5000));
        assertFalse(AppDriver.dialogs(list).stream().anyMatch(VerifyPinDialog.class::isInstance));
        AppDriver.click(dialog(list, NotifyDialog.class).getView(), R.id.btn_dismiss);

        scan(list, "20000", "VNTX-DRV-0077");
        confirmPin(dialog(list, VerifyPinDialog.class), "0000");
        // A wrong PIN shows the retype notice, and once that is dismissed the PIN dialog is still
        // there for the same driver.
        assertTrue(AppDriver.waitUntil(() -> shows(list, "please retype"), 5000));
        AppDriver.click(dialog(list, NotifyDialog.class).getView(), R.id.btn_dismiss);
        dialog(list, VerifyPinDialog.class);
        assertTrue(shows(list, "Le Thi Hoa"));
        // Neither refused scan reached the gateway as an attempt, so nothing was charged.
        assertTrue(gateway.attempts.isEmpty());
    }

    @Test
    public void theAmountIsReadAsDigitsOnly() {
        CurrencyEditText money = new CurrencyEditText(RuntimeEnvironment.getApplication());
        // Leading zeros are dropped and the rest is grouped, so "0120000" shows as "120,000" and
        // reads back as "120000".
        money.setText("0120000");
        assertEquals("120,000", money.getText().toString());
        assertEquals("120000", money.getMoneyValue());
        // getMoneyValue keeps only the digits, so dots and the trailing letter go and "1.250.000
        // d" becomes "1250000"; an empty field gives "".
        money.setText("1.250.000 d");
        assertEquals("1250000", money.getMoneyValue());
        money.setText("");
        assertEquals("", money.getMoneyValue());
    }
}
