/*
 * Builds the dark-themed views for the screen in code: shared ARGB colours, density-scaled sizes,
 * rounded backgrounds, labels, tappable text buttons, inputs, cards and rows. Every size goes
 * through dp, and box supplies the rounded background for buttons, inputs and cards; each builder
 * returns a new view for the caller to add.
 */
package com.welvitix.t.budget;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ui {
    public static final int BG = 0xFF0B0B10, CARD = 0xFF14141C, BORDER = 0xFF24242E, TXT = 0xFFF1F1F5,
            MUTED = 0xFF9A9AA4, GOLD = 0xFFE8B64C, DARK = 0xFF12121A;
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dp(Activity a, float v) { return (int)(v * a.getResources().getDisplayMetrics().density + .5f); }
    public static GradientDrawable box(Activity a, int fill, int stroke, float radius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(fill); g.setCornerRadius(dp(a, radius));
        // A stroke colour of 0 means no border, which is how button gets a plain fill.
        if (stroke != 0) g.setStroke(dp(a, 1), stroke);
        return g;
    }
    /**
     * TextView.setTextSize(float) treats sp as scaled pixels.
     */
    public static TextView text(Activity a, String s, float sp, int color, boolean bold) {
        TextView t = new TextView(a); t.setText(s); t.setTextSize(sp); t.setTextColor(color);
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD); return t;
    }
    public static TextView button(Activity a, String s, int fill, int tc, Runnable act) {
        TextView b = text(a, s, 15, tc, true); b.setGravity(Gravity.CENTER);
        b.setPadding(dp(a,14), dp(a,11), dp(a,14), dp(a,11));
        b.setBackground(box(a, fill, 0, 14));
        b.setOnClickListener(v -> act.run()); return b;
    }
    public static EditText input(Activity a, String hint) {
        EditText e = new EditText(a); e.setHint(hint); e.setTextColor(TXT); e.setHintTextColor(MUTED);
        e.setTextSize(15); e.setBackground(box(a, CARD, BORDER, 12));
        e.setPadding(dp(a,12), dp(a,10), dp(a,12), dp(a,10)); return e;
    }
    public static LinearLayout card(Activity a) {
        LinearLayout l = new LinearLayout(a); l.setOrientation(LinearLayout.VERTICAL);
        l.setPadding(dp(a,14), dp(a,12), dp(a,14), dp(a,12));
        l.setBackground(box(a, CARD, BORDER, 16)); return l;
    }
    /**
     * Centres children vertically so a label and its amount line up.
     */
    public static LinearLayout row(Activity a) { LinearLayout r = new LinearLayout(a); r.setOrientation(LinearLayout.HORIZONTAL); r.setGravity(Gravity.CENTER_VERTICAL); return r; }
}
