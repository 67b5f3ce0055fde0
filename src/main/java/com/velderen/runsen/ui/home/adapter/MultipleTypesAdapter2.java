/*
 * Feeds the tree detail banner with mixed pages, where each TreeDetailBannerBean's view_type
 * selects an image, video or title page. getItemViewType maps the banner position to a data index
 * before it reads the type. onCreateHolder builds the matching holder. onBindView casts the holder
 * back by its type, then either loads data.getIp into the image or video player or sets the title
 * text. The two methods must agree on every type value, because binding casts without a check.
 */
package com.velderen.runsen.ui.home.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderen.runsen.R;
import com.velderen.runsen.ui.home.bean.TreeDetailBannerBean;
import com.velderen.runsen.viewholder.ImageHolder;
import com.velderen.runsen.viewholder.TitleHolder;
import com.velderen.runsen.viewholder.VideoHolder;
import com.yang.base.glide.GlideUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleTypesAdapter2 extends BannerAdapter<TreeDetailBannerBean, RecyclerView.ViewHolder> {
    /**
     * Context used for Glide loads and for creating the video thumbnail views.
     */
    private Context context;

    public MultipleTypesAdapter2(Context context, List<TreeDetailBannerBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the banner's adapter position into an index in the data list,
        // because the two differ when the banner loops.
        TreeDetailBannerBean data = this.getData(getRealPosition(position));
        return data.getView_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 0 gets an image layout, 1 a video layout and 3 a title layout. Any other value,
        // including 2, falls back to an image page, which keeps the default cast in onBindView
        // valid.
        switch (viewType) {
            case 0:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 1:
                return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            case 3:
                return new TitleHolder(BannerUtils.getView(parent, R.layout.banner_title));
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, TreeDetailBannerBean data, int position, int size) {
        // Switches on the holder's type; unknown types are bound as the images they were made as.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
            default:
                ImageHolder imageHolder = (ImageHolder) holder;
                GlideUtil.loadImg(context, data.getIp(), imageHolder.imageView);
                //圆角
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BannerUtils.setBannerRound(imageHolder.imageView, 20);
                }
            {
                imageHolder.imageView.setOnClickListener(v -> System.out.println("image click======="));
            }
            break;
            case 1:
                // The same getIp field that holds the image URL for type 0 is the video source
                // here.
                VideoHolder videoHolder = (VideoHolder) holder;
                //数据绑定
                videoHolder.player.setUp(data.getIp(), true, null);
                //圆角
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BannerUtils.setBannerRound(videoHolder.player, 20);
                }
            {
                videoHolder.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("67890==");
                    }
                });
                // Hides the back button and gives the player a new center-cropped thumbnail view
                // on each bind, so a recycled holder does not keep an earlier page's thumbnail
                // view.
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                ImageView thumbImageView = new ImageView(context);
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoHolder.player.setThumbImageView(thumbImageView);
            }
            break;
            // Title pages only set their text; they get no image, rounding or click handling.
            case 3:
                ((TitleHolder) holder).title.setText(data.getTitle());
                break;
        }
    }
}
