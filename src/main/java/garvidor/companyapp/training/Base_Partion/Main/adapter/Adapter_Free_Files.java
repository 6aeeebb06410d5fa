package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;

/**
 * Home free files: title and image, no tap (the int type is not used).
 */
public class Adapter_Free_Files extends Adapter_Card_Main<Obj_File_Free> {

    public Adapter_Free_Files(Context contInst, int type) {
        super(contInst, null);
    }

    @Override
    protected String title(Obj_File_Free item) {
        return item.getTitle();
    }

    @Override
    protected String image(Obj_File_Free item) {
        return item.getImage();
    }

    @Override
    protected Intent open(Obj_File_Free item) {
        return null;
    }
}
