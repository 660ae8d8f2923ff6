/*
 * Draws a picture captcha. createBitmap picks four random characters, saves them as the current
 * code, and paints them on a light grey 200x80 bitmap with a random colour, skew and offset for
 * each, then adds four random lines. getCode returns the text of the last bitmap drawn, so user
 * input must be checked before another createBitmap call replaces it. All callers share one
 * instance, so two screens drawing captchas overwrite each other's answer.
 */
package com.calveria.kmstorebus.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap 画出随机 4 位字符（带干扰线），getCode 返回最近一次画的字符
 */
public class CodeUtils {
    // 去掉易混淆的 0/O/o、1/l/I
    private static final char[] CHARS = "23456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 56;
    private static final int LINE_COUNT = 4;

    private static CodeUtils instance;
    private final Random random = new Random();
    private String code = "";

    /**
     * Creates the single instance lazily. synchronized ensures two threads calling at the same
     * time still get the same object.
     */
    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // step is 200 / 5 = 40, giving each character a 40-pixel slot and leaving one slot spare.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            // The skew ranges from -0.5 to 0.5, so each letter slants either way.
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            // With step 40, character i starts at 20 + 40*i plus a random 0..19, so the last one
            // starts between 140 and 159 and the spare slot leaves room for its width.
            float x = step / 2f + i * step + random.nextInt(step / 2);
            // The baseline is 56 plus a random 0..15, so between 56 and 71 within the 80-pixel
            // height, which keeps 56-pixel glyphs mostly inside.
            float y = HEIGHT * 0.7f + random.nextInt(HEIGHT / 5);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        // 干扰线
        paint.setStrokeWidth(2);
        // The lines are drawn after the text so they cross the characters, and each end point can
        // fall anywhere in the bitmap.
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so every colour is darker than the 238 grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
