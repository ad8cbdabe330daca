/*
 * Shows a list of attached images in a RecyclerView, followed by one extra add tile. getItemCount
 * reports the data size plus one, getItemViewType marks the position equal to the data size as the
 * add tile, and onCreateViewHolder inflates a separate layout for it. onBindViewHolder loads each
 * image either from the bean's local File or, when the bean has an image URL, from a server
 * endpoint keyed by the current user's code. A freshly downloaded bitmap is then written to disk
 * off the main thread and the resulting File is stored back on the bean. Clicks on the add tile
 * and on an item's delete icon both go to one OnItemClickListener, told apart by a boolean.
 */
package com.evsavia.mobileoffice.travel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.itsm.beans.UpLoadImageBean;
import com.evsavia.mobileoffice.util.AppSetting;
import com.evsavia.mobileoffice.util.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class TravelExtraListAdapter extends RecyclerView.Adapter<TravelExtraListAdapter.ViewHolder> {
    private List<UpLoadImageBean> mDatas;
    private Context mContext;
    /**
     * View type of an ordinary image row.
     */
    private int normaltype = 0;
    /**
     * View type of the trailing add tile; with three images, positions 0 to 2 get normaltype and
     * position 3 gets lasttype.
     */
    private int lasttype = 1;
    private OnItemClickListener onItemClickListener;
    private RequestListener<? super GlideUrl, GlideDrawable> requestListener = new RequestListener<GlideUrl, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
            Log.i("hh", "图片加载失败" + e.getMessage());
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    public TravelExtraListAdapter(Context context, List<UpLoadImageBean> datas) {
        mDatas = datas;
        mContext = context;
    }

    /**
     * Replaces the list reference and redraws every row; a null list leaves only the add tile.
     */
    public void setDatas(List<UpLoadImageBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一项为添加图片
        if (mDatas != null && position != mDatas.size()) {
            return normaltype;
        } else {
            return lasttype;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == normaltype) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_service_work, parent, false);
            return new ViewHolder(v);
        } else if (type == lasttype) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_service_work_addimage, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            // ivAdd is only looked up for the add-tile layout, so it stays null on ordinary
            // holders and is only touched when binding the last position.
            viewHolder.ivAdd = (ImageView) v.findViewById(R.id.iv_item_add_photo);
            return viewHolder;
        }
        // getItemViewType returns only the two types above, so this adapter's own type logic does
        // not reach this return.
        return null;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemCount() - 1 equals mDatas.size() for a non-null list and 0 for a null one, the
        // same position getItemViewType treats as the add tile, so this holder is the add-tile one
        // with ivAdd assigned.
        if (position == getItemCount() - 1) {

            // The listener receives true here for the add tile, and false for a delete click
            // further below.
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(v, position, true);
                    }
                }
            });
        } else {
            final UpLoadImageBean upLoadImageBean = mDatas.get(position);
            holder.tvName.setText(upLoadImageBean.getName());
            holder.tvSize.setText(upLoadImageBean.getSize());

            if (!upLoadImageBean.isCanDelete()) {
                //不可删除
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                //可删除
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            // TextUtils.isEmpty treats null and "" alike, so either case loads from the bean's
            // File with the generic image placeholder.
            if (TextUtils.isEmpty(upLoadImageBean.getImgUrl())){
                //没有图片地址时加载本地文件
                Glide.with(mContext)
                        .load(upLoadImageBean.getFile())
                        .placeholder(R.drawable.icon_image)
                        .crossFade()
                        .into(holder.iv);
            }else {
                //去访问图片
                Glide.with(mContext)
                        .load("https://office.example/mo/mo/GetTravelImgStream.do?userCode=" + AppSetting.getInstance().getUserbean().getUsercode() + "&imgUrl=" + Uri.encode(upLoadImageBean.getImgUrl()))
                        .asBitmap()
                        .placeholder(R.mipmap.icon_ncl)
                        .into(new BitmapImageViewTarget(holder.iv) {
                            // After the default failure handling the placeholder icon is set
                            // again, so the cell shows icon_ncl rather than the target's error
                            // drawable.
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                holder.iv.setImageResource(R.mipmap.icon_ncl);
                            }

                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The bitmap is shown before saving starts, so display does not
                                // wait on disk I/O.
                                holder.iv.setImageBitmap(resource);
                                //刚从服务器下载的图片保存到本地
                                Observable
                                        .create(new ObservableOnSubscribe<Bitmap>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<Bitmap> observableEmitter) throws Exception {
                                                // Emits the one downloaded bitmap and completes, so
                                                // the save chain runs once per successful load.
                                                observableEmitter.onNext(resource);
                                                observableEmitter.onComplete();
                                            }
                                        })
                                        //第一次分发
                                        .subscribeOn(Schedulers.newThread())
                                        //第二次分发
                                        .map(new Function<Bitmap, File>() {
                                            @Override
                                            public File apply(Bitmap bitmap) throws Exception {
                                                // Runs on the new thread chosen by subscribeOn,
                                                // because observeOn only moves the steps after it;
                                                // an exception thrown here reaches the error
                                                // consumer.
                                                return BitmapUtils.saveBitmap(bitmap);
                                            }
                                        })
                                        //第三次分发
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<File>() {
                                            @Override
                                            public void accept(File file) throws Exception {
                                                // Runs on the main thread after observeOn and
                                                // attaches the saved copy to the same bean bound at
                                                // this position; the bean's URL stays set, so this
                                                // adapter still loads from the server on later
                                                // binds.
                                                upLoadImageBean.setFile(file);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // A failed save is only logged, and the bean keeps
                                                // whatever File it held before.
                                                Log.i("hh", "图片保存失败" + throwable.getMessage());
                                            }
                                        });
                            }
                        });
            }

            // position is captured at bind time, so the listener receives the index this row had
            // when it was last bound.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(v, position, false);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the data size to make room for the add tile; a null list still yields the
        // add tile alone.
        return mDatas != null ? mDatas.size() + 1 : 1;
    }


    public interface OnItemClickListener {
        /**
         * isCanUpload is true for the add tile and false for the delete icon of an image row.
         */
        void onItemClickListener(View view, int position, boolean isCanUpload);
    }

    /**
     * The constructor looks up the image-row views for both layouts; ivAdd is assigned separately
     * by onCreateViewHolder for the add tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private ImageView ivAdd;
        private TextView tvName;
        private TextView tvSize;
        private ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            iv = (ImageView) itemView.findViewById(R.id.iv_item_service_work);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_image_name);
            tvSize = (TextView) itemView.findViewById(R.id.tv_item_image_size);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_item_service_work_delete);
        }


    }


}
