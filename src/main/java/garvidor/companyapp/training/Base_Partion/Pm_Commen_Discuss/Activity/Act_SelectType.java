/*
 * Binds a title, a back button and a conversation option that forwards this screen's product
 * extras to Act_UploadMessage. It stays open beneath the upload screen and acts on only one event
 * type.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.R;

/**
 * What to add to a product (extras product_uuid, type_product): a conversation, written in
 * Act_UploadMessage for that product. Closes on finish_Act_SelectType, which Act_UploadMessage
 * posts once the conversation is sent.
 */
public class Act_SelectType extends BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on the views this
        // screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        _bindViews();
    }

    private void _bindViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvConversation).setOnClickListener(v -> {
            Intent intent = new Intent(this, Act_UploadMessage.class);
            // A missing product_uuid is forwarded as null.
            intent.putExtra("product_uuid", getIntent().getStringExtra("product_uuid"));
            // A missing type_product is forwarded as 0.
            intent.putExtra("type_product", getIntent().getIntExtra("type_product", 0));
            startActivity(intent);
        });
    }

    @Override
    public void onMessageEvent(Object event) {
        // Any other event, or an object that is not an EventModel, is ignored.
        if (event instanceof EventModel && ((EventModel) event).getType() == EventModel.TYPE_MODEL.finish_Act_SelectType)
            finish();
    }
}
