package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

/**
 * Element of Obj_Data.colors; no field of it is read.
 */
public class Obj_Color {
}
