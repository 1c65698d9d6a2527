package com.jalrovan.iotradio.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情名(f001..)显示为表情图片
 */
public class ExpressionUtil {

    public static SpannableString getExpressionString(Context cxt, String text, String regex) {
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            int i = Arrays.asList(Expressions.expressionImgNames).indexOf("[" + matcher.group() + "]");
            if (i >= 0) {
                spannableString.setSpan(new ImageSpan(cxt, Expressions.expressionImgs[i]),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
