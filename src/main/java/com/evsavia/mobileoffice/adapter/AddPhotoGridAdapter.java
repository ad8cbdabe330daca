/*
 * Shows picked photo paths as a grid of square thumbnails followed by one extra "add" cell, and
 * lets each photo be removed in place. getCount reserves the last position for the add cell, and
 * getView decides for each position whether to draw that cell or a cropped thumbnail with a delete
 * badge. The path list is held by reference, not copied, so a delete removes the entry from the
 * caller's list too, and notifyDataSetChanged then redraws the grid.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.BitmapUtils;
import com.evsavia.mobileoffice.util.DensityUtil;

import java.util.List;

public class AddPhotoGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Paths of the chosen photos; a null list is treated as empty by getCount.
     */
    private List<String> mDatas;
    private LayoutInflater mInflater;

    public AddPhotoGridAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // One more than the photo count, for the trailing add cell. For example, 2 photos give 3
        // cells: positions 0 and 1 are photos and 2 is the add cell. A null list shows only the
        // add cell.
        if (mDatas != null) {
            return mDatas.size() + 1;
        }
        return 1;
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_grid_feed_back, parent, false);
            holder.mAddPhotoImg = (ImageView) convertView.findViewById(R.id.iv_feed_add_photo);
            holder.mDelPhotoImg = (ImageView) convertView.findViewById(R.id.iv_feed_del_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mAddPhotoImg.setImageResource(R.mipmap.ic_add_picture);
        // The last position is always the add cell, whatever the list size, so its delete badge is
        // hidden.
        if (position == getCount() - 1) {
            holder.mAddPhotoImg.setImageResource(R.mipmap.ic_add_picture);
            holder.mDelPhotoImg.setVisibility(View.GONE);
        } else {
            String photoPath = mDatas.get(position);
            // Both sides are 70dp converted to pixels and passed as the target size to
            // getSmallBitmap, and the result is then cropped to a square before display.
            int viewWidth = DensityUtil.dp2px(mContext, 70.0F);
            int viewHeight = DensityUtil.dp2px(mContext, 70.0F);
            Bitmap smallBitmap = BitmapUtils.getSmallBitmap(photoPath, viewWidth, viewHeight);
            Bitmap scaleBitmap = BitmapUtils.getCroppedSquareBitmap(smallBitmap);
            holder.mAddPhotoImg.setImageBitmap(scaleBitmap);
            holder.mDelPhotoImg.setVisibility(View.VISIBLE);
            holder.mDelPhotoImg.setImageResource(R.drawable.ic_del_photo);

            // The listener captures the position this cell was bound to. Removing that index
            // shifts later photos down by one, and notifyDataSetChanged rebinds every cell so each
            // listener picks up its new position.
            holder.mDelPhotoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the two image views so findViewById runs only when a cell is first inflated.
     */
    private class ViewHolder {
        private ImageView mAddPhotoImg;
        private ImageView mDelPhotoImg;
    }
}
