package garvidor.companyapp.training.Component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

/**
 * A text view that shows HTML, with its images loaded through GlideImageGeter.
 */
public class RichText extends CustomTextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html, Context context) {
        setText(Html.fromHtml(html == null ? "" : html, new GlideImageGeter(context, this), null));
    }
}
