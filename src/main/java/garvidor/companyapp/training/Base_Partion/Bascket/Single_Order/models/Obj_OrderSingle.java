package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models;

import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;

/**
 * One order with its lines, the same shape as the invoice answer.
 */
public class Obj_OrderSingle extends Ser_Create_factor {
}
