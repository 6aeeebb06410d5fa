/*
 * Supplies the shop item's title, image path and tap intent to the shared card adapter base, and
 * passes the context and type string on to it unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;

/**
 * Home shop products; a tap opens Act_ShopProductSingle. Type "offline" shows placeholders.
 */
public class Adapter_Shop extends Adapter_Card_Main<Obj_Data> {

    public Adapter_Shop(Context contInst, String type) {
        super(contInst, type);
    }

    @Override
    protected String title(Obj_Data item) {
        return item.getTitle();
    }

    @Override
    protected String image(Obj_Data item) {
        return item.getImagePath();
    }

    @Override
    protected Intent open(Obj_Data item) {
        // Only the product's uuid is passed, under the extra key product_uuid; the product screen
        // gets nothing else from this row.
        return new Intent(contInst, Act_ShopProductSingle.class).putExtra("product_uuid", item.getUuid());
    }
}
