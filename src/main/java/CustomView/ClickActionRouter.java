/*
 * Turns one View click into a call on one of 24 static handlers, so a single listener type can
 * serve many screens and adapters. A caller builds an instance with a selector, a target and an
 * argument, and all three are fixed at construction. Later, onClick switches on the selector,
 * casts target and argument to the types that handler expects, and passes them along with the
 * clicked view. Nothing is checked when the router is built, so a target or argument of the wrong
 * type fails with a ClassCastException only at click time.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garvidor.barexamlibrary.data.model.local.file_download.FileDownload;
import com.garvidor.barexamlibrary.data.model.response.get_category_list.Category;
import com.garvidor.barexamlibrary.data.model.response.get_category_list.Quizze;
import com.garvidor.barexamlibrary.data.model.response.get_quiz_question.Answer;
import com.garvidor.barexamlibrary.interfaces.OnClickListener;
import com.garvidor.barexamlibrary.ui.view.adapter.answer_list.AnswerAdapter;
import com.garvidor.barexamlibrary.ui.view.adapter.category_list.CategoryAdapter;
import com.garvidor.barexamlibrary.ui.view.adapter.download_file_list.DownloadFileAdapter;
import com.garvidor.barexamlibrary.ui.view.adapter.slider_list.AdapterImageSlider;
import com.garvidor.barexamlibrary.ui.view.adapter.test_list.TestAdapter;
import com.garvidor.barexamlibrary.utils.manager.DialogManager;

import ir.yotapayamak.dictionarymodule.data.model.search_list.SearchList;
import ir.yotapayamak.dictionarymodule.ui.view.adapter.search.SearchEnAdapter;
import ir.yotapayamak.dictionarymodule.ui.view.adapter.search.SearchFaAdapter;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Act_Single_order;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models.Obj_OrderSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Add_Hashtag;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main_Daynamic;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Files;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Adapter_Ticket_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Frg_TicketFani;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Devices;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.devices.devices.DeviceAdapter;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Component.CustomGuideView;
import garvidor.companyapp.training.Component.Dialog_CustomWebinar;
import garvidor.companyapp.training.Component.Global;

/**
 * Shared click listener that forwards a click to one of several handlers, chosen by {@code selector}.
 */
public final class ClickActionRouter implements View.OnClickListener {
    /**
     * Picks the handler. Each value from 0 through 22 maps to its own case, and any other value,
     * negative or above 22, falls to the default webinar handler.
     */
    public final int selector;
    /**
     * Usually the object whose handler runs, such as an adapter, activity, fragment, dialog or
     * view; for selector 16 it holds a String instead. Its runtime type must match the cast in the
     * chosen case.
     */
    public final Object target;
    /**
     * Extra data the handler needs, such as a Context or the tapped item's model. A null value
     * passes through the cast unchanged, so what happens on null depends on the handler.
     */
    public final Object argument;

    /**
     * General constructor. The caller must pair the selector with matching target and argument
     * types. For example, selector 3 needs a CategoryAdapter target and a Category argument, while
     * selector 7 needs a Dialog target and an OnClickListener argument.
     */
    public ClickActionRouter(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in break, so one handler runs per click, and it receives the same view
        // the platform passed to onClick.
        switch (selector) {
            case 0:
                // Cases 0, 1, 14, 15 and 22 share one shape: the target's own type plus a Context
                // argument.
                BtnView.onButtonClick((BtnView) target, (Context) argument, view);
                break;
            case 1:
                BtnViewTypeFile.onButtonClick((BtnViewTypeFile) target, (Context) argument, view);
                break;
            case 2:
                AnswerAdapter.onItemTap((AnswerAdapter) target, (Answer) argument, view);
                break;
            case 3:
                CategoryAdapter.onItemTap((CategoryAdapter) target, (Category) argument, view);
                break;
            case 4:
                DownloadFileAdapter.onItemTap((DownloadFileAdapter) target, (FileDownload) argument, view);
                break;
            case 5:
                AdapterImageSlider.onItemTap((AdapterImageSlider) target, (String) argument, view);
                break;
            case 6:
                TestAdapter.onItemTap((TestAdapter) target, (Quizze) argument, view);
                break;
            case 7:
                DialogManager.onDialogButtonClick((Dialog) target, (OnClickListener) argument, view);
                break;
            case 8:
                SearchEnAdapter.SearchViewHolder.onPlaySoundClick((SearchEnAdapter) target, (SearchList) argument, view);
                break;
            case 9:
                SearchFaAdapter.SearchViewHolder.onPlaySoundClick((SearchFaAdapter) target, (SearchList) argument, view);
                break;
            case 10:
                Act_CreateFactor.openPdfLink((Act_CreateFactor) target, (Ser_Create_factor) argument, view);
                break;
            case 11:
                Act_Single_order.onPdfClicked((Act_Single_order) target, (Obj_OrderSingle) argument, view);
                break;
            case 12:
                Adapter_List_File_New.onCourseOpen((Adapter_List_File_New) target, (Obj_Data) argument, view);
                break;
            case 13:
                Adapter_Add_Hashtag.onItemTap((Adapter_Add_Hashtag) target, (Adapter_Add_Hashtag.ItemViewHolder) argument, view);
                break;
            case 14:
                Adapter_Btn_Main.launchClassroomIntent((Adapter_Btn_Main) target, (Context) argument, view);
                break;
            case 15:
                Adapter_Btn_Main_Daynamic.onLoginDialogClick((Adapter_Btn_Main_Daynamic) target, (Context) argument, view);
                break;
            case 16:
                // Unlike every other case, the Context comes first and the String target second,
                // matching this handler's parameter order. The two-argument constructor below
                // builds exactly this pairing.
                Adapter_Offline_Files.onBtnCLickRemove((Context) argument, (String) target, view);
                break;
            case 17:
                Adapter_Ticket_Single.replyDialogClick((Adapter_Ticket_Single) target, (Obj_Answers) argument, view);
                break;
            case 18:
                Frg_TicketFani.dispatchEditMessageClick((Frg_TicketFani) target, (String) argument, view);
                break;
            case 19:
                Adapter_Comment.onCategoryExpandPlay((Adapter_Comment) target, (String) argument, view);
                break;
            case 20:
                DeviceAdapter.showConfirmationDialog((DeviceAdapter) target, (Ser_Devices) argument, view);
                break;
            case 21:
                Act_ShopProductSingle.openSampleFile((Act_ShopProductSingle) target, (Ser_Single_Shop_Product_Single) argument, view);
                break;
            case 22:
                CustomGuideView.invokeLoginButtonClick((CustomGuideView) target, (Context) argument, view);
                break;
            // Reached by any selector outside 0 to 22, not only by one reserved value. The target
            // must then be a Dialog_CustomWebinar or null, and the argument a Context or null, or
            // the cast throws.
            default:
                Global.onWebinarDialogClick((Dialog_CustomWebinar) target, (Context) argument, view);
                break;
        }
    }

    /**
     * Shortcut for case 16. It fixes the selector and takes a Context and a String, stored as
     * argument and target respectively, so callers of that case need not know its number.
     */
    public ClickActionRouter(Context argument, String target) {
        this.selector = 16;
        this.argument = argument;
        this.target = target;
    }
}
