package garvidor.companyapp.training.Component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number text helpers for prices: thousands grouping and Latin/Persian digit conversion.
 */
public class Number_Formater_Aln {

    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    /** "1234567" becomes "1,234,567"; text that is not a number is returned unchanged. */
    public String GetMoneyFormat(String number) {
        if (number == null) return "";
        try {
            return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(Double.parseDouble(ChangeArabicNumber(number).replace(",", "").trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** Latin digits to Persian digits. */
    public String replaceEngToArb(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            if (c >= '0' && c <= '9') out.setCharAt(i, PERSIAN_DIGITS.charAt(c - '0'));
        }
        return out.toString();
    }

    /** Persian and Arabic digits to Latin digits. */
    public String ChangeArabicNumber(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            int d = Math.max(PERSIAN_DIGITS.indexOf(out.charAt(i)), ARABIC_DIGITS.indexOf(out.charAt(i)));
            if (d >= 0) out.setCharAt(i, (char) ('0' + d));
        }
        return out.toString();
    }
}
