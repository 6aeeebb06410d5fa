/*
 * Holds one navigation drawer entry: title, description, an icon number and an optional sub-item
 * list, plus whether the entry is expanded. Callers fill it through the setters and read it back;
 * nothing is computed here.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

public class Obj_Navigation_Drawer_Item {
    private String title, des;
    private int icone;
    /**
     * Starts false, so a new entry is collapsed until setExpand(true) is called.
     */
    private boolean expand = false;
    private List<Obj_SubItem_NavigationDrawer> subItems;

    public String getDes() {
        return des;
    }

    public int getIcone() {
        return icone;
    }

    public List<Obj_SubItem_NavigationDrawer> getSubItems() {
        return subItems;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setIcone(int icone) {
        this.icone = icone;
    }

    public void setSubItems(List<Obj_SubItem_NavigationDrawer> subItems) {
        this.subItems = subItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
