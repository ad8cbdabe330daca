package com.evsavia.mobileoffice.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、无声调），其他字符不变
 */
public class PinyinUtils {

    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        try {
            for (char c : inputString.trim().toCharArray()) {
                String[] pinyins = Character.toString(c).matches("[\\u4E00-\\u9FA5]+")
                        ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                output.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : Character.toString(c));
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return inputString;
        }
        return output.toString();
    }
}
