package com.evsavia.mobileoffice.util;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void signIsTheMd5OfTheValuesSortedByValueAndTheKey() {
        // 没有参数时与 RequestInterceptor 的签名相同
        assertEquals(MD5Util.hexdigest("1234567890"), Util.sortMapByValue(new HashMap<String, String>()));

        Map<String, String> map = new LinkedHashMap<>();
        map.put("params.userId", "u2");
        map.put("params.name", "张三");
        map.put("params.start", "0");
        assertEquals(MD5Util.hexdigest("0u2张三" + "1234567890"), Util.sortMapByValue(map));

        Map<String, String> reordered = new LinkedHashMap<>();
        reordered.put("params.start", "0");
        reordered.put("params.name", "张三");
        reordered.put("params.userId", "u2");
        assertEquals(Util.sortMapByValue(map), Util.sortMapByValue(reordered));
        assertEquals(32, Util.sortMapByValue(map).length());
    }

    @Test
    public void partOfAStringComesBackInTheGivenColor() {
        CharSequence colored = StringUtils.setStringDifferentColor("合计120元", 2, 5, "#FF0000");

        assertEquals("合计120元", colored.toString());
        assertTrue(colored instanceof Spanned);
        Spanned spanned = (Spanned) colored;
        ForegroundColorSpan[] spans = spanned.getSpans(0, colored.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(2, spanned.getSpanStart(spans[0]));
        assertEquals(5, spanned.getSpanEnd(spans[0]));
    }

    @Test
    public void phoneNumberRules() {
        assertTrue(Util.checkCellphone("13812345678"));
        assertFalse(Util.checkCellphone("12812345678"));
        assertFalse(Util.checkCellphone("1381234567"));
        assertTrue(Util.checkTelephone("010-12345678"));
        assertTrue(Util.checkTelephone("87654321"));
        assertFalse(Util.checkTelephone("13812345678"));
    }
}
