/*
 * Shows a list of Obj_Slider items as square image cards in a RecyclerView. setData must run
 * before the RecyclerView calls getItemCount, because listinfo starts null and has no other
 * assignment. Each bind sizes the card from Global.getSizeScreen and loads the item's cover with
 * Glide. It also sets a click that sends the item's file type, action type, target, action uuid
 * and file path to Global.IntentMain.
 */
package garvidor.companyapp.training.Base_Partion.Special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Special extends RecyclerView.Adapter<Adapter_Special.ViewHolder> {
    private Context contInst;
    private List<Obj_Slider> listinfo;
    private DbAdapter dbAdapter;
    private String price;
    private Number_Formater_Aln number_formater_aln;
    private ClsSharedPreference sharedPreference;

    public Adapter_Special(Context context){
        contInst = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public int getItemCount(){
        // Needs setData to have run first, since this reads listinfo directly.
        return listinfo.size();
    }

    @NonNull
    @Override
    public Adapter_Special.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View v;
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to its
        // parent.
        v = LayoutInflater.from(contInst).inflate(R.layout.item_recycler_offers, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){

        ViewGroup.LayoutParams params = holder.cardParent.getLayoutParams();
        // Width and height use the same divisor, so the card stays square at a little under half
        // the screen size value; for example, 1080 gives (int)(1080 / 2.1) = 514.
        params.width = (int) (Global.getSizeScreen(contInst)/2.1);
        params.height = (int) (Global.getSizeScreen(contInst)/2.1);
        holder.cardParent.setLayoutParams(params);

        number_formater_aln = new Number_Formater_Aln();
        // The URL is the ClsSharedPreference.get_file_url prefix joined directly to the cover,
        // with no separator added. DiskCacheStrategy.ALL keeps images in the disk cache, and
        // dontAnimate turns off Glide's transition when a recycled row is bound again.
        Glide.with(contInst)
                .load(sharedPreference.get_file_url()+listinfo.get(position).getCover())
                .placeholder(R.drawable.ic_placholder)
                .transform(new RoundedCorners(30))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.offerImage);
        holder.cardParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item again through the static getList and getContext helpers, using
                // the position captured at bind time. getFile must not return null, because type
                // and path are read from it.
                Global.IntentMain(getContext(Adapter_Special.this), ((Obj_Slider) getList(Adapter_Special.this).get(position)).getFile().getType(), ((Obj_Slider) getList(Adapter_Special.this).get(position)).getAction_type(), ((Obj_Slider) getList(Adapter_Special.this).get(position)).getTarget(), ((Obj_Slider) getList(Adapter_Special.this).get(position)).getAction_uuid(), ((Obj_Slider) getList(Adapter_Special.this).get(position)).getFile().getPath());
            }
        });
    }
    /**
     * Static accessors that give the anonymous click listener the adapter's context and its raw,
     * untyped list.
     */
    public static Context getContext(Adapter_Special adapter){
        return adapter.contInst;
    }
    public static List getList(Adapter_Special adapter){
        return adapter.listinfo;
    }

    public List<Obj_Slider> getData() {
        return listinfo;
    }

    /**
     * Keeps the given list reference as it is and sends no notify call. A refresh after attaching
     * has to be triggered by the caller.
     */
    public void setData(List<Obj_Slider> listinfo){
        this.listinfo = listinfo;
    }
    /**
     * Looks up the two views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView offerImage;
        public CardView cardParent;

        public ViewHolder(@NonNull View view){
            super(view);
            _bindViews(view);
        }

        private void _bindViews(View view) {
            offerImage = view.findViewById(R.id.iv_recycler_offer);
            cardParent = view.findViewById(R.id.cv_parent_offers);
        }

    }

}
