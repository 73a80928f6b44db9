package com.alvaza.selfie.photo.editor.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;
    private List<String> items;
    String path;
    int pos;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the shared ImageLoader without initialising it, so that initialisation must already
        // have happened elsewhere before images are displayed.
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {

        // Throws if addList has not yet been called, since items is still null at that point.
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder viewHolder;

        // A new row is inflated only when there is no recycled view; either way the ViewHolder is
        // then read back from the tag set here.
        if (v == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.sticker_item, null);
            viewHolder.image = v.findViewById(R.id.ivSticker);
            v.setTag(viewHolder);

        }

        Log.e("Shape Path", "assets://" + this.path + "/" + this.items.get(position));
        viewHolder = (ViewHolder) v.getTag();
        imageLoader.displayImage("assets://" + this.path + "/" + this.items.get(position), viewHolder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // Tags the image view with its file name so code handling the view can recover which
        // sticker it shows.
        viewHolder.image.setTag(this.items.get(position));
        return v;
    }

    /**
     * Empties the list in place without calling notifyDataSetChanged, so an attached view updates
     * only on its next refresh.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
        }

    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect what the adapter
     * shows.
     */
    public List<String> getList() {
        return items;
    }

    /**
     * A non-empty list is reused after clearing; a null or empty one is replaced by a new
     * ArrayList. The given names are copied in and the view is refreshed, so later changes to the
     * caller's list are not seen.
     */
    public void addList(List<String> items) {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        } else {
            this.items = new ArrayList<String>();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public String getPath() {

        return path;
    }

    /**
     * Must be set before views are built, because getView joins this value into every asset URI.
     */
    public void setpath(String s) {
        this.path = s;
    }

    public void setSel(int pos1) {

        pos = pos1;
    }

    static class ViewHolder {
        public ImageView image;
    }


}
