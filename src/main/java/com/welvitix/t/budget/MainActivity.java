package com.welvitix.t.budget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class MainActivity extends Activity {
    private SharedPreferences sp;
    private LinearLayout list;
    private EditText amount, label;
    private TextView totals;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        sp = getSharedPreferences("budget", MODE_PRIVATE);

        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Ui.BG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(Ui.dp(this, 16), Ui.dp(this, 18), Ui.dp(this, 16), Ui.dp(this, 28));
        scroll.addView(root);

        root.addView(Ui.text(this, "ميزانيتي", 22, Ui.TXT, true));
        totals = Ui.text(this, "", 14, Ui.MUTED, false);
        LinearLayout.LayoutParams plt = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        plt.topMargin = Ui.dp(this, 6);
        root.addView(totals, plt);

        amount = Ui.input(this, "المبلغ");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        pa.topMargin = Ui.dp(this, 12);
        root.addView(amount, pa);

        label = Ui.input(this, "البيان (اختياري)");
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        pl.topMargin = Ui.dp(this, 8);
        root.addView(label, pl);

        LinearLayout row = Ui.row(this);
        LinearLayout.LayoutParams prow = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        prow.topMargin = Ui.dp(this, 10);
        TextView spend = Ui.button(this, "مصروف", Ui.GOLD, Ui.DARK, new Runnable() { public void run() { add("out"); } });
        TextView income = Ui.button(this, "دخل", Ui.CARD, Ui.GOLD, new Runnable() { public void run() { add("in"); } });
        LinearLayout.LayoutParams pb1 = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        pb1.setMargins(0, 0, Ui.dp(this, 5), 0);
        row.addView(spend, pb1);
        LinearLayout.LayoutParams pb2 = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        pb2.setMargins(Ui.dp(this, 5), 0, 0, 0);
        row.addView(income, pb2);
        root.addView(row, prow);

        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams plist = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        plist.topMargin = Ui.dp(this, 16);
        root.addView(list, plist);

        setContentView(scroll);
        render();
    }

    private String[] items() {
        String s = sp.getString("items", "");
        return s.isEmpty() ? new String[0] : s.split("\u0001");
    }
    private void store(String[] a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            if (i > 0) sb.append('\u0001');
            sb.append(a[i]);
        }
        sp.edit().putString("items", sb.toString()).apply();
    }

    private void add(String k) {
        String a = amount.getText().toString().trim();
        if (a.isEmpty()) return;
        double v;
        try { v = Double.parseDouble(a); } catch (Exception e) { return; }
        if (v <= 0) return;
        String l = label.getText().toString().trim().replace('\u0001', ' ');
        if (l.isEmpty()) l = k.equals("out") ? "مصروف" : "دخل";
        String[] cur = items();
        String[] nw = new String[cur.length + 1];
        nw[0] = k + "|" + v + "|" + l;      // الأحدث في الأعلى
        for (int i = 0; i < cur.length; i++) nw[i + 1] = cur[i];
        store(nw);
        amount.setText(""); label.setText("");
        render();
    }

    private void del(int idx) {
        String[] cur = items();
        if (idx < 0 || idx >= cur.length) return;
        String[] nw = new String[cur.length - 1];
        int j = 0;
        for (int i = 0; i < cur.length; i++) if (i != idx) nw[j++] = cur[i];
        store(nw);
        render();
    }

    static String money(double n) {
        if (n == Math.rint(n)) return String.format(Locale.US, "%d", (long) n);
        return String.format(Locale.US, "%.2f", n);
    }

    private void render() {
        list.removeAllViews();
        String[] it = items();
        double i = 0, o = 0;
        for (String s : it) {
            String[] f = s.split("\\|");
            if (f.length < 2) continue;
            double v; try { v = Double.parseDouble(f[1]); } catch (Exception e) { v = 0; }
            if (f[0].equals("in")) i += v; else o += v;
        }
        totals.setText("الدخل \u200E" + money(i) + "\u200E \u00B7 المصروف \u200E" + money(o)
                + "\u200E \u00B7 المتبقي \u200E" + money(i - o) + "\u200E");

        if (it.length == 0) {
            TextView empty = Ui.text(this, "لا توجد حركات بعد.", 14, Ui.MUTED, false);
            list.addView(empty);
            return;
        }
        for (int x = 0; x < it.length; x++) {
            // الحد 3 يُبقي أي "|" داخل البيان
            String[] f = it[x].split("\\|", 3);
            String kind = f.length > 0 ? f[0] : "out";
            String a = f.length > 1 ? f[1] : "0";
            String l = f.length > 2 ? f[2] : "";
            boolean in = kind.equals("in");
            LinearLayout card = Ui.card(this);
            LinearLayout.LayoutParams plc = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            plc.bottomMargin = Ui.dp(this, 10);
            LinearLayout top = Ui.row(this);
            LinearLayout mid = new LinearLayout(this); mid.setOrientation(LinearLayout.VERTICAL);
            mid.addView(Ui.text(this, l, 15, Ui.TXT, false));
            mid.addView(Ui.text(this, in ? "دخل" : "مصروف", 12, Ui.MUTED, false));
            top.addView(mid, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            top.addView(Ui.text(this, "\u200E" + (in ? "+" : "-") + money(Double.parseDouble(a)) + "\u200E", 16,
                    in ? 0xFF5BD08A : 0xFFFF8A9B, true));
            card.addView(top);
            LinearLayout act = Ui.row(this); act.setPadding(0, Ui.dp(this, 8), 0, 0);
            final int idx = x;
            act.addView(Ui.button(this, "حذف", 0xFF2A1520, 0xFFFF8A9B, new Runnable() { public void run() { del(idx); } }));
            card.addView(act);
            list.addView(card, plc);
        }
    }

}
