// Stand-in screen for the quiz and dictionary modules (not served by any registry): says which module was asked for and with what.
package standin.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ModuleScreen extends Activity {

    /** Opens this screen naming the module and the arguments it was started with (name, value pairs). */
    public static void open(Context context, String module, String... nameValues) {
        StringBuilder text = new StringBuilder(module).append('\n');
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            text.append('\n').append(nameValues[i]).append(": ").append(nameValues[i + 1]);
        }
        context.startActivity(new Intent(context, ModuleScreen.class)
                .putExtra("module", module).putExtra("text", text.toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(getIntent().getStringExtra("text"));
        setContentView(text);
        setTitle(getIntent().getStringExtra("module"));
    }
}
