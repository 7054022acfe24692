package com.obrotec.android.app.Extras;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.google.gson.Gson;
import com.ibm.icu.text.SimpleDateFormat;
import com.obrotec.android.app.Models.Error;
import com.obrotec.android.app.Network.Response;
import com.obrotec.android.app.Obrotec;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Formatting helpers for the Persian UI and the error reply of the API.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Writes the number in Persian digits, e.g. -12 gives "-۱۲". A null number gives "".
     */
    public static String integerToFarsiDigits(Integer number) {
        return number == null ? "" : toFarsiDigits(Integer.toString(number));
    }

    /**
     * Writes the number with at most one decimal in Persian digits, e.g. 12.25 gives "۱۲٫۳".
     */
    public static String doubleToFarsiDigits(Double number) {
        return number == null ? "" : toFarsiDigits(new DecimalFormat("0.#").format(number)).replace('.', '٫');
    }

    private static String toFarsiDigits(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            builder.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        }
        return builder.toString();
    }

    /**
     * The date and time in the Persian calendar with Persian digits, e.g. "۲۷ اسفند ۱۳۹۴، ۱۴:۰۵".
     * A null date gives "".
     */
    public static String createdAtFormatter(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("d MMMM yyyy، HH:mm", Obrotec.getApplicationLocale()).format(date);
    }

    public static String linkCountFormatter(Integer count) {
        return integerToFarsiDigits(count) + " " + "لینک";
    }

    /**
     * A copy of the bitmap cut to the largest centred circle, transparent outside it.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * Reads the {"Error": {"code", "message"}} reply of a failed call. It never throws and never
     * returns null: an unreadable reply gives an Error without a code.
     */
    public static Error parseError(retrofit2.Response<?> response) {
        try {
            Response.Error envelope = new Gson().fromJson(response.errorBody().charStream(), Response.Error.class);
            if (envelope != null && envelope.getError() != null) {
                return envelope.getError();
            }
        } catch (Exception e) {
            /* An unreadable reply is a plain Error */
        }
        return new Error();
    }
}
