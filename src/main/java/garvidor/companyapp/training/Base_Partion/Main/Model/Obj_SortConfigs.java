package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of one sort_config entry: section type, status (1 shown) and order.
public class Obj_SortConfigs {
    private int type;
    private int status;
    private int sort;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getSort() {
        return sort;
    }
}
