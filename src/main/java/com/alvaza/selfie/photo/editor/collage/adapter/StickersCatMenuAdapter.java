/*
 * Supplies a horizontal menu of sticker categories, each row showing an icon and a title from a
 * BottomMenuModel list and tinted to show which single row is selected. A tap reports the row to
 * the click listener, records it as the selection and redraws every row, so the old highlight
 * clears and the new one appears. setSel moves the highlight from code without notifying the
 * listener.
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
import android.widget.TextView;

import com.alvaza.selfie.photo.editor.collage.Interface.bottomMenuItemClickListener;
import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.model.BottomMenuModel;

import java.util.List;

public class StickersCatMenuAdapter extends RecyclerView.Adapter<StickersCatMenuAdapter.GroceryViewHolder> {

    /**
     * Backing list read on every bind and count; it must be non-null before the adapter is
     * attached.
     */
    private List<BottomMenuModel> BottomMenuList;
    bottomMenuItemClickListener listener;
    Context context;
    /**
     * Index of the highlighted row. NO_POSITION highlights nothing.
     */
    int pos = RecyclerView.NO_POSITION;


    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;
        TextView txtview;

        /**
         * Looks up the icon, title and background views once per row so binding does not search
         * the layout again.
         */
        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }


    public StickersCatMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // The listener is attached here rather than in onBindViewHolder, so each inflated row gets
        // one listener, and the current row is read from the holder at tap time instead of being
        // captured at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the selection changes, so it runs while the
                // previous row is still highlighted.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // A full refresh rebinds both the old and the new selected row; for example,
                // moving from row 2 to row 5 repaints row 2 as unselected and row 5 as selected.
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {


        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        // Both branches set the tint and the background, because a recycled row may still carry
        // the selected look from its previous position.
        if (pos == position) {


            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_87));

            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));

        } else {

            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_40));

            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    /**
     * Lets the host preselect a row, or pass NO_POSITION to clear it, without firing the click
     * listener.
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
