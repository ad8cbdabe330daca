/*
 * Builds and shows a full-width popup at the bottom of the screen, with a title, a list of option
 * buttons and two action buttons, and dims the host activity's window while it is open. Callers
 * set the options, colors, title and listeners first, because showPopupWindow reads them when
 * addView fills the freshly inflated layout. Each option button reports its zero-based position to
 * the item listener. Showing animates the window alpha down, and the dismiss listener animates it
 * back up.
 */
package com.evsavia.mobileoffice.dialog;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavia.mobileoffice.R;

public class ComplaintBottomPopupOption {
    /**
     * Must be an Activity, because setWindowAlpa casts it to reach the window it dims.
     */
    private Context mContext;
    private  PopupWindow mPopupWindow;
    /**
     * Option labels in display order; an item's index here is the position passed to onItemClick.
     */
    private String[] options;
    /**
     * Raw color values, one per option. They are applied only when the array length equals
     * options.length; otherwise every option keeps the layout's text color.
     */
    private int[] colors;
    private BottomPopupOption.onPopupWindowItemClickListener itemClickListener;
    private BottomPopupOption.onPopupWindowAllClickListener allClickListener;
    /**
     * Constructor title, shown only while titleText is null.
     */
    private String mTitle;
    private String titleText;
    /**
     * A color resource id, resolved through getResources; 0 means unset and keeps the layout's
     * title color.
     */
    private int titleColor;

    public ComplaintBottomPopupOption(Context context) {
        mContext = context;
    }

    public ComplaintBottomPopupOption(Context context, String title) {
        mContext = context;
        mTitle = title;
    }

    public interface onPopupWindowItemClickListener{
        void onItemClick(int position);
    }

    public interface onPopupWindowAllClickListener{
        void onAllClick();
    }

    /**
     * BottomPopupOption extends this class, so BottomPopupOption's listener types are the ones
     * nested here.
     */
    public void setItemClickListener(BottomPopupOption.onPopupWindowItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public void setAllClickListener(BottomPopupOption.onPopupWindowAllClickListener allClickListener){
        this.allClickListener=allClickListener;
    }


    public void setItemText(String... items){
        options=items;
    }

    public void setColors(int... color){
        colors=color;
    }

    public void setTitleText(String items){
        titleText = items;
    }

    public void setTitleColors(int color){
        titleColor = color;
    }


    private void addView(View v){
        LinearLayout lin_layout= (LinearLayout) v.findViewById(R.id.layout_popup_add);
        TextView titleTv =(TextView) v.findViewById(R.id.tv_popup_title);
        titleTv.setText(titleText != null ? titleText : mTitle);
        if (titleColor != 0) titleTv.setTextColor(mContext.getResources().getColor(titleColor));
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        // Cancel and sure run the same onAllClick, so the listener cannot tell which one was
        // pressed; neither handler closes the popup itself.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allClickListener!=null){
                    allClickListener.onAllClick();
                }
            }
        });
        Button btn_sure = (Button) v.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allClickListener!=null){
                    allClickListener.onAllClick();
                }
            }
        });

        if (options!=null &&options.length>0){
            for(int i=0;i<options.length;i++){
                // Each option gets its own item view, inflated with a null parent and appended to
                // layout_popup_add in array order.
                View item= LayoutInflater.from(mContext).inflate(R.layout.basetools_popup_item,null);
                Button btn_txt=(Button) item.findViewById(R.id.btn_popup_option);
                btn_txt.setText(options[i]);
                if (colors!=null && colors.length==options.length){
                    btn_txt.setTextColor(colors[i]);
                }
                // Copied to a final local so each click listener reports its own item's position;
                // the third option reports 2.
                final int finalI = i;
                btn_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener!=null){
                            itemClickListener.onItemClick(finalI);
                        }
                    }
                });
                lin_layout.addView(item);
            }
        }
    }

    /**
     * Each call first closes a popup still showing, then inflates a new view and a new
     * PopupWindow, replacing the previous reference in mPopupWindow.
     */
    public void showPopupWindow(){
        dismiss();
        View popupWindow_view= LayoutInflater.from(mContext).inflate(R.layout.layout_compl_popup,null);
        addView(popupWindow_view);
        mPopupWindow=new PopupWindow(popupWindow_view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // An empty background drawable, together with focusable and outside-touchable, lets a
        // touch outside the popup or the back key close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Every dismissal, whatever its source, animates the dim back off, undoing the
        // setWindowAlpa(true) in show.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        show(popupWindow_view);
    }

    private void show(View v){
        if(mPopupWindow!=null && !mPopupWindow.isShowing()){
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
        }
        setWindowAlpa(true);
    }

    public void dismiss(){
        if(mPopupWindow!=null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置屏幕渐变透明
     * @param isopen  是不是打开
     */
    public void setWindowAlpa(boolean isopen){
        // ValueAnimator exists only from API 11, so older devices skip the dim entirely.
        if (Build.VERSION.SDK_INT < 11)
        {
            return;
        }
        final Window window=((Activity) mContext).getWindow();
        final WindowManager.LayoutParams lp= window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator animator;
        // Opening fades the window from full opacity to half over 400 ms; closing runs the same
        // range in reverse.
        if (isopen)
            animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        else
            animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @TargetApi(11)
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the same LayoutParams object and
                // reapplies it, so the window alpha follows the animation.
                lp.alpha = (Float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
        animator.start();
    }

}
