/*
 * Plain holder for a drawer sub-row; Adapter_Navigation_Drawer shows the title, hides the content
 * line when content is null, and passes the title to its listener on tap.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

// A drawer sub-item: its title (matched in Act_Main.OnclickListener) and an optional content text.
public class Obj_SubItem_NavigationDrawer {
    /**
     * The title doubles as the click key, so two sub-items with the same title look the same to
     * the listener.
     */
    private String title;
    private String content;
    private int parent_position;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParent_position() {
        return parent_position;
    }

    public void setParent_position(int parent_position) {
        this.parent_position = parent_position;
    }
}
