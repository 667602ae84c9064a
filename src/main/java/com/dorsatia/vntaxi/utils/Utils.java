package com.dorsatia.vntaxi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.dorsatia.vntaxi.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small static helpers shared by screens: phone calls, money text, keyboard, badge and vibration.
 */
public class Utils {

    /**
     * Whole amounts with comma thousands separators, e.g. 120000 gives "120,000". Fixed to US
     * symbols so the text does not change with the app language.
     */
    private static final String MONEY_PATTERN = "#,##0";

    /**
     * Calls the number directly when CALL_PHONE is granted, otherwise opens the dialer with the
     * number filled in.
     */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null) {
            return;
        }
        boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * Amount text as sent by the server, e.g. "20000". A value that is not a number is shown as
     * it is, followed by the currency.
     */
    public static String formatMoney(String amount, String currency) {
        try {
            return formatMoney(Double.parseDouble(amount), currency);
        } catch (NumberFormatException | NullPointerException e) {
            return amount + " " + currency.trim();
        }
    }

    /**
     * Grouped amount and currency separated by one space, e.g. (120000, "VND") gives
     * "120,000 VND". The currency is trimmed, so " VND" gives the same text.
     */
    public static String formatMoney(double amount, String currency) {
        return formatMoney(amount) + " " + currency.trim();
    }

    /**
     * Grouped amount without a currency, e.g. 120000 gives "120,000".
     */
    public static String formatMoney(double amount) {
        DecimalFormat format = new DecimalFormat(MONEY_PATTERN, DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(amount);
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideSoftKey(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Draws count on the icon's R.id.ic_badge layer; 0 shows no badge. The layer's drawable is
     * reused on later calls.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {
        BadgeDrawable badge;
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    public static void vibrate(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Red circle with the count in white in the top-right corner of the icon bounds. Counts over
     * 99 show "99+".
     */
    static class BadgeDrawable extends Drawable {
        private final Paint badgePaint;
        private final Paint textPaint;
        private final Rect textRect = new Rect();
        private String count = "";
        private boolean willDraw = false;

        BadgeDrawable(Context context) {
            float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;

            badgePaint = new Paint();
            badgePaint.setColor(ContextCompat.getColor(context, R.color.red));
            badgePaint.setAntiAlias(true);
            badgePaint.setStyle(Paint.Style.FILL);

            textPaint = new Paint();
            textPaint.setColor(ContextCompat.getColor(context, R.color.white));
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setCount(int count) {
            this.count = count > 99 ? "99+" : String.valueOf(count);
            willDraw = count > 0;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (!willDraw) {
                return;
            }
            Rect bounds = getBounds();
            float width = bounds.right - bounds.left;
            float height = bounds.bottom - bounds.top;

            float radius = ((Math.max(width, height) / 2)) / 2;
            float centerX = width - radius - 1;
            float centerY = radius + 1;
            canvas.drawCircle(centerX, centerY, radius, badgePaint);

            textPaint.getTextBounds(count, 0, count.length(), textRect);
            float textHeight = textRect.bottom - textRect.top;
            float textY = centerY + (textHeight / 2f);
            canvas.drawText(count, centerX, textY, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }
}
