/*
 * Plain mutable holder for one basket row. Every field is set and read through its accessor with
 * no checks, so callers keep the values consistent.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

/**
 * One row of the local basket table: uuid is the product, item_uuid the row key, attributes a JSON
 * array of {attribute_uuid,title,description}.
 */
public class Obj_BascketList_Offline {
    /**
     * price is kept as text, not a number, and attributes holds the raw JSON array text, which
     * callers must parse themselves.
     */
    private String uuid, item_uuid, title, description, price, image_path, attributes;
    /**
     * A new object starts with status 1 and count 0, until a loader overwrites them.
     */
    private int count, status = 1;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getItem_uuid() { return item_uuid; }
    public void setItem_uuid(String item_uuid) { this.item_uuid = item_uuid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getImage_path() { return image_path; }
    public void setImage_path(String image_path) { this.image_path = image_path; }
    public String getAttributes() { return attributes; }
    public void setAttributes(String attributes) { this.attributes = attributes; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
