/*
 * Supplies Adapter_Card_Main with each blog's title and image and an intent carrying the blog
 * uuid; all binding, offline handling and click wiring live in the base class.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_blog;

/**
 * Home blog cards; a tap opens Act_BlogSingle. Type "offline" shows placeholders.
 */
public class Adapter_Blog_Main extends Adapter_Card_Main<Obj_blog> {

    public Adapter_Blog_Main(Context contInst, String type) {
        super(contInst, type);
    }

    @Override
    protected String title(Obj_blog item) {
        return item.getTitle();
    }

    @Override
    protected String image(Obj_blog item) {
        return item.getImage();
    }

    @Override
    protected Intent open(Obj_blog item) {
        // The uuid goes under the extra key product_uuid, the same key Adapter_Category uses.
        return new Intent(contInst, Act_BlogSingle.class).putExtra("product_uuid", item.getUuid());
    }
}
