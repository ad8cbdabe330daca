package com.evsavia.mobileoffice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evsavia.mobileoffice.dialog.CommonDialog;
import com.evsavia.mobileoffice.modle.FunctionFlagBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class Util {

    /**
     * 签名密钥，与服务器返回数据的签名（ResultUtil）相同
     */
    private static final String SIGN_KEY = "1234567890";

    /**
     * 应用版本名（versionName），取不到时返回 null
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 请求签名：参数值按值排序后依次连接，加上签名密钥取 MD5；没有参数时即为密钥的 MD5
     */
    public static String sortMapByValue(Map<String, String> oriMap) {
        List<Map.Entry<String, String>> entryList = new ArrayList<>(oriMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                int result = valueOf(o1).compareTo(valueOf(o2));
                return result != 0 ? result : o1.getKey().compareTo(o2.getKey());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : entryList) {
            sb.append(valueOf(entry));
        }
        return MD5Util.hexdigest(sb.toString() + SIGN_KEY);
    }

    private static String valueOf(Map.Entry<String, String> entry) {
        return entry.getValue() == null ? "" : entry.getValue();
    }

    /**
     * 手机号码：1 开头的 11 位数字，第二位为 3-9
     */
    public static boolean checkCellphone(String cellphone) {
        return cellphone != null && Pattern.matches("^1[3-9]\\d{9}$", cellphone);
    }

    /**
     * 固定电话：可带 3-4 位区号（可用 - 连接）的 7-8 位号码
     */
    public static boolean checkTelephone(String telephone) {
        return telephone != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}$", telephone);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 校验手机号码，不正确时提示
     */
    public static boolean validatePhoneNum(Context context, String phone) {
        if (checkCellphone(phone)) {
            return true;
        }
        ToastUtil.showToast(context, "请输入正确的手机号码");
        return false;
    }

    /**
     * 各功能模块进入时检查模块版本（AppSetting 保存的功能版本信息，functionFlag 为模块编号）：
     * 服务器版本高于本应用版本时提示更新，functionVersionAndroidControl 为 "1" 时必须更新
     */
    public static void checkUpdate(final Context context, int functionFlag) {
        FunctionFlagBean flagData = AppSetting.getInstance().getFunctionFlagData();
        if (flagData == null || flagData.getData() == null || flagData.getData().getFunctionVersionList() == null) {
            return;
        }
        final String downloadUrl = flagData.getData().getVersionUrlandroid();
        for (FunctionFlagBean.DataBean.FunctionVersionListBean bean : flagData.getData().getFunctionVersionList()) {
            if (!String.valueOf(functionFlag).equals(bean.getFunctionFlag())) {
                continue;
            }
            int compared;
            try {
                compared = compareVersions(bean.getFunctionVersionAndroid(), getVersion(context));
            } catch (Exception e) {
                return;
            }
            if (compared > 0) {
                CommonDialog.DialogClickListener listener = new CommonDialog.DialogClickListener() {
                    @Override
                    public void setConfirm() {
                        if (downloadUrl != null) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        }
                    }

                    @Override
                    public void setCancel() {
                    }
                };
                if ("1".equals(bean.getFunctionVersionAndroidControl())) {
                    CommonDialog.mustUpdateDialog(context, "取消", "确定", bean.getFunctionVersionContentAndroid(), "功能更新", false, listener);
                } else {
                    CommonDialog.showUpdateDialog(context, "取消", "确定", bean.getFunctionVersionContentAndroid(), "功能更新", true, listener);
                }
            }
            return;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int getItemsHeight(ListAdapter adapter, ListView listView, int widthMeasureSpec) {
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        return totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    private static void setHeight(ListView listView, int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    private static int screenWidthSpec(Activity activity) {
        return View.MeasureSpec.makeMeasureSpec(SystemInfo.getScreenWidth(activity), View.MeasureSpec.AT_MOST);
    }

    /**
     * 按内容设置 ListView 的高度（嵌在 ScrollView 中时全部显示）
     */
    public static void measureListViewHight(ListAdapter adapter, ListView listView) {
        setHeight(listView, getItemsHeight(adapter, listView, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
    }

    /**
     * 按内容（以屏幕宽度排版）设置 ListView 的高度
     */
    public static void measureListViewHeight(Activity activity, ListView listView) {
        setHeight(listView, getItemsHeight(listView.getAdapter(), listView, screenWidthSpec(activity)));
    }

    /**
     * 按内容（以屏幕宽度排版）设置 ListView 的高度
     */
    public static void setListViewHeightBasedOnChildren(Activity activity, ListView listView) {
        measureListViewHeight(activity, listView);
    }

    /**
     * 按内容设置 ListView 的高度，再加上 extendHeight
     */
    public static void setListViewHeightExtends(Activity activity, ListView listView, int extendHeight) {
        setHeight(listView, getItemsHeight(listView.getAdapter(), listView, screenWidthSpec(activity)) + extendHeight);
    }
}
