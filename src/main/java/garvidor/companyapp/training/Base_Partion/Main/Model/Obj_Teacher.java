/*
 * Holds a teacher card filled by Gson from snake_case keys and exposed through camelCase getters;
 * only image can be changed after parsing.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of a teacher card.
public class Obj_Teacher {
    private String uuid;
    private String full_name;
    private String image;
    /**
     * Zero when the key is missing.
     */
    private int product_count;

    public String getUuid() {
        return uuid;
    }

    public String getFullName() {
        return full_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getProductCount() {
        return product_count;
    }
}
