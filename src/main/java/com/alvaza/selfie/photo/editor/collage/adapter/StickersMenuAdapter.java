/*
 * Shows a row of sticker thumbnails loaded from the app's assets through Universal Image Loader
 * and marks one tapped sticker with a highlight background. Each entry is a file name that is
 * resolved under the sticker assets folder when the row is bound. Tapping a row notifies the
 * listener, stores that position and redraws all rows; setSel sets the highlight from code without
 * a callback.
 */
package com.alvaza.selfie.photo.editor.collage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaza.selfie.photo.editor.collage.Interface.stickersMenuItemClickListener;
import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {

    private List<String> BottomMenuList;
    stickersMenuItemClickListener listener;
    Context context;
    private ImageLoader imageLoader;
    /**
     * Display settings are taken from the shared Constants options, so every adapter using them
     * decodes and caches images the same way.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * NO_POSITION means no sticker is highlighted.
     */
    int pos = RecyclerView.NO_POSITION;


    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;


        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }


    public StickersMenuAdapter(Context context, List<String> BottomMenuList, stickersMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
        // ImageLoader is a process-wide singleton, so the init call here configures the same
        // instance that other adapters fetch with getInstance.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // One listener per inflated row; the position is read from the holder when tapped, so it
        // stays correct after the row is recycled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // Rebinds every row so the previous highlight is cleared along with the new one
                // being drawn.
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {


        imageLoader.displayImage("assets://sticker/" + BottomMenuList.get(position), holder.imageView, options);

        // The background is set in both branches so a recycled row does not keep a stale
        // highlight.
        if (pos == position) {

            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));

        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    /**
     * Sets or clears the highlighted position without invoking the listener.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }
}
