/*
 * Feeds each category's title and image into Adapter_Card_Main and builds an intent for the
 * category screen.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;

/**
 * Home categories; a tap opens Act_Category_Single. Type "offline" shows placeholders.
 */
public class Adapter_Category extends Adapter_Card_Main<Obj_Category> {

    public Adapter_Category(Context contInst, String type) {
        super(contInst, type);
    }

    @Override
    protected String title(Obj_Category item) {
        return item.getTitle();
    }

    @Override
    protected String image(Obj_Category item) {
        return item.getImage();
    }

    @Override
    protected Intent open(Obj_Category item) {
        // Passes the uuid under product_uuid, as Adapter_Blog_Main does, plus the title as its own
        // extra.
        return new Intent(contInst, Act_Category_Single.class).putExtra("product_uuid", item.getUuid())
                .putExtra("title", item.getTitle());
    }
}
