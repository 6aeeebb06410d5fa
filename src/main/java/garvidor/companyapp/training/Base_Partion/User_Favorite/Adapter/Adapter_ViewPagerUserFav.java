/*
 * Draws the tab strip for whatever ViewPager it is bound to. The tab count and titles are read
 * from that pager's adapter on each call rather than stored, and each tab is a TextView built in
 * code.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import garvidor.companyapp.training.R;

/**
 * The favourites tab strip: one tab per pager page with the page's title; the selected tab is in
 * the primary colour and a tap selects its page.
 */
public class Adapter_ViewPagerUserFav extends RecyclerTabLayout.Adapter<Adapter_ViewPagerUserFav.ViewHolder> {
    private final Context context;

    public Adapter_ViewPagerUserFav(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        // 16dp in pixels: at density 2.0 that is 32px left and right and 16px top and bottom.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        return new ViewHolder(tab);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setText(getViewPager().getAdapter().getPageTitle(position));
        tab.setTextColor(ContextCompat.getColor(context,
                position == getCurrentIndicatorPosition() ? R.color.colorPrimary : R.color.text_secondery));
        tab.setOnClickListener(v -> getViewPager().setCurrentItem(position));
    }

    @Override
    public int getItemCount() {
        // There are no tabs until the pager has an adapter, so the title lookup in
        // onBindViewHolder runs only once an adapter is set.
        return getViewPager().getAdapter() == null ? 0 : getViewPager().getAdapter().getCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView view) {
            super(view);
        }
    }
}
