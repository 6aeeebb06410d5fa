/*
 * Reuses the order-lines adapter for invoice lines. setData only forwards the list to the
 * inherited setListInfo, so binding and the row layout come from Adapter_OrderSingle.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Adapter;

import android.content.Context;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Adapter.Adapter_OrderSingle;

/**
 * The invoice lines: the same rows as an order's lines.
 */
public class Adapter_Factor_List extends Adapter_OrderSingle {

    public Adapter_Factor_List(Context context) {
        super(context);
    }

    public void setData(List<Obj_Basket_List> data) {
        setListInfo(data);
    }
}
