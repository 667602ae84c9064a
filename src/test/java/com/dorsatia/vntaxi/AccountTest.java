/*
 * Robolectric tests drive the real account screens through AppDriver, with StandIns playing the
 * server, and check both the screen reached and the account record in standIns.accounts.users.
 * Most tests launch the app, type into fields by view id, click buttons, then use follow with a
 * timeout to get the next opened activity, where null means none opened. The tests read the OTP a
 * screen must type from the record's otp and can change a record, as one test does with a token. A
 * signed-in user is confirmed by App's login state plus UserManager holding the phone and the same
 * token as the record.
 */
package com.dorsatia.vntaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dorsatia.vntaxi.activity.ForgetPasswordActivity;
import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.OTPConfirmActivity;
import com.dorsatia.vntaxi.activity.login.RegistrationActivity;
import com.dorsatia.vntaxi.activity.login.SignInActivity;
import com.dorsatia.vntaxi.activity.login.VerifyPhoneActivity;
import com.dorsatia.vntaxi.dialog.DialogConfirmNewPassword;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Accounts;
import standin.StandIns;

/** The account jobs from the phone screen: register, sign in, reset a password, token login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        // A new StandIns is started before every test, and its accounts field is the record the
        // assertions read.
        standIns = StandIns.start();
    }

    @After
    public void tearDown() {
        // The app's activities are finished before standIns is stopped.
        AppDriver.finish();
        standIns.stop();
    }

    /** Types a phone on the phone screen and goes on with Next; returns the screen it opens. */
    private Activity enterPhone(String phone) {
        // With nobody signed in, the launch screen must open VerifyPhoneActivity; the assertion
        // stops the helper early otherwise.
        Activity verify = AppDriver.openAsUser(AppDriver.launch());
        assertEquals(VerifyPhoneActivity.class, verify.getClass());
        AppDriver.type(verify, R.id.input_phone, phone);
        AppDriver.click(verify.getWindow().getDecorView(), R.id.btnNext);
        // Which screen opens depends on the phone: 0912345678 leads to RegistrationActivity, and
        // the known 0901234567 leads to SignInActivity.
        return AppDriver.follow(5000);
    }

    private void typeOtp(Activity otpScreen, String code) {
        int[] keys = {R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4,
                R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9};
        // Each digit picks its key as keys[c - '0'], so "47" clicks t9_key_4 then t9_key_7; a
        // non-digit such as 'a' gives index 49 and throws.
        for (char c : code.toCharArray()) AppDriver.click(otpScreen.getWindow().getDecorView(), keys[c - '0']);
    }

    private void assertSignedIn(String phone) {
        assertTrue(App.instance().getLoginState());
        assertEquals(phone, UserManager.getInstance().getPhone());
        // The saved token must equal the record's token, so it proves the signed-in token came
        // from the server.
        assertEquals(standIns.accounts.users.get(phone).token, UserManager.getInstance().getToken());
    }

    @Test
    public void newUserRegistersWithOtpAndLandsSignedIn() {
        Activity register = enterPhone("0912345678");
        assertEquals(RegistrationActivity.class, register.getClass());
        AppDriver.type(register, R.id.edt_fullname, "Pham Thi Dung");
        AppDriver.type(register, R.id.edt_password, "secret1");
        AppDriver.type(register, R.id.edt_retype_password, "secret1");
        AppDriver.click(register.getWindow().getDecorView(), R.id.btn_register);

        Activity otp = AppDriver.follow(5000);
        assertEquals(OTPConfirmActivity.class, otp.getClass());
        // The code comes from the record that registration created for this phone.
        typeOtp(otp, standIns.accounts.users.get("0912345678").otp);
        assertTrue(AppDriver.waitUntil(otp::isFinishing, 5000));
        // The OTP screen's result goes back to the registration screen, after which the test
        // expects MainActivity to open.
        AppDriver.returnResult(register, otp);

        assertEquals(MainActivity.class, AppDriver.follow(5000).getClass());
        assertEquals(Accounts.ACTIVE, standIns.accounts.users.get("0912345678").state);
        assertEquals("Pham Thi Dung", UserManager.getInstance().getName());
        assertSignedIn("0912345678");
    }

    @Test
    public void knownUserSignsInAndTheTokenLoginTakesHimInAtTheNextStart() {
        assertEquals(MainActivity.class, AppDriver.signIn("0901234567", "123456").getClass());
        assertSignedIn("0901234567");

        // A second launch with the saved login skips the phone screen, and the name is filled in
        // again.
        Activity next = AppDriver.openAsUser(AppDriver.launch());
        assertEquals(MainActivity.class, next.getClass());
        assertEquals("Nguyen Van An", UserManager.getInstance().getName());
    }

    @Test
    public void aRefusedTokenAtStartClearsTheLoginAndShowsThePhoneScreen() {
        assertEquals(MainActivity.class, AppDriver.signIn("0901234567", "123456").getClass());
        // The record's token no longer matches the saved one, so the token login at the next start
        // is refused.
        standIns.accounts.users.get("0901234567").token = "signed-out-elsewhere";

        Activity next = AppDriver.openAsUser(AppDriver.launch());
        assertEquals(VerifyPhoneActivity.class, next.getClass());
        assertFalse(App.instance().getLoginState());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Activity signIn = enterPhone("0901234567");
        assertEquals(SignInActivity.class, signIn.getClass());
        AppDriver.type(signIn, R.id.edt_password, "654321");
        AppDriver.click(signIn.getWindow().getDecorView(), R.id.btn_sign_in);
        AppDriver.idle(1000);
        // One second after the click, follow(0) is still null, so no screen opened.
        assertNull(AppDriver.follow(0));
        assertTrue(AppDriver.visibleTexts(signIn).contains("Wrong phone number or password"));
        assertFalse(App.instance().getLoginState());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnOtpThenSignInWorks() {
        Activity verify = AppDriver.openAsUser(AppDriver.launch());
        AppDriver.type(verify, R.id.input_phone, "0909999999");
        AppDriver.click(verify.getWindow().getDecorView(), R.id.btnNext);
        // For 0909999999 Next shows a DialogConfirmNewPassword instead of opening a screen;
        // confirming it opens ForgetPasswordActivity.
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.dialogs(verify).isEmpty(), 5000));
        DialogConfirmNewPassword confirm = (DialogConfirmNewPassword) AppDriver.dialogs(verify).get(0);
        AppDriver.click(confirm.getView(), R.id.btn_confirm);

        Activity reset = AppDriver.follow(5000);
        assertEquals(ForgetPasswordActivity.class, reset.getClass());
        Accounts.User user = standIns.accounts.users.get("0909999999");
        // The record's otp is empty until the reset screen asks for a code, so typing waits for
        // it.
        assertTrue(AppDriver.waitUntil(() -> !user.otp.isEmpty(), 5000));
        AppDriver.type(reset, R.id.edt_otp, user.otp);
        AppDriver.type(reset, R.id.edt_new_password, "newpass1");
        AppDriver.type(reset, R.id.edt_retype_password, "newpass1");
        AppDriver.click(reset.getWindow().getDecorView(), R.id.btn_confirm);
        assertTrue(AppDriver.waitUntil(reset::isFinishing, 5000));
        // The record keeps the md5 of the new password, e.g. Accounts.md5("newpass1").
        assertEquals(Accounts.md5("newpass1"), user.md5);

        AppDriver.returnResult(verify, reset);
        Activity signIn = AppDriver.follow(2000);
        assertEquals(SignInActivity.class, signIn.getClass());
        AppDriver.type(signIn, R.id.edt_password, "newpass1");
        AppDriver.click(signIn.getWindow().getDecorView(), R.id.btn_sign_in);
        assertEquals(MainActivity.class, AppDriver.follow(5000).getClass());
    }

    @Test
    public void thePhoneMustBeDigitsOnly() {
        Activity verify = AppDriver.openAsUser(AppDriver.launch());
        // "+84 901" holds a plus sign and a space, so validation shows its failure text and Next
        // opens nothing.
        AppDriver.type(verify, R.id.input_phone, "+84 901");
        AppDriver.click(verify.getWindow().getDecorView(), R.id.btnNext);
        AppDriver.idle(500);
        assertNull(AppDriver.follow(0));
        assertTrue(AppDriver.visibleTexts(verify).contains(verify.getString(R.string.content_dialog_validation_fail)));
    }

    @Test
    public void registrationChecksPasswordLengthAndRetype() {
        Activity register = enterPhone("0912000000");
        AppDriver.type(register, R.id.edt_fullname, "Vo Van E");
        AppDriver.type(register, R.id.edt_password, "12345");
        AppDriver.type(register, R.id.edt_retype_password, "12345");
        AppDriver.click(register.getWindow().getDecorView(), R.id.btn_register);
        // Five characters set the under-six error on the password field before any request is
        // made.
        assertEquals(register.getString(R.string.error_password_less_then_six),
                String.valueOf(((EditText) register.findViewById(R.id.edt_password)).getError()));

        AppDriver.type(register, R.id.edt_password, "123456");
        AppDriver.type(register, R.id.edt_retype_password, "123457");
        AppDriver.click(register.getWindow().getDecorView(), R.id.btn_register);
        AppDriver.idle(500);
        assertNull(AppDriver.follow(0));
        // With a mismatched retype nothing opens and no record exists for the phone, so
        // registration never reached the server.
        assertFalse(standIns.accounts.users.containsKey("0912000000"));
    }

    @Test
    public void aWrongOtpIsRefusedAndAResentOneWorks() {
        Activity register = enterPhone("0912111111");
        AppDriver.type(register, R.id.edt_fullname, "Dang Van F");
        AppDriver.type(register, R.id.edt_password, "secret1");
        AppDriver.type(register, R.id.edt_retype_password, "secret1");
        AppDriver.click(register.getWindow().getDecorView(), R.id.btn_register);
        Activity otp = AppDriver.follow(5000);
        Accounts.User user = standIns.accounts.users.get("0912111111");
        // The typed code always differs from the real one: "1111" when the real code is "0000",
        // else "0000".
        String wrong = user.otp.equals("0000") ? "1111" : "0000";
        typeOtp(otp, wrong);
        AppDriver.idle(1000);
        assertFalse(otp.isFinishing());
        assertTrue(AppDriver.visibleTexts(otp).contains(otp.getString(R.string.otp_failled)));
        // After the refused code the account stays NOT_ACTIVATED and the OTP screen stays open.
        assertEquals(Accounts.NOT_ACTIVATED, user.state);

        // Resend runs the Authen challenge: the stand-in only sends a new code when it checks out.
        otp.findViewById(R.id.btn_resend).performClick();
        // Two sent codes are the one from registration plus the resend; any dialogs then shown are
        // dismissed before the new code, now in user.otp, is typed.
        assertTrue(AppDriver.waitUntil(() -> user.otpsSent == 2, 5000));
        AppDriver.dialogs(otp).forEach(d -> d.dismissAllowingStateLoss());
        AppDriver.idle(100);
        typeOtp(otp, user.otp);
        assertTrue(AppDriver.waitUntil(otp::isFinishing, 5000));
        assertEquals(Accounts.ACTIVE, user.state);
    }
}
