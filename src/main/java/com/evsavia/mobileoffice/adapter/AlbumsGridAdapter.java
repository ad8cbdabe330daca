/*
 * Backs an album picker grid in which each cell loads an image from one directory and toggles its
 * selection on tap, up to a limit of three or nine. Selection is kept in two places that the tap
 * handler updates together. The boolean array is indexed by position, shared with whoever passed
 * it in, and restores the checkbox and overlay when cells are rebound. The set of full file paths
 * is what getSelectImg returns. setCanSelectNum sets the limit, which is read at each tap, so a
 * change affects the next tap.
 */
package com.evsavia.mobileoffice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.util.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlbumsGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * File names relative to mDirPath; each is joined with "/" to form the full path used for
     * loading and selection.
     */
    private List<String> mImgPaths;
    private String mDirPath;
    private LayoutInflater mInflater;
    /**
     * Full paths (directory + "/" + name) of the selected images; it starts empty.
     */
    private Set<String> mSelectImg;
    /**
     * Selection flags for each position, written on every toggle; the array must be at least as
     * long as mImgPaths or getView indexes past its end.
     */
    private boolean[] positionSelect;
    /**
     * Only the value 9 gives a nine-image limit; any other value, including this default of 3,
     * gives a three-image limit.
     */
    private int mCanSelectNum = 3;

    public AlbumsGridAdapter(Context context, List<String> datas, String dirPath, boolean[] positionSelect) {
        mContext = context;
        mImgPaths = datas;
        mDirPath = dirPath;
        mInflater = LayoutInflater.from(mContext);
        this.positionSelect = positionSelect;
        mSelectImg = new HashSet<>();
    }

    /**
     * Returns the live set rather than a copy, so later taps keep changing what the caller holds.
     */
    public Set<String> getSelectImg() {
        return mSelectImg;
    }

    @Override
    public int getCount() {
        return mImgPaths.size();
    }

    @Override
    public String getItem(int position) {
        return mImgPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String path = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_albums, parent, false);
            holder.mItemImg = (ImageView) convertView.findViewById(R.id.item_iv);
            holder.mItemCb = (CheckBox) convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mItemCb.setChecked(positionSelect[position]);
        // Restores the dim overlay from the flag array, clearing any left from the cell's previous
        // position.
        if (positionSelect[position]) {
            holder.mItemImg.setColorFilter(Color.parseColor("#77000000"));
        } else {
            holder.mItemImg.setColorFilter(null);
        }

        // Both Glide caches are bypassed, so every bind reads the file again instead of reusing a
        // stored copy.
        Glide.with(mContext).load(mDirPath + "/" + path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.mItemImg);
        final String filePath = mDirPath + "/" + path;
        // Final copy so the click listener reaches this cell's views.
        final ViewHolder clickHolder = holder;
        holder.mItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an unchecked cell is refused once the set is at the limit. Checked
                // cells skip both limit checks, so they can always be deselected. For example,
                // with the limit at 3 and three paths chosen, tapping a fourth image only shows
                // the toast.
                if (mCanSelectNum == 9 && !clickHolder.mItemCb.isChecked() && mSelectImg.size() == 9) {
                    ToastUtil.showToast(mContext, "每次最多选择九张图片。");
                } else if (mCanSelectNum != 9 && !clickHolder.mItemCb.isChecked() && mSelectImg.size() == 3) {
                    ToastUtil.showToast(mContext, "最多选择三张图片。");
                } else {
                    // Membership in the path set, not the checkbox, decides whether this tap adds
                    // or removes. The overlay, checkbox and position flag are then set to match.
                    if (mSelectImg.contains(filePath)) {
                        mSelectImg.remove(filePath);
                        clickHolder.mItemImg.setColorFilter(null);
                        clickHolder.mItemCb.setChecked(false);
                        positionSelect[position] = false;
                    } else {
                        mSelectImg.add(filePath);
                        clickHolder.mItemImg.setColorFilter(Color.parseColor("#77000000"));
                        clickHolder.mItemCb.setChecked(true);
                        positionSelect[position] = true;
                    }
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView mItemImg;
        private CheckBox mItemCb;
    }

    /**
     * Passing 9 allows nine selections; any other value gives three.
     */
    public void setCanSelectNum(int canSelectNum) {
        this.mCanSelectNum = canSelectNum;
    }
}
