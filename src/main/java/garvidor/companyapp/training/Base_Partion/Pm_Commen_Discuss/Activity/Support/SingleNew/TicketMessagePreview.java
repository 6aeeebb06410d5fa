/*
 * Builds the short text shown when a ticket answer is quoted as a reply, and the name shown for
 * its sender. A reply preview is the answer's description, or a label for its media kind when the
 * description is blank, parsed as HTML. When the answer carries a file of a known kind, the
 * preview is prefixed with a tinted icon drawn through CenteredImageSpan. Sender names fall back
 * through a fixed chain of fields, and the class holds only static helpers.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public final class TicketMessagePreview {
    /**
     * Answer type that marks messages written by the signed-in user, whose name comes from
     * preferences.
     */
    private static final String TYPE_USER = "user";

    private TicketMessagePreview() {
    }

    // Image span drawn vertically centered on the surrounding text.
    public static final class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(@NonNull Drawable drawable) {
            super(drawable, ALIGN_BASELINE);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // y is the baseline, ascent is negative and descent is positive, so this is the middle
            // of the text box. With ascent -28, descent 8 and y 100, centerY = 100 + 8 - 18 = 90.
            // A 24-pixel icon then gets transY 78 and spans 78 to 102.
            int centerY = y + metrics.descent - ((metrics.descent - metrics.ascent) / 2);
            int transY = centerY - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2);

            // save and restore keep the translation from leaking into later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fontMetricsInt) {
            Rect drawableBounds = getDrawable().getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
                // The text middle relative to the baseline; with ascent -28 and descent 8 it is
                // -10.
                int textCenter = textMetrics.ascent + ((textMetrics.descent - textMetrics.ascent) / 2);
                int halfDrawable = (drawableBounds.bottom - drawableBounds.top) / 2;
                // Grows the line only when the icon is taller than the text. A 24-pixel icon
                // leaves -28 and 8 unchanged, while a 48-pixel icon gives ascent -34 and descent
                // 14.
                fontMetricsInt.ascent = Math.min(textMetrics.ascent, textCenter - halfDrawable);
                fontMetricsInt.descent = Math.max(textMetrics.descent, textCenter + halfDrawable);
                fontMetricsInt.top = fontMetricsInt.ascent;
                fontMetricsInt.bottom = fontMetricsInt.descent;
            }
            // The width equals right because getMediaIcon sets bounds that start at zero.
            return drawableBounds.right;
        }
    }

    @NonNull
    public static CharSequence getReplyPreview(Context context, Obj_Answers answer) {
        String text = getReplyPreviewText(answer);
        // Newlines become <br> because HTML parsing would otherwise collapse them. An empty string
        // skips parsing altogether.
        CharSequence textContent = text.isEmpty() ? "" : Html.fromHtml(text.replace("\n", "<br>"));
        Drawable mediaIcon = getMediaIcon(context, answer);

        // With no context or no known media kind, the plain parsed text is returned.
        if (mediaIcon == null) {
            return textContent;
        }

        // Two spaces: the first is covered by the icon span and the second separates the icon from
        // the text.
        SpannableStringBuilder builder = new SpannableStringBuilder("  ");
        builder.setSpan(new CenteredImageSpan(mediaIcon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(textContent);
        return builder;
    }

    @NonNull
    public static String getSenderName(Obj_Answers answer, ClsSharedPreference preference, String fallbackName) {
        if (answer == null) {
            return "";
        }

        String fullName = answer.getFull_name();
        // The order is full name, then the user's own name for user answers, then the admin field,
        // then fallbackName, then a fixed support label. Every name is trimmed.
        if (isFilled(fullName)) {
            return fullName.trim();
        }
        if (TYPE_USER.equals(answer.getType())) {
            String ownName = getOwnName(preference);
            // A fixed word stands in when the preferences hold no name.
            return ownName.isEmpty() ? "شما" : ownName;
        }
        if (isFilled(answer.getAdmin())) {
            return answer.getAdmin().trim();
        }
        if (isFilled(fallbackName)) {
            return fallbackName.trim();
        }
        return "پشتیبانی";
    }

    @NonNull
    private static String getReplyPreviewText(Obj_Answers answer) {
        if (answer == null) {
            return "";
        }

        String text = answer.getDescription();
        // Whitespace-only descriptions count as empty, while a non-blank one is returned
        // untrimmed.
        if (text != null && !text.trim().isEmpty()) {
            return text;
        }

        return getMediaTitle(answer);
    }

    @NonNull
    private static String getMediaTitle(Obj_Answers answer) {
        if (!hasFile(answer)) {
            return "";
        }

        // Codes 0, 1 and 2 each give a label, and any other code gives an empty preview text.
        // These are the same codes that pick the image, video and voice icons in getMediaIconRes,
        // so the two switches must change together.
        switch (answer.getFile().getType()) {
            case 0:
                return "پیام تصویر";
            case 1:
                return "پیام تصویری";
            case 2:
                return "پیام صوتی";
            default:
                return "";
        }
    }

    private static Drawable getMediaIcon(Context context, Obj_Answers answer) {
        int iconRes = getMediaIconRes(answer);
        if (context == null || iconRes == 0) {
            return null;
        }

        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable == null) {
            return null;
        }

        // mutate gives this drawable its own state, so tinting it does not recolor other uses of
        // the same resource.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.text_secondery));

        // Bounds must be set before the span measures or draws the icon, which is square at the
        // _12mdp size.
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen._12mdp);
        drawable.setBounds(0, 0, iconSize, iconSize);
        return drawable;
    }

    private static int getMediaIconRes(Obj_Answers answer) {
        if (!hasFile(answer)) {
            // Zero means no icon and makes getMediaIcon return null.
            return 0;
        }

        switch (answer.getFile().getType()) {
            case 0:
                return R.drawable.ic_reply_media_image;
            case 1:
                return R.drawable.ic_reply_media_video;
            case 2:
                return R.drawable.ic_reply_media_voice;
            default:
                return 0;
        }
    }

    @NonNull
    private static String getOwnName(ClsSharedPreference preference) {
        if (preference == null) {
            return "";
        }

        String name = preference.getName() == null ? "" : preference.getName();
        String family = preference.getFamily() == null ? "" : preference.getFamily();
        // trim removes the joining space when either part is missing, so two nulls give an empty
        // string.
        return (name + " " + family).trim();
    }

    private static boolean isFilled(String value) {
        return value != null && !value.trim().isEmpty();
    }

    private static boolean hasFile(Obj_Answers answer) {
        // A file with a null or empty path counts as no file, so it gets neither a title nor an
        // icon.
        return answer != null
                && answer.getFile() != null
                && answer.getFile().getPath() != null
                && !answer.getFile().getPath().isEmpty();
    }
}
