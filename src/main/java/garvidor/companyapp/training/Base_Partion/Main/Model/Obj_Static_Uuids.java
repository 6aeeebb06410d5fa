/*
 * The gift category uuid sits one level down; getGiftCategory() is null when the JSON lacks it.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of static_uuids.
public class Obj_Static_Uuids {
    private Obj_Uuid giftCategory;

    public Obj_Uuid getGiftCategory() {
        return giftCategory;
    }

    public static class Obj_Uuid {
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
