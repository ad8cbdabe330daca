/*
 * Static rules that decide, from an assessment type code and a detail type code (and sometimes a
 * status), which parts of a performance-review screen are shown or editable, plus a mapping from a
 * numeric score to a letter grade. All codes are compared as string literals. No state is kept, so
 * the methods can be called in any order. Most methods call equals on the arguments directly, so a
 * null code throws NullPointerException. Only isShowTotalScore checks for a null or empty
 * detailType first.
 */
package com.evsavia.mobileoffice.performance;

import android.text.TextUtils;

/**
 * 公共参数
 */

public class ConstantOfPerformance {


    /**
     * The DETAILTYPE constants name detail type codes "1" to "6"; the methods below compare
     * against the same literals directly rather than through these fields.
     */
    public static final String DETAILTYPE_ONE = "1"; //待我审
    public static final String DETAILTYPE_TWO = "2"; //待其他领导评
    public static final String DETAILTYPE_THREE = "3"; //待下属评
    public static final String DETAILTYPE_FOUR = "4"; //待我填
    public static final String DETAILTYPE_FIVE = "5"; //待人事审
    public static final String DETAILTYPE_SIX = "6"; //待我查

    /**
     * @param assessmentType 考核类型
     * @return 是否显示评语
     */
    public static final boolean isShowComment(String assessmentType, String detailType) {
        boolean isShowComment = false;
        // Types "3", "7" and "8" show the comment for every detail type except "3" and "6", so
        // ("7", "2") gives true. Any other type shows it only for detail "1" or "4", so ("5", "2")
        // gives false.
        if (assessmentType.equals("3") || assessmentType.equals("7") || assessmentType.equals("8")) {
            isShowComment = detailType.equals("3") || detailType.equals("6") ? false : true;
        } else {
            isShowComment = detailType.equals("1") || detailType.equals("4") ? true : false;
        }
        return isShowComment;
    }

    /**
     * @param assessmentType 考核类型
     * @return 是否显示建议
     */
    public static final boolean isShowSuggest(String assessmentType, String detailType) {
        boolean isShowCheckBox = false;
        // Unlike isShowComment, type "7" is not in the broad group here. Type "9" uses the narrow
        // "1"/"4" rule, and every other type gets false.
        if (assessmentType.equals("3") || assessmentType.equals("8")) {
            isShowCheckBox = detailType.equals("3") || detailType.equals("6") ? false : true;
        } else if (assessmentType.equals("9")) {
            isShowCheckBox = detailType.equals("1") || detailType.equals("4") ? true : false;
        }
        return isShowCheckBox;
    }

    /**
     * @param assessmentType 考核类型
     * @return 是否输入分数
     */
    public static final boolean isEditScore(String assessmentType, String detailType) {
        boolean isInputScore = false;
        // Scores are editable only when both conditions hold: detail "1" or "4", and type "3",
        // "5", "7" or "8". For example ("5", "4") gives true and ("9", "1") gives false.
        if (detailType.equals("1") || detailType.equals("4")) {
            isInputScore = assessmentType.equals("3") || assessmentType.equals("5")
                    || assessmentType.equals("7") || assessmentType.equals("8") ? true : false;
        } else {
            isInputScore = false;
        }

        return isInputScore;
    }

    /**
     * @param assessmentType 考核类型
     * @param detailType 待填写类型
     * @return 是否显示汇总
     */
    public static final boolean isShowTotalScore(String assessmentType, String detailType) {
        boolean isShowTotalScore = false;
        // A null or empty detailType returns false before assessmentType is read.
        if (!TextUtils.isEmpty(detailType)) {
            // Types "3" and "8" show the total only for detail "2", "3" or "5". Type "9" shows it
            // for every detail except "3" and "6". All other types give false.
            if (assessmentType.equals("3") || assessmentType.equals("8")) {
                isShowTotalScore = detailType.equals("2") || detailType.equals("3")
                        || detailType.equals("5") ? true : false;
            } else if (assessmentType.equals("9")) {
                isShowTotalScore = detailType.equals("3") || detailType.equals("6") ? false : true;
            }
        }
        return isShowTotalScore;
    }

    /**
     * 显示多选框
     *
     * @param status                    待填写状态
     * @param assessmentType            考核类型
     * @param deatilType                待填写类型
     * @return 是否显示多选框
     */
    public static final boolean isShowCheckBox(int status, String assessmentType, String deatilType) {
        boolean showCheckBox = false;
        // Status 5 hides the checkbox whatever the type. Note that status is an int here, while
        // isSave and isConfirm take it as a String.
        if (status == 5) {
            showCheckBox = false;
        } else {
            if (assessmentType.equals("3") || assessmentType.equals("8") || assessmentType.equals
                    ("9")) {
                if (deatilType.equals("1") || deatilType.equals("4")) {
                    showCheckBox = true;
                } else {
                    showCheckBox = false;
                }
            } else {
                showCheckBox = false;
            }
        }
        return showCheckBox;
    }

    /**
     * 填报主要事迹按钮
     *
     * @param status                    待填写状态
     * @param assessmentType            考核类型
     * @param deatilType                待填写类型
     * @return 能否保存
     */
    public static final boolean isSave(String status, String assessmentType, String deatilType) {
        boolean isSave = false;
        // Status "5" allows saving before the type is examined. Otherwise types "3", "8" and "9"
        // allow saving unless detail is "3" or "6", and all other types do not.
        if (status.equals("5")) {
            isSave = true;
        } else {
            if (assessmentType.equals("3") || assessmentType.equals("8") || assessmentType.equals
                    ("9")) {
                if (deatilType.equals("3") || deatilType.equals("6")) {
                    isSave = false;
                } else {
                    isSave = true;
                }
            } else {
                isSave = false;
            }
        }
        return isSave;
    }

    /**
     * @param status                    待填写状态
     * @return 能否显示确认按钮
     */
    public static final boolean isConfirm(String status) {
        boolean isConfirm = false;
        // Confirm shows for every status except "5". A null status throws.
        if (!status.equals("5")) {
            isConfirm = true;
        } else {
            isConfirm = false;
        }
        return isConfirm;
    }

    /**
     * 考核名次 等级
     *
     * @param scorenum 分数
     * @return 等级
     */
    public static final String getPerformanceLevel(float scorenum) {
        String level = "";
        // The float is compared with double literals, and each band includes its lower bound: 84.5
        // gives "B+" and 84.4 gives "B". The lowest band starts at exactly 50, with no .5 offset.
        if (scorenum >= 94.5 && scorenum <= 100) {
//优
            level = "A";
        } else if (scorenum >= 84.5 && scorenum < 94.5) {
//良+
            level = "B+";
        } else if (scorenum >= 74.5 && scorenum < 84.5) {
//良
            level = "B";
        } else if (scorenum >= 65.5 && scorenum < 74.5) {
//中+
            level = "C+";
        } else if (scorenum >= 59.5 && scorenum < 65.5) {
//中-
            level = "C";
        } else if (scorenum >= 50 && scorenum < 59.5) {
//差
            level = "D";
        } else {
            // Scores below 50, above 100, or NaN (which fails every comparison) all end here.
            level = "E";
        }
        return level;
    }
}
