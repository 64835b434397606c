/*
 * Robolectric tests drive MainActivity only through its visible views. Each test builds an
 * activity, walks the decor view tree to collect TextViews, fills EditTexts found by their hint
 * and clicks the view whose text equals a button label. Assertions then look for the exact text of
 * entries, signed amounts and the totals line. The restart tests build a second activity after
 * adding through the first, so entries are expected to outlive the first instance.
 */
package com.welvitix.t.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected when the list is empty: shown at startup, gone after an add, and back once the last
     * entry is deleted.
     */
    private static final String EMPTY = "لا توجد حركات بعد.";

    /**
     * setup() runs the full lifecycle, so layout and any saved entries are in place before
     * lookups; each call yields a new instance.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first walk that appends every TextView, EditText and Button subclasses included, in
     * child order, so "first match" means topmost in layout order.
     */
    private static List<TextView> texts(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static List<TextView> all(MainActivity a) {
        return texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<TextView> shown(MainActivity a, String s) {
        List<TextView> out = new ArrayList<>();
        // EditTexts are skipped so typed input equal to a label is not counted as shown text;
        // matching is exact, so bidi marks must be part of s.
        for (TextView t : all(a)) if (!(t instanceof EditText) && s.equals(t.getText().toString())) out.add(t);
        return out;
    }

    private static TextView find(MainActivity a, String s) {
        List<TextView> l = shown(a, s);
        // Null means the text is nowhere on screen, which assertNull relies on; a caller clicking
        // an absent label gets a NullPointerException.
        return l.isEmpty() ? null : l.get(0);
    }

    private static void field(MainActivity a, String hint, String s) {
        // String.valueOf turns a missing hint into "null", so fields without a hint never match.
        for (TextView t : all(a)) if (t instanceof EditText && hint.equals(String.valueOf(t.getHint()))) t.setText(s);
    }

    private static void add(MainActivity a, String button, String amount, String label) {
        field(a, "المبلغ", amount);
        field(a, "البيان (اختياري)", label);
        find(a, button).performClick();
    }

    private static String totals(String in, String out, String left) {
        // Each number is wrapped in left-to-right marks so it reads correctly inside right-to-left
        // text, and the parts are joined by middle dots; for example, one 12.5 expense gives
        // totals("0", "12.50", "-12.50").
        return "الدخل \u200E" + in + "\u200E \u00B7 المصروف \u200E" + out + "\u200E \u00B7 المتبقي \u200E" + left + "\u200E";
    }

    @Test
    public void opensWithTitleTotalsEmptyTextAndLabel() {
        MainActivity a = open();
        assertNotNull(find(a, "ميزانيتي"));
        assertNotNull(find(a, totals("0", "0", "0")));
        assertNotNull(find(a, EMPTY));
        assertEquals("ميزانيتي", a.getApplicationInfo().loadLabel(a.getPackageManager()).toString());
        assertEquals("ميزانيتي", a.getString(R.string.app_name));
    }

    @Test
    public void addsExpense() {
        MainActivity a = open();
        add(a, "مصروف", "12.5", "خبز");
        assertNotNull(find(a, "خبز"));
        // Fractional amounts show two decimals, 12.5 becoming 12.50, while whole ones show none,
        // as +300 below.
        assertNotNull(find(a, "\u200E-12.50\u200E"));
        assertNull(find(a, EMPTY));
        assertNotNull(find(a, totals("0", "12.50", "-12.50")));
    }

    @Test
    public void addsIncome() {
        MainActivity a = open();
        add(a, "دخل", "300", "راتب");
        assertNotNull(find(a, "راتب"));
        assertNotNull(find(a, "\u200E+300\u200E"));
        assertNotNull(find(a, totals("300", "0", "300")));
    }

    @Test
    public void deletesTheTappedEntry() {
        MainActivity a = open();
        add(a, "دخل", "100", "أول");
        add(a, "مصروف", "40", "ثان");
        // find returns the first delete button in layout order, so this removes the 40 expense.
        find(a, "حذف").performClick(); // newest is on top
        assertNull(find(a, "ثان"));
        assertNotNull(find(a, "أول"));
        assertNotNull(find(a, totals("100", "0", "100")));
        find(a, "حذف").performClick();
        assertNotNull(find(a, EMPTY));
    }

    @Test
    public void totalsSumIncomeAndExpenses() {
        MainActivity a = open();
        add(a, "دخل", "1000", "راتب");
        add(a, "مصروف", "250.25", "إيجار");
        add(a, "مصروف", "49.75", "طعام");
        // Expenses 250.25 + 49.75 = 300 and 1000 - 300 = 700, both whole, so no decimals appear.
        assertNotNull(find(a, totals("1000", "300", "700")));
    }

    @Test
    public void keepsEntriesAcrossRestart() {
        add(open(), "مصروف", "7", "قهوة");
        MainActivity b = open();
        assertNotNull(find(b, "قهوة"));
        assertNotNull(find(b, totals("0", "7", "-7")));
    }

    @Test
    public void ignoresEmptyNonNumericAndNonPositiveAmounts() {
        MainActivity a = open();
        // Each bad amount goes through the same add path as a valid one, and none may create an
        // entry or change the totals.
        for (String bad : new String[] {"", "  ", "abc", "0", "-5"}) add(a, "مصروف", bad, "x");
        assertNotNull(find(a, EMPTY));
        assertNotNull(find(a, totals("0", "0", "0")));
    }

    @Test
    public void emptyLabelFallsBackToKindName() {
        MainActivity a = open();
        add(a, "دخل", "5", " ");
        add(a, "مصروف", "3", "");
        // button, entry label and kind line
        assertEquals(3, shown(a, "دخل").size());
        // Without the fallback the blank label would leave only the button and kind line, giving 2
        // instead of 3.
        assertEquals(3, shown(a, "مصروف").size());
    }

    @Test
    public void labelHoldingPipeSurvivesRestart() {
        add(open(), "مصروف", "9", "أ|ب|ج");
        MainActivity b = open();
        // The pipe characters must come back unchanged from storage after the restart.
        assertNotNull(find(b, "أ|ب|ج"));
        assertNotNull(find(b, totals("0", "9", "-9")));
    }
}
