/*
 * Fills a banner carousel with mixed items, where each BannerBean's view type picks an image,
 * video or title holder. getItemViewType reads that type from the data, onCreateHolder inflates
 * the matching layout, and onBindView casts the holder back by the same type and fills it from the
 * bean. For images and videos the bean's getIP string is the source; the video also gets a cover
 * frame from loadCover. Player progress is passed to an optional callback set through
 * setPlayingCallBack.
 */
package com.velderen.runsen.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velderen.runsen.R;
import com.velderen.runsen.ui.home.bean.BannerBean;
import com.velderen.runsen.viewholder.ImageHolder;
import com.velderen.runsen.viewholder.TitleHolder;
import com.velderen.runsen.viewholder.VideoHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.yang.base.glide.GlideUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, for creating the video cover ImageView and for opening fullscreen.
     */
    private Context context;
    private OrientationUtils orientationUtils;
    /**
     * Receives the progress value the video player reports, once for each progress event.
     */
    public interface PlayingCallBack{
        void playPosition(int playPosition);
    }
    /**
     * Null until setPlayingCallBack is called; the progress listener checks it before each call.
     */
    private PlayingCallBack playingCallBack;

    public MultipleTypesAdapter(Context context,List<BannerBean> mDatas, OrientationUtils orientationUtils) {
        super(mDatas);
        this.context = context;
        this.orientationUtils = orientationUtils;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type codes: 0 is an image, 1 a video and 3 a title; any other code, such as 2, falls
        // back to an image holder.
        switch (viewType) {
            case 0:
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
                break;
            case 3:
                holder = new TitleHolder(BannerUtils.getView(parent, R.layout.banner_title));
                break;

            case 1:
                holder = new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
                break;

            default:
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
                break;
        }
        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        // Types other than 1 (video) and 3 (title) are bound as images, as onCreateHolder made them.
        switch (holder.getItemViewType()) {
            case 0:
            default:
                // Sharing the default with case 0 matches onCreateHolder's fallback, so this cast
                // holds for unknown types too.
                ImageHolder imageHolder = (ImageHolder) holder;
                // The default mipmap resource is passed to GlideUtil together with the image
                // source.
                GlideUtil.loadImg(context, data.getIP(), imageHolder.imageView, R.mipmap.ic_banner_default);
                imageHolder.imageView.setOnClickListener(view -> {
                    System.out.println("image click=======");


                });
                // The 30-pixel rounding is applied only on API 21 and above; older devices show
                // square corners.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //设置图片圆角角度
                    BannerUtils.setBannerRound(imageHolder.imageView, 30);
                }

                break;

            case 1:
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.player.setUp(data.getIP(),true,null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BannerUtils.setBannerRound(videoHolder.player, 30);
                }
                // Only the progress argument is forwarded; currentTime and totalTime are dropped.
                videoHolder.player.setGSYVideoProgressListener((progress, secProgress, currentTime, totalTime) -> {
                    if (null != playingCallBack){
                        playingCallBack.playPosition(progress);
                    }
                });
                videoHolder.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("67890==");

                        videoHolder.player.startWindowFullscreen(context, false, true);
                    }
                });
                // The back button is hidden while the player sits inline in the banner.
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                // Each bind creates a new ImageView and sets it as the player's thumbnail.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //设置视频图片的相关
                loadCover(imageView, data.getIP(), context);
                videoHolder.player.setThumbImageView(imageView);

                break;

            case 3:
                ((TitleHolder) holder).title.setText(data.getTitle());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is mapped to a data index first, so a looping banner reads the right bean.
        int realPosition = getRealPosition(position);


        // The bean decides the view type, so the type codes listed in onCreateHolder must match
        // the data.
        return getData(realPosition).getView_type();
    }


    /**
     * Being static, it can load a cover without an adapter instance.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // frame takes microseconds, so 1000000 picks the frame at 1 s. The options apply to this
        // request only, not to the other loads of the same request manager.
        Glide.with(context)
                .load(url)
                .apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(R.mipmap.app_icon)
                                .placeholder(R.mipmap.app_icon))
                .into(imageView);
    }

    /**
     * The listener reads the field on every event, so a callback set later takes effect from the
     * next event.
     */
    public void setPlayingCallBack(PlayingCallBack playingCallBack) {
        this.playingCallBack = playingCallBack;
    }
}
