package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

/**
 * Element of Obj_Data.sizes; no field of it is read.
 */
public class Obj_Size {
}
