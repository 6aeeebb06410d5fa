/*
 * Pairs a TYPE_MODEL tag with an untyped payload, so one class can carry many kinds of events. The
 * payload is a plain Object, so a receiver must know from the tag what to cast it to. Both fields
 * have setters, so a model can be retagged or given a new payload after it is built.
 */
package garvidor.companyapp.training.BaseModel;

public class EventModel {
    private TYPE_MODEL type;
    /**
     * Nothing checks the payload against type. A mismatched pair only fails later, with a
     * ClassCastException when a receiver casts it.
     */
    private Object object;

    public EventModel(TYPE_MODEL type, Object object) {
        this.type = type;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public TYPE_MODEL getType() {
        return type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(TYPE_MODEL type) {
        this.type = type;
    }

    /**
     * Declaration order sets each constant's ordinal, so inserting a constant in the middle shifts
     * the ordinal of every later one. Most finish_ constants sit under a comment naming a class.
     */
    public enum TYPE_MODEL {
        get_info_from_service,
        intent_camera,
        update_support_screen,
        get_reagent_data,
        upload_file_comment,
        update_frg_training_onResume,
        //Act_List_hashtag
        finish_Act_List_hashtag,
        //Act_UploadMessage
        finish_Act_UploadMessage,
        //Act_SelectType
        finish_Act_SelectType,
        //Act_AddComment
        finish_Act_AddComment,
        //Act_Forum_Create
        finish_Act_Forum_Create,
        //Act_CommentProduct
        finish_Act_CommentProduct,
        finish_Act_Training_Single,
        finish_Act_Training_Single_Percent,
        //Act_PlayFilePro
        finish_Act_PlayFilePro,
        //Act_PlayFile
        finish_Act_PlayFile,
        //WebinarSingleActivity
        finish_WebinarSingleActivity,
        //Act_Course_Single_New
        finish_Act_Course_Single_New,
        //Act_ShopProductSingle
        finish_Act_ShopProductSingle,
        //Act_List_All_Shop
        finish_Act_List_All_Shop,
        //Act_OrderList
        finish_Act_OrderList,
        //Act_ListDownload
        finish_Act_ListDownload,
        //Dialog_SelectType
        finish_Dialog_SelectType,

    }
}
