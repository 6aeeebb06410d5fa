/*
 * Shows each Obj_Slider as a rounded, bordered label in a RecyclerView, taking its colours from
 * the item's optional colour block. When that block is present, its background, border and text
 * strings are parsed as colours. A missing block, or any exception while the colours are applied,
 * falls back to the bg_ads, colorPrimary and text_primary resources. A tap passes the item's
 * action type, target and action uuid to Global.IntentMain, with file type 0 and an empty path.
 * setData must supply the list before the RecyclerView counts items.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Ads extends RecyclerView.Adapter<Adapter_Ads.ViewHolder> {
    private List<Obj_Slider> listNotifications;
    private Context contInst = null;
    private String price;
    private Number_Formater_Aln number_formater_aln;

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.nameText.setText(listNotifications.get(position).getTitle());
        if (listNotifications.get(position).getColor() != null) {
            try {
                // Color.parseColor accepts strings such as "#FF5722" and throws
                // IllegalArgumentException on unrecognised ones, which sends control to the catch.
                // The border is 2 pixels wide and the corner radius is 340 pixels.
                SomeDrawable drawab = new SomeDrawable(Color.parseColor(listNotifications.get(position).getColor().getBg()), 2, Color.parseColor(listNotifications.get(position).getColor().getBorder()), 340f);
                holder.bgLayout.setBackgroundDrawable(drawab);
                // An empty text colour string means the default text colour is used. A null one
                // throws, which the catch turns into the full default style.
                if (!listNotifications.get(position).getColor().getText().equals("")) {
                    holder.nameText.setTextColor(Color.parseColor(listNotifications.get(position).getColor().getText()));
                }else {
                    holder.nameText.setTextColor(contInst.getResources().getColor(R.color.text_primary));
                }
            }catch (Exception ex) {
                // The background and the text colour are both reset to the defaults on this path,
                // as in the else branch below.
                SomeDrawable drawab = new SomeDrawable(contInst.getResources().getColor(R.color.bg_ads), 2, contInst.getResources().getColor(R.color.colorPrimary), 340f);
                holder.bgLayout.setBackgroundDrawable(drawab);
                holder.nameText.setTextColor(contInst.getResources().getColor(R.color.text_primary));
                ex.printStackTrace();
            }
        }else {
            SomeDrawable drawab = new SomeDrawable(contInst.getResources().getColor(R.color.bg_ads), 2, contInst.getResources().getColor(R.color.colorPrimary), 340f);
            holder.bgLayout.setBackgroundDrawable(drawab);
            holder.nameText.setTextColor(contInst.getResources().getColor(R.color.text_primary));
        }
        // Rebound on every bind so that a recycled holder never keeps the listener of an earlier
        // row; the listener captures this bind's position.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.IntentMain(contInst, 0, listNotifications.get(position).getAction_type(), listNotifications.get(position).getTarget(), listNotifications.get(position).getAction_uuid(), "");
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_ads, parent, false);
        return new ViewHolder(view);
    }


    public Adapter_Ads(Context contInst) {
        this.contInst = contInst;
        number_formater_aln = new Number_Formater_Aln();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout clickLayout;
        public TextView nameText;
        public FrameLayout bgLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            clickLayout = itemView.findViewById(R.id.rl_click);
            nameText = itemView.findViewById(R.id.tv_name);
            FrameLayout borderLayout = itemView.findViewById(R.id.cl_border);
            bgLayout = itemView.findViewById(R.id.cl_bg);
        }
    }

    public List<Obj_Slider> getData() {
        return listNotifications;
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet, because the list starts null.
        return listNotifications.size();
    }

    public void setData(List<Obj_Slider> listNotifications) {
        this.listNotifications = listNotifications;
    }
    /**
     * Rounded rectangle with a stroke of borderWidth pixels in borderColor; both the width and
     * cornerRadius are in pixels.
     */
    public class SomeDrawable extends GradientDrawable {
        public SomeDrawable(int someColor, int borderWidth, int borderColor, float cornerRadius) {
            // use a solid color for your GradientDrawable with the order of bottom to top for the orientation,
            // and all the same colors, so that the drawable is solid color
            super(Orientation.BOTTOM_TOP, new int[]{someColor, someColor, someColor});
            this.setStroke(borderWidth, borderColor);
            this.setShape(RECTANGLE);
            this.setCornerRadius(cornerRadius);
        }

    }
}
