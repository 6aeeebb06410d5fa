/*
 * Binds stories to round image views in a RecyclerView and hands taps back to the host through
 * OnStoryClickListener. setData stores the full list, a time value and the not-watched list, and
 * each bind matches the story's uuid against the not-watched list to show or hide the ring. Images
 * load through Glide from the prefix returned by get_file_url joined with each story's image path.
 * In offline mode a row gets a shimmer and no click handler, so nothing reaches the listener.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.ShimmerDrawable;
import garvidor.companyapp.training.R;

/**
 * Story circles. A story not yet watched carries a ring; type "offline" shows placeholders.
 */
public class Adapter_Story extends RecyclerView.Adapter<Adapter_Story.ViewHolder> {

    /**
     * Receives the adapter's type, the tapped position, the time given to setData, the whole list
     * and the tapped image view, which carries the transition name story_ plus its position.
     */
    public interface OnStoryClickListener {
        void onStoryClick(String type_details, int pos, long current_time, List<Obj_Story> story_files, ImageView storyimage);
    }

    private final Context contInst;
    private final String type;
    private final OnStoryClickListener listener;
    private final ClsSharedPreference sharedPreference;
    private List<Obj_Story> listinfo = new ArrayList<>();
    private List<Obj_Story> notWatched = new ArrayList<>();
    private long currentTime;

    public Adapter_Story(Context contInst, String type, OnStoryClickListener listener) {
        this.contInst = contInst;
        this.type = type;
        this.listener = listener;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to refresh the adapter after replacing
     * the data.
     */
    public void setData(List<Obj_Story> all, List<Obj_Story> notWatched, long currentTime) {
        this.listinfo = all;
        this.currentTime = currentTime;
        setNew_notwatch(notWatched);
    }

    public void setNew_notwatch(List<Obj_Story> notWatched) {
        // A null list is stored as empty, so isNotWatched can loop over it without a null check.
        this.notWatched = notWatched == null ? new ArrayList<>() : notWatched;
    }

    /**
     * Linear scan by uuid; a not-watched entry whose uuid is null never matches, so it lights no
     * ring.
     */
    private boolean isNotWatched(Obj_Story story) {
        for (Obj_Story s : notWatched) {
            if (s.getUuid() != null && s.getUuid().equals(story.getUuid())) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Story story = listinfo.get(position);
        ViewCompat.setTransitionName(holder.ivStory, "story_" + position);
        if ("offline".equals(type)) {
            holder.vRing.setVisibility(View.INVISIBLE);
            ShimmerDrawable.applyTo(holder.ivStory, 40f);
            holder.ivStory.setOnClickListener(null);
            return;
        }
        ShimmerDrawable.clear(holder.ivStory);
        holder.vRing.setVisibility(isNotWatched(story) ? View.VISIBLE : View.INVISIBLE);
        Glide.with(contInst).load(sharedPreference.get_file_url() + story.getImgPath()).circleCrop()
                .placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.ivStory);
        // The position is read when the tap happens, not at bind time, so a row that has moved
        // since binding reports where it sits now.
        holder.ivStory.setOnClickListener(v ->
                listener.onStoryClick(type, holder.getAdapterPosition(), currentTime, listinfo, holder.ivStory));
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivStory;
        public View vRing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivStory = itemView.findViewById(R.id.iv_story);
            vRing = itemView.findViewById(R.id.v_ring);
        }
    }
}
