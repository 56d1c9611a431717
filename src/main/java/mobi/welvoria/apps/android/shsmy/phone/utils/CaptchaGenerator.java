/*
 * Draws a random code of codeLength digits from 1 to 9 on a white 100x35 bitmap and keeps the code
 * so that getCode can compare it with user input. createImage must run before getCode, which
 * returns null until then. Each call to createImage replaces the code. Through the singleton,
 * every caller shares the code and cursor state.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;
import java.util.Random;

public class CaptchaGenerator {
    private String code;
    /**
     * 可能出现的字符集合
     */
    private final static char[] CHARS = { '1', '2', '3', '4', '5', '6', '7',
            '8', '9', };

    private static CaptchaGenerator instance;

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    private int imageWidth = 100;
    private int imageHeight = 35;
    private int charSpacing = 10;
    private int topMargin = 15;
    private int baselineY = 25;
    private int padding = 20;
    private int codeLength = 4;
    private int noiseCount = 6;
    private int textSize = 20;
    private Random random = new SecureRandom();

    /**
     * 随机产生一个字符
     */
    private char randomChar() {
        // SecureRandom picks each digit uniformly from the nine chars, so zero never appears.
        return CHARS[this.random.nextInt(CHARS.length)];
    }

    /**
     * 设置字体颜色
     */
    private void applyTextPaint(Paint g) {
        g.setColor(Color.rgb(34, 130, 34));
        g.setFakeBoldText(true);
    }

    /**
     * 产生随机字符
     */
    private String generateCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            sb.append(this.randomChar());
        }
        return sb.toString();
    }

    /**
     * cursorX moves right by charSpacing for each digit. cursorY is always set to baselineY.
     */
    private int cursorX;
    private int cursorY;

    /**
     * With the defaults, the digits are drawn at x = 10, 20, 30, 40 on the baseline y = 25.
     */
    private void advanceCursor() {
        this.cursorX += this.charSpacing;
        this.cursorY = this.baselineY;
    }

    public Bitmap createImage() {
        // Reset so that each image starts at the left edge instead of continuing from the previous
        // call.
        this.cursorX = 0;
        Bitmap captchaImage = Bitmap.createBitmap(this.imageWidth,
                this.imageHeight, Bitmap.Config.ARGB_8888);
        Canvas g = new Canvas(captchaImage);

        // A new code is generated for every image, which invalidates any earlier code.
        this.code = generateCode();
        g.drawColor(Color.WHITE);

        final Paint tPaint = new Paint();
        tPaint.setTextSize(this.textSize);

        // code part
        for (int i = 0; i < this.code.length(); i++) {
            applyTextPaint(tPaint);
            this.advanceCursor();
            g.drawText(this.code.charAt(i) + "", this.cursorX, this.cursorY, tPaint);
        }

        // noise characters are not drawn
        for (int i = 0; i < noiseCount; i++) {
        }

        g.save(Canvas.ALL_SAVE_FLAG);
        g.restore();
        return captchaImage;
    }

    public String getCode() {
        return code;
    }
}
