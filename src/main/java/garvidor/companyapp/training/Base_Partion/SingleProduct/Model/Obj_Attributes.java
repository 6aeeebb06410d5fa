package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

/**
 * Element of Obj_Data.attributes; no field of it is read.
 */
public class Obj_Attributes {
}
