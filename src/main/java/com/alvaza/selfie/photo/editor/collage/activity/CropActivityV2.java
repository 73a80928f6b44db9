/*
 * Shows an image, given as a file path or content URI, in a crop view, lets the user choose a free
 * or fixed aspect ratio from a horizontal menu, and passes the crop on to EditActivity. onCreate
 * first runs initCrop, which builds the menu and binds the views. It then loads the bitmap
 * synchronously and passes it to setCropLayout, which waits for layout and sizes the crop area to
 * the image's ratio. Saving stores the crop through BaseActivity.setFinalCropedImage, then opens
 * EditActivity through the interstitial helper.
 */
package com.alvaza.selfie.photo.editor.collage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaza.selfie.photo.editor.collage.Interface.bottomMenuItemClickListener;
import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.adapter.StickersCatMenuAdapter;
import com.alvaza.selfie.photo.editor.collage.app.Ads;
import com.alvaza.selfie.photo.editor.collage.constants.Constants;
import com.alvaza.selfie.photo.editor.collage.model.BottomMenuModel;
import com.alvaza.selfie.photo.editor.collage.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivityV2 extends AppCompatActivity {

    /**
     * Decoding options from Constants, used for both content and file loads.
     */
    public DisplayImageOptions options = Constants.options;
    ImageView btnClose, btnSave;
    CropImageView iv_cropimage;
    Bitmap origBitmap;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    private RelativeLayout ration_free, ration_9_16, ration_1_1, ration_3_2, ration_16_9;
    private RecyclerView BottomMenuRecyclerView;
    LinearLayoutManager horizontalLayoutManager;
    /**
     * The adapter holds this same list object, so loadMenu fills it after attaching the adapter
     * and calls notifyDataSetChanged.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private StickersCatMenuAdapter mbottomMenuAdapter;
    private Ads ads;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_v2);
        // Must run first, because it assigns imageLoader and every view that the listeners and
        // setCropLayout use.
        initCrop();
        ads = new Ads(getApplicationContext());

        // imageLoader is the singleton fetched in initCrop, given default settings here before the
        // first loadImageSync.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no picture loaded the crop view throws instead of returning null.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The crop goes to the next screen through a static setter in BaseActivity, not
                // through the intent.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());

                Intent i = new Intent(CropActivityV2.this, EditActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent goes to ads.showInterstitial instead of being started here; this
                // activity finishes right after either way.
                ads.showInterstitial(i);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String sURL = getIntent().getStringExtra("imageuri");
        if (sURL.startsWith("content://")) {
            // Loads on the main thread; a null result is ignored by setCropLayout.
            origBitmap = imageLoader.loadImageSync(sURL, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + sURL, options);
        }
        setCropLayout(origBitmap);

    }

    /**
     * A null bitmap does nothing, so the cropper layout keeps its state from the layout file.
     */
    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {

            // Posted so that main_layout has been measured and its width and height are no longer
            // 0.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int w;
                    int h;
                    RelativeLayout.LayoutParams params;
                    // Compares width/height ratios to find the limiting side: a parent wider than
                    // the image fixes the height, otherwise the width. For example, a 1080x1500
                    // parent (0.72) and a 4000x3000 image (1.33) take the else branch, giving
                    // w=1080 and h=1080*3000/4000=810.
                    float parent_ratio = main_layout.getWidth() * 1.0F / main_layout.getHeight();
                    float view_ratio = bitmap.getWidth() * 1.0F / bitmap.getHeight();
                    Bitmap scaledBitmap;
                    if (parent_ratio > view_ratio) {
                        h = main_layout.getHeight();
                        // Guards the division below and an unmeasured layout; in those cases the
                        // activity just closes.
                        if (h == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                            finish();
                            return;
                        }

                        // Integer math, multiplying first and truncating, e.g. a 1200x1500 parent
                        // (0.8) with a 3000x4000 image (0.75) gives h=1500 and
                        // w=1500*3000/4000=1125.
                        w = h * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        w = main_layout.getWidth();
                        if (w == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                            finish();
                            return;
                        }
                        h = w * bitmap.getHeight() / bitmap.getWidth();
                    }
                    // The crop view gets this scaled copy, not origBitmap; filter=false skips
                    // bilinear filtering.
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
                    // Sizing rl_cropresize to exactly w x h and centring it keeps the crop frame
                    // on the image's edges.
                    params = new RelativeLayout.LayoutParams(w, h);

                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                    rl_cropresize.setLayoutParams(params);
                    iv_cropimage.setImageBitmap(scaledBitmap);
                    // The cropper becomes visible only once a sized bitmap is in place.
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        // Runs before the views are bound, so the RecyclerView and adapter exist before any menu
        // tap.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);

        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {

        // MenuLoad supplies the crop entries; the listener uses only their item ids.
        MenuLoad loadBottomMenu = new MenuLoad(CropActivityV2.this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new StickersCatMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivityV2.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(loadBottomMenu.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    /**
     * A field initialiser, so it is set at construction, before onCreate, and is non-null when
     * loadMenu passes it to the adapter.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {

        @Override
        public void onItemClick(View v, int position) {
            // Centres the tapped item: the offset is half the list width minus half the item
            // width, e.g. 1080 and 200 give 440 px. The scroll uses the view's own position, while
            // the switch uses the position argument.
            int clickPosition = BottomMenuRecyclerView.getChildPosition(v);
            int offset = BottomMenuRecyclerView.getWidth() / 2 - v.getWidth() / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(clickPosition, offset);
            // Item id 1 frees the ratio; ids 2 to 12 fix it to the width:height pair in each case,
            // e.g. id 3 gives 2:1. Any other id keeps the current setting.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
            }
        }


    };


    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Writes the bitmap to the device media store under the title "Title" and parses the
        // returned string as a Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title",
                null);
        return Uri.parse(path);
    }


}
