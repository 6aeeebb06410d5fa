package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * One R.array.CountryCodes entry: value is the raw "dialcode,REGION", name the region's display name.
 */
public class Country {
    private String value, name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " +" + value.split(",")[0];
    }
}
